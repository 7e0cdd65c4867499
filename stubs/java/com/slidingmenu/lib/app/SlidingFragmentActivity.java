// Stand-in for SlidingMenu's SlidingFragmentActivity (com.slidingmenu.lib.app): a FragmentActivity
// whose window is a SlidingMenu; setContentView fills its content layer and setBehindContentView
// its left menu. Back closes a showing menu.
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu mSlidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
        super.setContentView(mSlidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        mSlidingMenu.getContentLayer().removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, mSlidingMenu.getContentLayer(), true);
    }

    /**
     * The library throws in onPostCreate unless this and setContentView were both called in
     * onCreate, while this stub checks neither.
     */
    public void setBehindContentView(int layoutResID) {
        mSlidingMenu.getMenuLayer().removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, mSlidingMenu.getMenuLayer(), true);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void toggle() {
        mSlidingMenu.toggle();
    }

    @Override
    public void onBackPressed() {
        if (mSlidingMenu.isMenuShowing() || mSlidingMenu.isSecondaryMenuShowing()) {
            mSlidingMenu.showContent();
        } else {
            super.onBackPressed();
        }
    }
}
