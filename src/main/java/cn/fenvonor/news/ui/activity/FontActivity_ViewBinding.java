/*
 * Stores the font screen's web view, found under font_webview, in the activity's mWebView and
 * nulls it on unbind.
 */
package cn.fenvonor.news.ui.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class FontActivity_ViewBinding<T extends FontActivity> implements Unbinder {
  protected T target;

  public FontActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.font_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws, so teardown runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
