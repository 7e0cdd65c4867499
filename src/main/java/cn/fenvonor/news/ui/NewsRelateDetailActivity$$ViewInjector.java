/*
 * Binds the detail activity's six views: inject looks up each id in source as a required view and
 * stores it in the matching field, casting only the WebView; reset sets all six fields back to
 * null.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class NewsRelateDetailActivity$$ViewInjector {
  /**
   * The third argument to findRequiredView names the field in the error ButterKnife raises when an
   * id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final NewsRelateDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_detail_action_bar, "field 'actionBar'");
    target.actionBar = view;
    view = finder.findRequiredView(source, R.id.news_detail_action_refresh_mask, "field 'actionBarRefresh'");
    target.actionBarRefresh = view;
    view = finder.findRequiredView(source, R.id.action_back_mask, "field 'actionBack'");
    target.actionBack = view;
    view = finder.findRequiredView(source, R.id.news_detail_loading_progressBar, "field 'mProgressBar'");
    target.mProgressBar = view;
    view = finder.findRequiredView(source, R.id.news_detail_action_back_mask, "field 'actionBarBack'");
    target.actionBarBack = view;
    view = finder.findRequiredView(source, R.id.news_detail_webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(NewsRelateDetailActivity target) {
    target.actionBar = null;
    target.actionBarRefresh = null;
    target.actionBack = null;
    target.mProgressBar = null;
    target.actionBarBack = null;
    target.mWebView = null;
  }
}
