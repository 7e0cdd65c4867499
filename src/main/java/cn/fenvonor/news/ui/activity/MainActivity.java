/*
 * Hosts the home screen: a ViewPager of sections titled from tabList, with a tab strip above it.
 * At start it turns off swipe-back, builds the pager, runs an update check and subscribes to
 * FlagHolder events on the shared EventBus. Whenever a false flag arrives it shows a Snackbar with
 * a shortcut to system settings. The subscription is held in mNetworkSubscription until onDestroy.
 * Back must be pressed twice within two seconds to close the screen.
 */
package cn.fenvonor.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.event.FlagHolder;
import cn.fenvonor.news.ui.adapter.ViewPagerAdapter;
import cn.fenvonor.news.ui.view.PagerSlidingTabStrip;
import cn.fenvonor.news.update.UpdateDialog;
import cn.fenvonor.news.util.ActivityHelper;
import cn.fenvonor.news.util.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_view_page)
    ViewPager mViewPager;
    @BindView(R.id.tab_right_layout)
    RelativeLayout rLayout_rightIcon;
    @BindView(R.id.main_tab)
    PagerSlidingTabStrip mTab;
    //头像按钮
    @BindView(R.id.home_profile_layout)
    RelativeLayout rLayout_ProfileImage;

    private List<String> mTabIndicators;
    private ViewPagerAdapter mAdapter;

    /**
     * True only during the two seconds after a first back press; a second press in that window
     * finishes.
     */
    private boolean canExit = false;
    private Subscription mNetworkSubscription;
    /**
     * Order here sets tab order, and the length, nine, sets both page count and offscreen limit.
     */
    private int[] tabList = {R.string.tab_home_page, R.string.tab_cs, R.string.tab_hunan, R.string.tab_economic, R.string.tab_weekend, R.string.tab_comment, R.string.tab_tianxi, R.string.tab_media, R.string.tab_baoliao};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The home screen can't be dismissed by a swipe; only onBackPressed closes it.
        setSwipeBackEnable(false);
        initContent();
        checkVersionUpdate();
        checkNetwork();
    }

    private void checkNetwork() {
        mNetworkSubscription = EventBus.getInstance().observe(FlagHolder.class).subscribe(new Action1<FlagHolder>() {
            @Override
            public void call(FlagHolder flagHolder) {
                // Only a false flag triggers the Snackbar; true flags are ignored.
                if (!flagHolder.getFlag()) {
                    String error = getString(R.string.loading_error);
                    Snackbar.make(mViewPager, error, Snackbar.LENGTH_LONG)
                            .setAction("网络设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }
                            })
                            .show();
                }
            }
        });
    }

    private void checkVersionUpdate() {
        new UpdateDialog(this, null, null, null).checkUpdate();
    }

    @OnClick(R.id.home_profile_layout)
    void profileClick() {
        ActivityHelper.startActivity(this, MeActivity.class);
    }

    @OnClick(R.id.tab_right_layout)
    void rightIconClick() {
        // On the last page index + 1 is past the end, and ViewPager clamps it, so the tap leaves
        // the page unchanged.
        int index = mViewPager.getCurrentItem();
        //转到下一页面
        mViewPager.setCurrentItem(index + 1);
        mTab.setViewPager(mViewPager);
    }

    private void initContent() {
        mTabIndicators = new ArrayList<>();

        // Titles are resolved here once, so the adapter gets plain strings in tabList order.
        for (int v : tabList) {
            mTabIndicators.add(this.getResources().getString(v));
        }
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mTabIndicators);
        mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count keeps every page's fragment alive once created, instead
        // of rebuilding it when swiped away.
        mViewPager.setOffscreenPageLimit(tabList.length);
        mTab.setViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        // The bus outlives this screen, whose views are unbound now.
        mNetworkSubscription.unsubscribe();
        // Called after unsubscribing, so no event reaches the Snackbar code during teardown.
        super.onDestroy();
    }

    //双击返回键退出程序
    @Override
    public void onBackPressed() {
        if (canExit) {
            finish();
        } else {
            MyApp.getInstance().showShortToast("再按一次返回键退出应用");
            // For example, a second press 1.5 s later finishes, while one at 2.5 s shows the toast
            // again.
            canExit = true;

            
            // Created on the main thread, so the reset runs there too, in step with onBackPressed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canExit = false;
                }
            }, 2000);

        }
    }
}
