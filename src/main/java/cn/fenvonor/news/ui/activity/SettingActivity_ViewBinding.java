/*
 * Binds SettingActivity's three toggle buttons, login layout, cache value label and four setting
 * rows, and forwards clicks on the text-size, clear-cache, about and feedback rows to their
 * handlers. Each clickable row is found untyped, cast into its field, kept in a private field and
 * given a debouncing listener. unbind nulls all nine activity fields, detaches the four listeners
 * through the kept views and clears target, so it can run only once.
 */
package cn.fenvonor.news.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * These four views stay reachable during unbind, which nulls the activity's fields before it
   * removes the listeners.
   */
  private View viewTextSize;

  private View viewClear;

  private View viewAbout;

  private View viewFeedback;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.btn_qqToggle = finder.findRequiredViewAsType(source, R.id.setting_qq_toggle, "field 'btn_qqToggle'", ToggleButton.class);
    target.btn_weiboToggle = finder.findRequiredViewAsType(source, R.id.setting_weibo_toggle, "field 'btn_weiboToggle'", ToggleButton.class);
    target.btn_weixinToggle = finder.findRequiredViewAsType(source, R.id.setting_weixin_toggle, "field 'btn_weixinToggle'", ToggleButton.class);
    target.lLayout_login = finder.findRequiredViewAsType(source, R.id.setting_login_layout, "field 'lLayout_login'", LinearLayout.class);
    // The view found under setting_textsize_layout is cast to TextView. castView throws, naming
    // tv_textSize, if the view with that id is of another class.
    view = finder.findRequiredView(source, R.id.setting_textsize_layout, "field 'tv_textSize' and method 'textFontClick'");
    target.tv_textSize = finder.castView(view, R.id.setting_textsize_layout, "field 'tv_textSize'", TextView.class);
    viewTextSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.textFontClick();
      }
    });
    // cleanCacheBtnClick fires from this row, while tv_cacheValue, bound next, receives no
    // listener.
    view = finder.findRequiredView(source, R.id.setting_clear_layout, "field 'rLayout_clear' and method 'cleanCacheBtnClick'");
    target.rLayout_clear = finder.castView(view, R.id.setting_clear_layout, "field 'rLayout_clear'", LinearLayout.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cleanCacheBtnClick();
      }
    });
    target.tv_cacheValue = finder.findRequiredViewAsType(source, R.id.setting_clean_cache_value, "field 'tv_cacheValue'", TextView.class);
    // If either the about or the feedback id is missing, the lookup throws after the earlier
    // listeners are already attached.
    view = finder.findRequiredView(source, R.id.setting_about_layout, "field 'tv_about' and method 'aboutBtnClick'");
    target.tv_about = finder.castView(view, R.id.setting_about_layout, "field 'tv_about'", TextView.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.aboutBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_feedback_layout, "field 'tv_feedback' and method 'feedbackBtnClick'");
    target.tv_feedback = finder.castView(view, R.id.setting_feedback_layout, "field 'tv_feedback'", TextView.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.feedbackBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a second call instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_qqToggle = null;
    target.btn_weiboToggle = null;
    target.btn_weixinToggle = null;
    target.lLayout_login = null;
    target.tv_textSize = null;
    target.rLayout_clear = null;
    target.tv_cacheValue = null;
    target.tv_about = null;
    target.tv_feedback = null;

    // Each listener captured the final target, so detaching it is what releases the activity from
    // these views.
    viewTextSize.setOnClickListener(null);
    viewTextSize = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;

    this.target = null;
  }
}
