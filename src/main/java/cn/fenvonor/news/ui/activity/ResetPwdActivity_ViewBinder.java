/*
 * Handles binding for a ResetPwdActivity by building a ResetPwdActivity_ViewBinding from the
 * finder and source. That binding is returned as the Unbinder.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPwdActivity_ViewBinder implements ViewBinder<ResetPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ResetPwdActivity target, Object source) {
    return new ResetPwdActivity_ViewBinding<>(target, finder, source);
  }
}
