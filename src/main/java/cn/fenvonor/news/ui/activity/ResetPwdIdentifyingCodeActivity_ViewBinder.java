/*
 * Creates the ResetPwdIdentifyingCodeActivity_ViewBinding for the given target, finder and source,
 * and returns it as the Unbinder used later for teardown.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPwdIdentifyingCodeActivity_ViewBinder implements ViewBinder<ResetPwdIdentifyingCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, ResetPwdIdentifyingCodeActivity target, Object source) {
    return new ResetPwdIdentifyingCodeActivity_ViewBinding<>(target, finder, source);
  }
}
