/*
 * Defers each tab's data loading until its view exists and the tab is shown. onCreateView builds
 * the view through initView and marks the tab prepared, while setUserVisibleHint and
 * onHiddenChanged record whether it is visible. lazyLoad is called from both paths and runs
 * initData once, when both flags hold. Because onCreateView resets isFirstLoad, a recreated view
 * loads its data again the next time it becomes visible.
 */
package cn.fenvonor.news.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager懒加载模式，所有tab的基类
 */
public abstract class BaseTabFragment extends Fragment {

    protected String fragmentTitle;
    /**
     * Starts false and is set only by setUserVisibleHint or onHiddenChanged, so initData never
     * runs until one of them reports the tab visible.
     */
    private boolean isVisible;
    /**
     * Once true it is never reset, so later visibility changes only depend on isFirstLoad.
     */
    private boolean isPrepared;
    /**
     * 判断是否是初次加载
     */
    public boolean isFirstLoad = true;
    /**
     * Kept for subclasses that inflate views after initView, such as list headers and footers.
     */
    protected LayoutInflater inflater;

    /**
     * 初始化控件
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        isFirstLoad = true;
        View view = initView(inflater, container, savedInstanceState);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    /**
     * 懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 显示
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 隐藏
     */
    protected void onInvisible() {
    }

    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        if (isFirstLoad) {
            isFirstLoad = false;
            initData();
        }
    }

    public String getTitle() {
        // A null title and an empty title both come back as an empty string.
        return TextUtils.isEmpty(fragmentTitle) ? "" : fragmentTitle;
    }

    public void setTitle(String fragmentTitle) {
        this.fragmentTitle = fragmentTitle;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
}
