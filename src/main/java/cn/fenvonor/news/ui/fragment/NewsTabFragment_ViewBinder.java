/*
 * Hands ButterKnife a NewsTabFragment_ViewBinding for each bind call, built from the fragment and
 * source.
 */
package cn.fenvonor.news.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsTabFragment_ViewBinder implements ViewBinder<NewsTabFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsTabFragment target, Object source) {
    return new NewsTabFragment_ViewBinding<>(target, finder, source);
  }
}
