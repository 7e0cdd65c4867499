/*
 * Butter Knife binder for AboutActivity. bind casts the untyped target and hands it to
 * bindActivity, whose new AboutActivity_ViewBinding is returned as the Unbinder.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (AboutActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, AboutActivity target, Object source) {
    return new AboutActivity_ViewBinding<>(target, finder, source);
  }
}
