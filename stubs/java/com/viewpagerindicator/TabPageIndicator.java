// Stand-in for ViewPagerIndicator's TabPageIndicator (com.viewpagerindicator): a scrolling row of
// tabs titled from the pager adapter's page titles; a tap on a tab moves the pager there, and the
// pager's page marks its tab.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab colours and padding are fixed here, unlike the library, which styles its tabs from the
 * theme's tab indicator style.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = 0xFFCA0A0F;
    private final LinearLayout mTabs;
    private ViewPager mPager;
    private int mSelected;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(this);
        }
        mPager = view;
        // Adds itself beside the pager's other listeners, while the library's setViewPager
        // replaces the pager's one listener and throws IllegalStateException when the pager has no
        // adapter.
        mPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the adapter's pages. */
    public void notifyDataSetChanged() {
        mTabs.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mSelected = Math.min(mPager.getCurrentItem(), Math.max(0, count - 1));
        markSelected();
    }

    public void setCurrentItem(int item) {
        mSelected = item;
        mPager.setCurrentItem(item);
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setSelected(i == mSelected);
            tab.setTextColor(i == mSelected ? SELECTED_COLOR : Color.DKGRAY);
        }
        final View tab = mTabs.getChildAt(mSelected);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        markSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
