// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator): a row of dots,
// one per page, the current one filled. setViewPager makes it the pager's page-change listener.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radius (3 dp) and white colours are fixed and XML attributes are ignored; the library reads them
 * from attributes or style.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mPager;
    private int mCurrent;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mFill.setColor(Color.WHITE);
        mStroke.setColor(Color.WHITE);
        mStroke.setStyle(Paint.Style.STROKE);
    }

    @SuppressWarnings("deprecation")
    public void setViewPager(ViewPager view) {
        mPager = view;
        mPager.setOnPageChangeListener(this);
        mCurrent = mPager.getCurrentItem();
        invalidate();
    }

    public void setCurrentItem(int item) {
        mPager.setCurrentItem(item);
        mCurrent = item;
        invalidate();
    }

    private int count() {
        return mPager == null || mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float gap = mRadius * 3;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * gap, y, mRadius, i == mCurrent ? mFill : mStroke);
        }
    }

    /**
     * Empty here, so the filled dot jumps when a page is selected; the library slides it along
     * with the scroll.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
