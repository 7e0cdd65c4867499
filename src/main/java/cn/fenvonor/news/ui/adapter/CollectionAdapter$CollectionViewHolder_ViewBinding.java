/*
 * Connects the image, title, check box and arrow views of one collection row to a
 * CollectionAdapter.CollectionViewHolder using ButterKnife. The constructor looks each one up by
 * resource ID in source and stores it in the holder; unbind sets those fields back to null.
 */
package cn.fenvonor.news.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;

public class CollectionAdapter$CollectionViewHolder_ViewBinding<T extends CollectionAdapter.CollectionViewHolder> implements Unbinder {
  protected T target;

  public CollectionAdapter$CollectionViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mImageView = finder.findRequiredViewAsType(source, R.id.item_collect_img, "field 'mImageView'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.item_collect_text, "field 'tv_title'", TextView.class);
    target.mCheckBox = finder.findRequiredViewAsType(source, R.id.item_check_box, "field 'mCheckBox'", CheckBox.class);
    // Unlike the other three lookups, this one returns a plain View with no type check.
    target.mArrow = finder.findRequiredView(source, R.id.item_arrow, "field 'mArrow'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling unbind twice throws here on the second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.tv_title = null;
    target.mCheckBox = null;
    target.mArrow = null;

    this.target = null;
  }
}
