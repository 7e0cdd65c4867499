/*
 * Hands ButterKnife a BaoliaoFragment_ViewBinding for each bind call, which looks up the
 * fragment's views in source.
 */
package cn.fenvonor.news.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaoliaoFragment_ViewBinder implements ViewBinder<BaoliaoFragment> {
  @Override
  public Unbinder bind(Finder finder, BaoliaoFragment target, Object source) {
    return new BaoliaoFragment_ViewBinding<>(target, finder, source);
  }
}
