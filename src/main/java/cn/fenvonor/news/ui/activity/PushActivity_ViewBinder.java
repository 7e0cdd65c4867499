/*
 * ButterKnife ViewBinder for PushActivity: each bind call builds a new PushActivity_ViewBinding
 * from the target, finder and source, and returns it as the Unbinder for that binding.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of PushActivity to PushActivity_ViewBinding. bind simply delegates to createUnbinder.
 */
public final class PushActivity_ViewBinder implements ViewBinder<PushActivity> {
  @Override
  public Unbinder bind(Finder finder, PushActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PushActivity target, Object source) {
    return new PushActivity_ViewBinding<>(target, finder, source);
  }
}
