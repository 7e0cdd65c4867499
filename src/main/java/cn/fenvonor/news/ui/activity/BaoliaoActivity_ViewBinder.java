/*
 * Butter Knife binder for BaoliaoActivity. bind casts the plain target object and bindActivity
 * wraps it in a BaoliaoActivity_ViewBinding, which is returned as its Unbinder.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaoliaoActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (BaoliaoActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, BaoliaoActivity target, Object source) {
    return new BaoliaoActivity_ViewBinding<>(target, finder, source);
  }
}
