/*
 * ButterKnife ViewBinder for NewsActivity: each bind call builds a new NewsActivity_ViewBinding
 * from the target, finder and source, and returns it as the Unbinder for that binding.
 */
package cn.fenvonor.news.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of NewsActivity to NewsActivity_ViewBinding. bind simply delegates to createUnbinder.
 */
public final class NewsActivity_ViewBinder implements ViewBinder<NewsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NewsActivity target, Object source) {
    return new NewsActivity_ViewBinding<>(target, finder, source);
  }
}
