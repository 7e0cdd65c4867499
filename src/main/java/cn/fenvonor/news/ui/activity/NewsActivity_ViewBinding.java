/*
 * Binds NewsActivity's web view, progress bar, collect icon and three toolbar layouts, and
 * forwards clicks on the back, share and collect layouts to their handlers. Lookups throw if any
 * id is absent or holds the wrong type. Each clickable view is also kept privately, so unbind can
 * detach its listener after nulling the activity's six fields.
 */
package cn.fenvonor.news.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
  protected T target;

  /**
   * viewBack, viewShare and viewCollect hold the clickable views independently of the activity's
   * fields, which unbind clears first.
   */
  private View viewBack;

  private View viewShare;

  private View viewCollect;

  public NewsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mWebView = finder.findRequiredViewAsType(source, R.id.news_detail_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.news_detail_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The description names both the field and backBtnClick, so a missing news_back_layout id fails
    // with both in the message.
    view = finder.findRequiredView(source, R.id.news_back_layout, "field 'rLayout_back' and method 'backBtnClick'");
    target.rLayout_back = finder.castView(view, R.id.news_back_layout, "field 'rLayout_back'", RelativeLayout.class);
    viewBack = view;
    // The listener captures the final constructor parameter target, not this.target, so clearing
    // this.target alone would not stop backBtnClick from being called. Only removing the listener
    // in unbind cuts that link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.news_share_layout, "field 'rLayout_share' and method 'shareBtnClick'");
    target.rLayout_share = finder.castView(view, R.id.news_share_layout, "field 'rLayout_share'", RelativeLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.news_collect_layout, "field 'rLayout_collect' and method 'collectBtnClick'");
    target.rLayout_collect = finder.castView(view, R.id.news_collect_layout, "field 'rLayout_collect'", RelativeLayout.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.collectBtnClick();
      }
    });
    // collectImg gets no listener here; only rLayout_collect triggers collectBtnClick.
    target.collectImg = finder.findRequiredViewAsType(source, R.id.news_collect, "field 'collectImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;
    target.rLayout_back = null;
    target.rLayout_share = null;
    target.rLayout_collect = null;
    target.collectImg = null;

    // Removing each listener drops that view's reference to the captured activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;

    this.target = null;
  }
}
