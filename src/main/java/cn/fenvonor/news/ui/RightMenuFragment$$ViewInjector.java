/*
 * Binds the right menu's eight views of a RightMenuFragment from a given source view by id and
 * nulls them again in reset. The fragment passes its inflated root as the source, so every id must
 * be in that layout. The four layout_ entries stay plain Views, while action, name and badge are
 * cast to TextView and head to ImageView.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

/** A class that injects views in RightMenuFragment */
public class RightMenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.RightMenuFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting'");
    target.layoutSetting = view;
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
    target.layoutComment = view;
    view = finder.findRequiredView(source, R.id.action, "field 'action'");
    target.action = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_profile, "field 'layoutProfile'");
    target.layoutProfile = view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_collection, "field 'layoutCollection'");
    target.layoutCollection = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.badge, "field 'badge'");
    target.badge = (TextView) view;
  }

  /**
   * Clears the same eight fields, so the fragment drops its references to the inflated views.
   */
  public static void reset(cn.fenvonor.news.ui.RightMenuFragment target) {
    target.layoutSetting = null;
    target.layoutComment = null;
    target.action = null;
    target.layoutProfile = null;
    target.head = null;
    target.layoutCollection = null;
    target.name = null;
    target.badge = null;
  }

}
