/*
 * Binds ColumnSettingActivity2's two grids by id, a plain GridView for gridDingyue and a
 * DragSortGridView for gridYidingyue; reset clears both fields.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

import com.studioirregular.dragsortgridview.DragSortGridView;

/** A class that ButterKnife uses to inject views for cn.fenvonor.news.ui.ColumnSettingActivity2. */
public class ColumnSettingActivity2$$ViewInjector {
  /**
   * The casts require the layout's views to be of those types, and a missing id fails inside
   * findRequiredView.
   */
  public static void inject(ButterKnife.Finder finder, final ColumnSettingActivity2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_dingyue, "field 'gridDingyue'");
    target.gridDingyue = (GridView) view;
    view = finder.findRequiredView(source, R.id.grid_yidingyue, "field 'gridYidingyue'");
    target.gridYidingyue = (DragSortGridView) view;
  }

  public static void reset(ColumnSettingActivity2 target) {
    target.gridDingyue = null;
    target.gridYidingyue = null;
  }
}
