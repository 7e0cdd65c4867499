/*
 * Butter Knife binder for MainActivity. bind casts its target and bindActivity returns a
 * MainActivity_ViewBinding, which serves as the Unbinder.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (MainActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
