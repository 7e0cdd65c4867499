/*
 * Sets BaoliaoFragment's WebView and progress bar fields from the views found in source, and
 * clears them again on unbind; the binding holds the fragment until then.
 */
package cn.fenvonor.news.ui.fragment;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class BaoliaoFragment_ViewBinding<T extends BaoliaoFragment> implements Unbinder {
  protected T target;

  public BaoliaoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or of another
    // type, so both views must be in the layout.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.fragment_baoliao_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.fragment_baoliao_progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
