/*
 * Lets ButterKnife bind a HomePageAdapter.ViewHolder: bind creates the matching ViewBinding, which
 * fills the holder's views and is returned to release them.
 */
package cn.fenvonor.news.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePageAdapter$ViewHolder_ViewBinder
    implements ViewBinder<HomePageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomePageAdapter.ViewHolder target, Object source) {
    return new HomePageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
