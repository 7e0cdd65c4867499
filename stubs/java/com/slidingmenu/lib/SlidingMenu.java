// Stand-in for SlidingMenu (com.slidingmenu.lib): a content layer above a left menu and a right
// (secondary) menu. Showing a menu slides the content aside to uncover it; a tap on the content
// closes it. With TOUCHMODE_MARGIN a swipe starting at the left or right edge opens that menu.
package com.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Unlike the library, which animates the slide and lets the content follow the finger during a
 * swipe, this stub moves the content at once and acts only when the finger lifts.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;

    private static final int CONTENT = 0;
    private static final int MENU = 1;
    private static final int SECONDARY = 2;

    private final FrameLayout mMenu;
    private final FrameLayout mSecondaryMenu;
    private final FrameLayout mContent;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private int mBehindOffset;
    private int mSecondaryBehindWidth = -1;
    private int mMode = LEFT_RIGHT;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mShowing = CONTENT;
    private float mDownX;
    private int mDownEdge;

    public SlidingMenu(Context context) {
        super(context);
        mMenu = new FrameLayout(context);
        mSecondaryMenu = new FrameLayout(context);
        mContent = new FrameLayout(context);
        mContent.setClickable(true);
        addView(mMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        addView(mSecondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEdgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        show(CONTENT);
    }

    /** The layer that holds the activity's content. */
    public FrameLayout getContentLayer() {
        return mContent;
    }

    /** The layer that holds the left menu. */
    public FrameLayout getMenuLayer() {
        return mMenu;
    }

    /** The left menu is as wide as this menu less this offset. */
    public void setBehindOffset(int offset) {
        mBehindOffset = offset;
        requestLayout();
    }

    public void setSecondaryMenu(int layoutRes) {
        mSecondaryMenu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, mSecondaryMenu, true);
    }

    public void setSecondaryBehindWidth(int width) {
        mSecondaryBehindWidth = width;
        requestLayout();
    }

    public void setMode(int mode) {
        // The mode is stored but never read, so both menus stay reachable, whereas in the library
        // a LEFT or RIGHT mode uses only one side.
        mMode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        // Any touch mode other than TOUCHMODE_MARGIN turns off edge swipes here, and the library's
        // full-screen mode, where a swipe anywhere on the content opens a menu, is not imitated.
        mTouchModeAbove = touchMode;
    }

    public void toggle() {
        if (mShowing == CONTENT) {
            showMenu();
        } else {
            showContent();
        }
    }

    public void showMenu() {
        show(MENU);
    }

    public void showSecondaryMenu() {
        show(SECONDARY);
    }

    public void showContent() {
        show(CONTENT);
    }

    public boolean isMenuShowing() {
        return mShowing == MENU;
    }

    public boolean isSecondaryMenuShowing() {
        return mShowing == SECONDARY;
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - mBehindOffset);
    }

    private int secondaryWidth() {
        return mSecondaryBehindWidth >= 0 ? Math.min(mSecondaryBehindWidth, getWidth()) : menuWidth();
    }

    private void show(int which) {
        mShowing = which;
        mMenu.setVisibility(which == MENU ? VISIBLE : INVISIBLE);
        mSecondaryMenu.setVisibility(which == SECONDARY ? VISIBLE : INVISIBLE);
        placeContent();
    }

    private void placeContent() {
        mContent.setTranslationX(mShowing == MENU ? menuWidth() : mShowing == SECONDARY ? -secondaryWidth() : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mMenu.getLayoutParams().width = Math.max(0, width - mBehindOffset);
        mSecondaryMenu.getLayoutParams().width = mSecondaryBehindWidth >= 0 ? Math.min(mSecondaryBehindWidth, width) : Math.max(0, width - mBehindOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeContent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownEdge = CONTENT;
                if (mShowing == CONTENT && mTouchModeAbove == TOUCHMODE_MARGIN) {
                    if (x <= mEdgeSize) {
                        mDownEdge = MENU;
                    } else if (x >= getWidth() - mEdgeSize) {
                        mDownEdge = SECONDARY;
                    }
                }
                // With a menu showing, a touch on the content belongs to this view.
                return mShowing != CONTENT && onContent(x);
            case MotionEvent.ACTION_MOVE:
                return mDownEdge != CONTENT && Math.abs(x - mDownX) > mTouchSlop;
            default:
                return false;
        }
    }

    private boolean onContent(float x) {
        float contentLeft = mContent.getLeft() + mContent.getTranslationX();
        return x >= contentLeft && x < contentLeft + mContent.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            if (mDownEdge == MENU && dx > mTouchSlop) {
                showMenu();
            } else if (mDownEdge == SECONDARY && -dx > mTouchSlop) {
                showSecondaryMenu();
            } else if (mShowing != CONTENT) {
                showContent();
            }
            mDownEdge = CONTENT;
        }
        return true;
    }
}
