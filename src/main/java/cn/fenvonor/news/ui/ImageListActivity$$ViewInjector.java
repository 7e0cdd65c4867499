/*
 * Binds the image-list screen's views to its fields. inject looks up each view by resource id
 * within the given source and assigns it, casting to TextView or ViewPager where the field has
 * that type. reset sets the same nine fields back to null.
 */
package cn.fenvonor.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class ImageListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.ImageListActivity target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description string when the id is absent,
    // so every one of these views must exist in the source layout.
    view = finder.findRequiredView(source, R.id.picname, "field 'picname'");
    target.picname = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.action_collect_mask, "field 'actionCollect'");
    target.actionCollect = view;
    view = finder.findRequiredView(source, R.id.action_share_mask, "field 'actionShare'");
    target.actionShare = view;
    view = finder.findRequiredView(source, R.id.countView, "field 'countView'");
    target.countView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.action_back_mask, "field 'actionBack'");
    target.actionBack = view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.datetime, "field 'datetime'");
    target.datetime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.currentIndex, "field 'currentIndex'");
    target.currentIndex = (android.widget.TextView) view;
    // The pager is cast to the support-library ViewPager, so the layout must use that class for
    // this id.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (android.support.v4.view.ViewPager) view;
  }

  /**
   * Leaves each field null, so a view may only be used again after a new inject.
   */
  public static void reset(cn.fenvonor.news.ui.ImageListActivity target) {
    target.picname = null;
    target.actionCollect = null;
    target.actionShare = null;
    target.countView = null;
    target.actionBack = null;
    target.title = null;
    target.datetime = null;
    target.currentIndex = null;
    target.mViewPager = null;
  }
}
