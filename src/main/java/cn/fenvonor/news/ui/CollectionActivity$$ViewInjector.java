/*
 * Binds CollectionActivity's views once its layout is set: inject looks up each required view by
 * id and casts it into the activity's package-visible fields, and reset nulls those fields again.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

/** A class that ButterKnife uses to inject views for cn.fenvonor.news.ui.CollectionActivity. */
public class CollectionActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field description if the layout lacks that
   * id, so a missing view shows up at inject time.
   */
  public static void inject(ButterKnife.Finder finder, final CollectionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.action_edit, "field 'actionEdit'");
    target.actionEdit = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_back_mask, "field 'actionBack'");
    target.actionBack = view;
  }

  public static void reset(CollectionActivity target) {
    target.listView = null;
    target.actionEdit = null;
    target.actionBack = null;
  }
}
