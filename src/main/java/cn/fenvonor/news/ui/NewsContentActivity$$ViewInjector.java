/*
 * Binds seven views from NewsContentActivity's layout into its package-visible fields through
 * ButterKnife's Finder. inject looks up each view by id and casts it to the field's type, and
 * reset nulls the same seven fields. Each lookup is required, so a missing id fails the injection,
 * and the quoted field name appears in the error.
 */
package cn.fenvonor.news.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;

public class NewsContentActivity$$ViewInjector {
  /**
   * The lookup order is free, but the layout must hold every id here with a matching type:
   * action_titlebar_collect must be a CheckedTextView and webview a WebView, or the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final cn.fenvonor.news.ui.NewsContentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_back_mask, "field 'actionBack'");
    target.actionBack = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.action_share_mask, "field 'actionShare'");
    target.actionShare = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.action_titlebar_collect, "field 'actionCollectImg'");
    target.actionCollectImg = (CheckedTextView) view;
    view = finder.findRequiredView(source, R.id.loading_progressBar, "field 'mProgressBar'");
    target.mProgressBar = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.action_collect_mask, "field 'actionCollect'");
    target.actionCollect = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.action_font_mask, "field 'actionFont'");
    target.actionFont = (android.view.View) view;
  }

  /**
   * Clears exactly the fields inject set, so the activity keeps no views once they are released.
   */
  public static void reset(cn.fenvonor.news.ui.NewsContentActivity target) {
    target.actionBack = null;
    target.actionShare = null;
    target.actionCollectImg = null;
    target.mProgressBar = null;
    target.actionCollect = null;
    target.mWebView = null;
    target.actionFont = null;
  }
}
