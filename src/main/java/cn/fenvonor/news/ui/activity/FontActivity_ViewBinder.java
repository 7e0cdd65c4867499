/*
 * Butter Knife binder for FontActivity. bind casts the target to FontActivity, and bindActivity
 * returns a new FontActivity_ViewBinding to act as its Unbinder.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FontActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (FontActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, FontActivity target, Object source) {
    return new FontActivity_ViewBinding<>(target, finder, source);
  }
}
