/*
 * Wires MainActivity's tab strip, view pager and two header layouts into its fields, and sends
 * clicks on those two layouts to profileClick and rightIconClick. The constructor looks up every
 * view in source and throws if an id is missing or holds another view class. It also keeps its own
 * reference to each clickable view. unbind nulls the activity's fields, removes the listeners
 * through those kept references and then clears target, so it can succeed only once.
 */
package cn.fenvonor.news.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.fenvonor.news.R;
import cn.fenvonor.news.ui.view.PagerSlidingTabStrip;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewProfileLayout;

  private View viewRightIconLayout;

  /**
   * target is final because each anonymous listener captures it, and the listener keeps calling
   * into the activity for as long as it stays attached.
   */
  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTab = finder.findRequiredViewAsType(source, R.id.main_tab, "field 'mTab'", PagerSlidingTabStrip.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.main_view_page, "field 'mViewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.home_profile_layout, "field 'rLayout_ProfileImage' and method 'profileClick'");
    target.rLayout_ProfileImage = finder.castView(view, R.id.home_profile_layout, "field 'rLayout_ProfileImage'", RelativeLayout.class);
    viewProfileLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.profileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_right_layout, "field 'rLayout_rightIcon' and method 'rightIconClick'");
    target.rLayout_rightIcon = finder.castView(view, R.id.tab_right_layout, "field 'rLayout_rightIcon'", RelativeLayout.class);
    viewRightIconLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rightIconClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTab = null;
    target.mViewPager = null;
    target.rLayout_ProfileImage = null;
    target.rLayout_rightIcon = null;

    // The activity's field was nulled just above, so this kept reference is the only way left to
    // remove the listener, which still holds the activity.
    viewProfileLayout.setOnClickListener(null);
    viewProfileLayout = null;
    viewRightIconLayout.setOnClickListener(null);
    viewRightIconLayout = null;

    this.target = null;
  }
}
