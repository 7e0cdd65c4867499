/*
 * Shows a news tab with a header, made of a banner carousel and a top story, above a paged list
 * fed by a HomePresenter through the NewsHomeView callbacks. Setup waits for BaseTabFragment's
 * lazy load: initData reads the arguments, builds the presenter, list, adapter and header, then
 * starts the first load with onRefresh. The presenter answers through updateNewsData,
 * updateBannerData, updateTopData and the hide and error callbacks. updateNewsData keeps the last
 * item's order time and id as the cursor that onLoadMoreRequested sends. mLoadMoreListener holds
 * whether load-more stays on: refresh, full pages, short pages and the footer change it, and the
 * scroll listener reads it.
 */
package cn.fenvonor.news.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.api.ListGetRequestType;
import cn.fenvonor.news.bean.NewsList;
import cn.fenvonor.news.mvp.HomePresenter;
import cn.fenvonor.news.mvp.presenter.NewsListPresenter;
import cn.fenvonor.news.mvp.view.NewsHomeView;
import cn.fenvonor.news.util.BannerImageLoader;
import cn.fenvonor.news.util.ErrorViewHelper;
import cn.fenvonor.news.util.ActivityHelper;
import cn.fenvonor.news.ui.activity.NewsActivity;
import cn.fenvonor.news.ui.adapter.NewsTabAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseTabFragment implements SwipeRefreshLayout.OnRefreshListener, NewsHomeView,
        BaseQuickAdapter.RequestLoadMoreListener, OnBannerClickListener {
    private static final String FRAGMENT_CLASS_ID = "fragment_index";
    private static final String FRAGMENT_TITLE = "fragment_title";
    /**
     * Read from the arguments in initData and sent with every list request.
     */
    private int classId;
    /**
     * Id of the last item of the latest full page; together with infoId it forms the cursor for
     * the next page.
     */
    private int id;
    /**
     * Separate from BaseTabFragment's field of the same name; getTitle reads the base field, and
     * this one is only sent to the presenter on refresh.
     */
    private String fragmentTitle;
    /**
     * A page with fewer items than this is taken as the end of the list.
     */
    private static final int PAGE_NUM = 15;
    private Context context;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NewsTabAdapter mNewsAdapter;
    private NewsListPresenter mNewsPresenter;
    /**
     * Order time of the last item of the latest full page; "0" asks for the first page, as
     * onRefresh does.
     */
    private String infoId = "0";
    /**
     * Kept here only for the presenter, which sets and reads it through setIsInitCache and
     * isInitCache.
     */
    private boolean isInitCache = false;
    private List<NewsList.NewsInfo> mList = new ArrayList<>();
    private List<NewsList.BannerBean> mBannerList = new ArrayList<>();
    /**
     * Filled in the same order as mBannerList, so one banner position indexes all three lists
     * alike.
     */
    private List<String> mBannerImageList = new ArrayList<>();
    private List<String> mBannerTitleList = new ArrayList<>();
    /**
     * Starts as an empty bean, which a tap on the top row uses until updateTopData replaces it.
     */
    private NewsList.TopBean mTopBean = new NewsList.TopBean();
    /**
     * Kept across view recreation: initView inflates it only once and binds the same tree again.
     */
    private View rootView = null;
    /**
     * Attached again by the scroll listener; null after a short or empty page ended the list, until
     * a refresh.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = this;

    public static HomeFragment newInstance(int classId, String fragmentTitle) {
        Bundle args = new Bundle();
        // Both values are read back only in initData, so the arguments must be set before the tab
        // is first shown.
        args.putInt(FRAGMENT_CLASS_ID, classId);
        args.putString(FRAGMENT_TITLE, fragmentTitle);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        // Runs once per view creation from lazyLoad, after initView, so the bound views and the
        // base inflater are ready. addHeaderView must follow initAdapter because the header goes
        // into the adapter.
        fragmentTitle = getArguments().getString(FRAGMENT_TITLE);
        classId = getArguments().getInt(FRAGMENT_CLASS_ID);
        mNewsPresenter = new HomePresenter(context, this);
        initRecyclerView();
        initAdapter();
        addHeaderView();
        refreshLayout.setColorSchemeColors(Color.parseColor("#FFCA0A0F"));
        refreshLayout.setOnRefreshListener(this);
        // onRefresh is called directly here rather than by a swipe, so the spinner is switched on
        // first; stopRefresh clears it when the presenter is done.
        setRefreshing(true);
        onRefresh();
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The kept view tree may already carry the divider from an earlier view creation.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#FFCACACC"))
                    .size(1).margin(12).build());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The first laid-out child's top turns negative once the list scrolls down. A top
                // of -40 disables pull-to-refresh and lets load-more attach again, while 0, or an
                // empty list, enables refresh.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
                // Scrolling down attaches load-more again, unless a short or empty page
                // ended the list.
                if (topRowVerticalPosition < 0)
                    mNewsAdapter.setOnLoadMoreListener(mLoadMoreListener);
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Starts with no data; the presenter reaches the adapter through getAdapter.
        this.mNewsAdapter = new NewsTabAdapter(null);
        mNewsAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(mNewsAdapter);
    }

    @NonNull
    private Bundle getBundleOfNews(String title, String url, int id, String img) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putInt("id", id);
        bundle.putString("img", img);
        return bundle;
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // start() comes last so the carousel runs with the lists and listener just set; each call
        // rebuilds the carousel from the current lists.
        mBanner.setBannerStyle(3)//设置banner样式
                .setImageLoader(new BannerImageLoader())//设置图片加载器
                .setImages(mBannerImageList)//设置图片集合
                .setBannerAnimation(Transformer.CubeIn)//设置banner动画效果
                .setBannerTitles(mBannerTitleList)//设置标题集合（当banner样式有显示title时）
                .setOnBannerClickListener(this)//设置轮播图的监听
                .setDelayTime(3500)//设置轮播时间
                .start();
    }

    @Override
    public void updateNewsData(List<NewsList.NewsInfo> list) {
        // Only the page count and the cursor are decided here; this method does not hand the items
        // to the adapter. With 15 items the cursor comes from the 15th and load-more stays on.
        // With 9 or 0 items the footer ends the list, and list.get is never reached on an empty
        // page.
        mList.clear();
        mList.addAll(list);
        if (mList.size() < PAGE_NUM) {
            addFootView();
        } else {
            infoId = list.get(list.size() - 1).getOrdertime();
            id = list.get(list.size() - 1).getId();
            // A full page, such as the network page after a short cached one, goes on loading.
            mNewsAdapter.setOnLoadMoreListener(mLoadMoreListener = this);
        }
    }

    @Override
    public void updateBannerData(List<NewsList.BannerBean> list) {
        // Shown again here because setBannerViewGone may have hidden it on an earlier load.
        mBanner.setVisibility(View.VISIBLE);
        mBannerList.clear();
        mBannerList.addAll(list);

        mBannerImageList.clear();
        mBannerTitleList.clear();
        int size = mBannerList.size();
        for (int i = 0; i < size; i++) {
            mBannerImageList.add(mBannerList.get(i).getImg());
            mBannerTitleList.add(mBannerList.get(i).getTitle());
        }
        initBanner();
    }

    @Override
    public void updateTopData(NewsList.TopBean topBean) {
        lLayoutTop.setVisibility(View.VISIBLE);
        // The bean is stored so a later tap on the top row opens this story.
        mTopBean = topBean;
        tv_top.setText(topBean.getTitle());
    }

    @Override
    public void setTopViewGone() {
        lLayoutTop.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    @Override
    public void setBannerViewGone() {
        mBanner.setVisibility(View.GONE);
    }


    @Override
    public void OnBannerClick(int position) {
        // position indexes mBannerList, matching the order in which the images were given to the
        // banner.
        Bundle bundle = getBundleOfNews(mBannerList.get(position).getTitle(), mBannerList.get(position).getUrl(),
                mBannerList.get(position).getId(), mBannerList.get(position).getImg());
        ActivityHelper.startActivityWithExtras(getActivity(), NewsActivity.class, bundle);

    }

    @Override
    public void onRefresh() {
        mNewsAdapter.setOnLoadMoreListener(mLoadMoreListener = this);
        // Cursor "0" and id 0 ask for the newest page. With cache-then-request, the cached page
        // and then the network page can both reach updateNewsData.
        mNewsPresenter.loadNewsTab(classId, ListGetRequestType.LATEST, PAGE_NUM, "0", 0, fragmentTitle, CacheMode.FIRST_CACHE_THEN_REQUEST);
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the cursor kept from the last full page and skips the cache, so each request
        // fetches the next page from the network.
        mNewsPresenter.loadMoreNews(classId, ListGetRequestType.MORE, PAGE_NUM, infoId, id, CacheMode.NO_CACHE);
    }

    @Override
    public NewsTabAdapter getAdapter() {
        return mNewsAdapter;
    }

    @Override
    public void stopRefresh() {
        setRefreshing(false);
    }

    /**
     * These are found in the header by addHeaderView and stay null until initData has run, which
     * the header callbacks rely on.
     */
    View lineView;
    TextView tv_top;
    Banner mBanner;
    LinearLayout lLayoutTop;

    /**
     * 加载头部局部刷新布局
     */
    private void addHeaderView() {
        // The RecyclerView's parent only supplies layout params; the header is not attached to it
        // but added to the adapter.
        View header = inflater.inflate(R.layout.view_recycler_header, (ViewGroup) recyclerView.getParent(), false);
        ButterKnife.bind(header);
        mBanner = ButterKnife.findById(header, R.id.banner);
        lLayoutTop = ButterKnife.findById(header, R.id.tab_top_layout);
        tv_top = ButterKnife.findById(header, R.id.top_text);
        lineView = ButterKnife.findById(header, R.id.top_view_line);
        mNewsAdapter.addHeaderView(header);
        lLayoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = getBundleOfNews(mTopBean.getTitle(), mTopBean.getUrl(), mTopBean.getId(), mTopBean.getImg());
                ActivityHelper.startActivityWithExtras(getActivity(), NewsActivity.class, bundle);

            }
        });
    }

    @Override
    public void addFootView() {
        // Ends the loading state, then adds the end-of-list footer and stops load-more until a
        // refresh. Each call adds another footer.
        mNewsAdapter.loadComplete();
        View footView = inflater.inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
        mNewsAdapter.addFooterView(footView);
        mNewsAdapter.setOnLoadMoreListener(mLoadMoreListener = null);
    }

    @Override
    public void setIsInitCache(boolean isInitCache) {
        this.isInitCache = isInitCache;
    }

    @Override
    public boolean isInitCache() {
        return isInitCache;
    }

    @Override
    public void showError(String error) {
        // The error view is shown inside the kept root view.
        ErrorViewHelper.showErrorView(rootView);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay follows onStart/onStop so the banner does not rotate while the fragment is
        // stopped. The banner exists once initData has run, which waits until the tab is visible.
        if (mBanner != null)
            mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null)
            mBanner.stopAutoPlay();
    }

}
