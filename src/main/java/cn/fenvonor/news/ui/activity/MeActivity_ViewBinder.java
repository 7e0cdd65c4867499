/*
 * ButterKnife ViewBinder for MeActivity: each bind call builds a new MeActivity_ViewBinding from
 * the target, finder and source, and returns it as the Unbinder for that binding.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of MeActivity to MeActivity_ViewBinding. bind simply delegates to createUnbinder.
 */
public final class MeActivity_ViewBinder implements ViewBinder<MeActivity> {
  @Override
  public Unbinder bind(Finder finder, MeActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, MeActivity target, Object source) {
    return new MeActivity_ViewBinding<>(target, finder, source);
  }
}
