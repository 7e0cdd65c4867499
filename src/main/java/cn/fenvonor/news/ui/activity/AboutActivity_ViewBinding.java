/*
 * Looks up the about screen's text view by id, stores it in the activity's tv_versionName field
 * and sets that field back to null on unbind.
 */
package cn.fenvonor.news.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_versionName = finder.findRequiredViewAsType(source, R.id.about_text, "field 'tv_versionName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind throws here. Unbinding works exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_versionName = null;

    this.target = null;
  }
}
