/*
 * Fills the image, top-label and title fields of a HomePageAdapter.ViewHolder by resource ID from
 * source, failing if any view is absent. unbind clears those three fields and then the target, so
 * it can run only once per binding.
 */
package cn.fenvonor.news.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class HomePageAdapter$ViewHolder_ViewBinding<T extends HomePageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HomePageAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.img = finder.findRequiredViewAsType(source, R.id.recycler_view_image, "field 'img'", ImageView.class);
    target.tv_top = finder.findRequiredViewAsType(source, R.id.recycler_view_text_top, "field 'tv_top'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.recycler_view_text, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.tv_top = null;
    target.tv_title = null;

    this.target = null;
  }
}
