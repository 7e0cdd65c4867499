/*
 * Binds the fragment's list field to the view with id R.id.list found in the given source, failing
 * if that view is absent; reset nulls the field again.
 */
package cn.fenvonor.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

import com.handmark.pulltorefresh.library.PullToRefreshListViewEx;

public class NewsColumnFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsColumnFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'refreshListView'");
    target.refreshListView = (PullToRefreshListViewEx) view;
  }

  public static void reset(NewsColumnFragment target) {
    target.refreshListView = null;
  }
}
