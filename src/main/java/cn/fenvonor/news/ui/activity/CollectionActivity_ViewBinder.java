package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds only CollectionActivity; any other target type makes bind throw ClassCastException.
 */
public final class CollectionActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (CollectionActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, CollectionActivity target, Object source) {
    return new CollectionActivity_ViewBinding<>(target, finder, source);
  }
}
