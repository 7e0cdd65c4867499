/*
 * Binds ColumnSettingActivity's title bar and drag-sort list by id from the inflated layout,
 * casting each one to its field type; reset nulls both fields.
 */
package cn.fenvonor.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.widget.TitleBar;

import com.mobeta.android.dslv.DragSortListView;

/** A class that ButterKnife uses to inject views for cn.fenvonor.news.ui.ColumnSettingActivity. */
public class ColumnSettingActivity$$ViewInjector {
  /**
   * Runs after setContentView; a missing id makes findRequiredView fail with the quoted field
   * name.
   */
  public static void inject(ButterKnife.Finder finder, final ColumnSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (DragSortListView) view;
  }

  public static void reset(ColumnSettingActivity target) {
    target.titleBar = null;
    target.list = null;
  }
}
