/*
 * Binds CommentActivity's list and title bar by id once its layout is set, casting each into the
 * activity's package-visible field; reset nulls them.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.widget.TitleBar;

/** A class that ButterKnife uses to inject views for cn.fenvonor.news.ui.CommentActivity. */
public class CommentActivity$$ViewInjector {
  /**
   * If the layout lacks either id, findRequiredView fails with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final CommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) view;
  }

  public static void reset(CommentActivity target) {
    target.listView = null;
    target.titleBar = null;
  }
}
