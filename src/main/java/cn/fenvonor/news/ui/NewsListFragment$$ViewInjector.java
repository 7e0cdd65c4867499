/*
 * Binds the fragment's pull-to-refresh list: inject looks up the required view with id list in
 * source, casts it, and stores it in refreshListView; reset sets that field back to null.
 */
package cn.fenvonor.news.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

import com.handmark.pulltorefresh.library.PullToRefreshListViewEx;

public class NewsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'refreshListView'");
    target.refreshListView = (PullToRefreshListViewEx) view;
  }

  public static void reset(NewsListFragment target) {
    target.refreshListView = null;
  }
}
