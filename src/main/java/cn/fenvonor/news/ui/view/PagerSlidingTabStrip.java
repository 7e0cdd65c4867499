/*
 * Fills a horizontal LinearLayout with one TextView per adapter page and keeps tab and page in
 * step both ways: a tab click sets the pager's item, and the page listener calls selectTab, which
 * recolours every tab and centres the chosen one.
 */
package cn.fenvonor.news.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.util.DisplayUtils;

/**
 * A scrollable row with one title per ViewPager page: a tap opens that page, and the current
 * page's title is highlighted and scrolled into view. setViewPager may be called again; it
 * rebuilds the row.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds only the tabs added by setViewPager, which keeps selectTab's cast to TextView valid.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Removing first keeps repeated setViewPager calls on one pager from registering the
        // single listener twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        // The adapter must be set before this call; count and titles are read once, so a changed
        // adapter needs another setViewPager.
        PagerAdapter adapter = pager.getAdapter();
        int padding = DisplayUtils.dp2px(getContext(), 12);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Highlights the page already showing, for which no selection event arrives.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.color_tab_selected : R.color.color_tab_text));
        }
        // Null when position is past the last tab, for example with an empty adapter, so the
        // scroll is skipped.
        View current = tabsContainer.getChildAt(position);
        if (current != null) {
            // Centres the tab: in a 200px strip, a 60px tab at left 300 scrolls to 300 - (200 -
            // 60) / 2 = 230.
            smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
        }
    }
}
