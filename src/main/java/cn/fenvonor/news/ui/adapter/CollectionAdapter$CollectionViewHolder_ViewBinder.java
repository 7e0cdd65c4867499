/*
 * ButterKnife binder for CollectionAdapter's row holder: each bind call creates the matching
 * _ViewBinding and returns it as the Unbinder.
 */
package cn.fenvonor.news.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionAdapter$CollectionViewHolder_ViewBinder implements ViewBinder<CollectionAdapter.CollectionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CollectionAdapter.CollectionViewHolder target, Object source
      ) {
    return new CollectionAdapter$CollectionViewHolder_ViewBinding<>(target, finder, source);
  }
}
