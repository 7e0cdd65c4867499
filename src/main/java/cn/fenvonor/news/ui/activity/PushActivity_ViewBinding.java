/*
 * Binds PushActivity's web view, progress bar, nested scroll view and floating action button, and
 * routes button clicks to floatingActionBtnClick through a debouncing listener. unbind nulls the
 * four fields, detaches that one listener and clears target; a repeat call throws.
 */
package cn.fenvonor.news.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class PushActivity_ViewBinding<T extends PushActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the button after mActionButton has been nulled.
   */
  private View viewActionButton;

  public PushActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mWebView = finder.findRequiredViewAsType(source, R.id.push_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.push_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.push_fabButton, "field 'mActionButton' and method 'floatingActionBtnClick'");
    target.mActionButton = finder.castView(view, R.id.push_fabButton, "field 'mActionButton'", FloatingActionButton.class);
    viewActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.floatingActionBtnClick();
      }
    });
    // Bound after the listener is attached, so a missing push_nest_scroll id throws with the
    // listener already in place.
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.push_nest_scroll, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;
    target.mActionButton = null;
    target.mScrollView = null;

    viewActionButton.setOnClickListener(null);
    viewActionButton = null;

    this.target = null;
  }
}
