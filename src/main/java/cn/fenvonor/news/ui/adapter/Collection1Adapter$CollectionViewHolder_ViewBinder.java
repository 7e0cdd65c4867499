/*
 * ButterKnife binder for Collection1Adapter's row holder: each bind call creates the matching
 * _ViewBinding and returns it as the Unbinder.
 */
package cn.fenvonor.news.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Collection1Adapter$CollectionViewHolder_ViewBinder implements ViewBinder<Collection1Adapter.CollectionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, Collection1Adapter.CollectionViewHolder target, Object source
      ) {
    return new Collection1Adapter$CollectionViewHolder_ViewBinding<>(target, finder, source);
  }
}
