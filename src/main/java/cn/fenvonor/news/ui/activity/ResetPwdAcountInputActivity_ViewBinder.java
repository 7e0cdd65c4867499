/*
 * ButterKnife ViewBinder for ResetPwdAcountInputActivity: each bind call builds a new
 * ResetPwdAcountInputActivity_ViewBinding from the target, finder and source, and returns it as
 * the Unbinder for that binding.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of ResetPwdAcountInputActivity to ResetPwdAcountInputActivity_ViewBinding. bind simply
 * delegates to createUnbinder.
 */
public final class ResetPwdAcountInputActivity_ViewBinder implements ViewBinder<ResetPwdAcountInputActivity> {
  @Override
  public Unbinder bind(Finder finder, ResetPwdAcountInputActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ResetPwdAcountInputActivity target, Object source) {
    return new ResetPwdAcountInputActivity_ViewBinding<>(target, finder, source);
  }
}
