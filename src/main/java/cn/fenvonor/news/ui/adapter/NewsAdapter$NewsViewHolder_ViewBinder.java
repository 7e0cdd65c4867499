/*
 * Lets ButterKnife bind a NewsAdapter.NewsViewHolder: bind creates the matching ViewBinding, which
 * fills the holder's views and serves as the Unbinder.
 */
package cn.fenvonor.news.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsAdapter$NewsViewHolder_ViewBinder
    implements ViewBinder<NewsAdapter.NewsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewsAdapter.NewsViewHolder target, Object source) {
    return new NewsAdapter$NewsViewHolder_ViewBinding<>(target, finder, source);
  }
}
