/*
 * ButterKnife ViewBinder for RegisterActivity: each bind call builds a new
 * RegisterActivity_ViewBinding from the target, finder and source, and returns it as the Unbinder
 * for that binding.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of RegisterActivity to RegisterActivity_ViewBinding. bind simply delegates to
 * createUnbinder.
 */
public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
