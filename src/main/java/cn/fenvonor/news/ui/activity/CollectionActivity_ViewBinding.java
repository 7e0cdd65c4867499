/*
 * Binds the collection screen's views into the activity: refresh layout, list, delete button and
 * empty-state container, icon and hint. A click on the delete view goes through a debouncing
 * listener to the activity's deleteCollectBtnClick. That view is also kept in deleteBtnView so
 * unbind can detach the listener after clearing the activity's fields. As with the other bindings,
 * once target is cleared a second unbind throws.
 */
package cn.fenvonor.news.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;
import cn.fenvonor.news.ui.widget.XSwipeRefreshLayout;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  /**
   * This holds the same view as tv_deleteBtn. It is kept here because unbind nulls the activity's
   * field first and still needs the view to remove its click listener.
   */
  private View deleteBtnView;

  public CollectionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.collect_swipe_refresh, "field 'mRefreshLayout'", XSwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.collect_recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    // castView then requires a TextView.
    view = finder.findRequiredView(source, R.id.collect_delete, "field 'tv_deleteBtn' and method 'deleteCollectBtnClick'");
    target.tv_deleteBtn = finder.castView(view, R.id.collect_delete, "field 'tv_deleteBtn'", TextView.class);
    deleteBtnView = view;
    // The anonymous listener captures target. Until unbind removes it, the view keeps a reference
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteCollectBtnClick();
      }
    });
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.collect_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mEmptyIcon = finder.findRequiredViewAsType(source, R.id.collect_empty_icon, "field 'mEmptyIcon'", ImageView.class);
    target.mEmptyHint = finder.findRequiredViewAsType(source, R.id.collect_empty_hint, "field 'mEmptyHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv_deleteBtn = null;
    target.mEmptyView = null;
    target.mEmptyIcon = null;
    target.mEmptyHint = null;

    // This removes the listener, and with it the listener's reference to the activity.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;

    this.target = null;
  }
}
