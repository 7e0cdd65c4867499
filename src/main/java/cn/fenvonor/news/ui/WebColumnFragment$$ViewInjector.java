/*
 * Copies seven views of an inflated WebColumnFragment layout into the fragment's fields, each
 * found by id through the given finder, and reset nulls them all. Five lookups are required. The
 * profile and menu masks are looked up optionally, so those two fields may be left null when the
 * layout lacks them.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class WebColumnFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebColumnFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_refresh_mask, "field 'actionRefresh'");
    target.actionRefresh = view;
    view = finder.findRequiredView(source, R.id.actionbar, "field 'actionbar'");
    target.actionbar = view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.action_back_mask, "field 'actionBack'");
    target.actionBack = view;
    // Optional lookup: no error when this id is missing from the inflated layout.
    view = finder.findOptionalView(source, R.id.action_profile_mask);
    target.actionTitlebarProfile = view;
    view = finder.findRequiredView(source, R.id.loading_progressBar, "field 'mProgressBar'");
    target.mProgressBar = view;
    view = finder.findOptionalView(source, R.id.action_menu_mask);
    target.actionTitlebarMenu = view;
  }

  public static void reset(WebColumnFragment target) {
    target.actionRefresh = null;
    target.actionbar = null;
    target.mWebView = null;
    target.actionBack = null;
    target.actionTitlebarProfile = null;
    target.mProgressBar = null;
    target.actionTitlebarMenu = null;
  }
}
