/*
 * Shows one news category as a paged, pull-to-refresh list fed by a NewsTabPresenter through the
 * NewsListView callbacks. Setup waits for BaseTabFragment's lazy load: initData reads the category
 * id and title, builds the list and adapter, and starts the first load through onRefresh.
 * updateNewsData uses the page size to decide between two paths. A full page keeps paging and
 * stores the last item's order time and id as the next cursor; a short page ends the list with a
 * footer. mLoadMoreListener carries that choice to the scroll listener, which attaches load-more
 * again only while the field is set.
 */
package cn.fenvonor.news.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.api.ListGetRequestType;
import cn.fenvonor.news.bean.NewsList;
import cn.fenvonor.news.mvp.NewsTabPresenter;
import cn.fenvonor.news.mvp.presenter.NewsListPresenter;
import cn.fenvonor.news.mvp.view.NewsListView;
import cn.fenvonor.news.util.ErrorViewHelper;
import cn.fenvonor.news.ui.adapter.NewsTabAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻标签页
 */
public class NewsTabFragment extends BaseTabFragment implements SwipeRefreshLayout.OnRefreshListener, NewsListView, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String FRAGMENT_CLASS_ID = "fragment_index";
    private static final String FRAGMENT_TITLE = "fragment_title";
    private int classId;
    private int id;
    /**
     * Separate from BaseTabFragment's field of the same name; getTitle reads the base field, which
     * this class never sets.
     */
    private String fragmentTitle;
    /**
     * A page with fewer than 12 items ends the list; the same count is requested from the
     * presenter.
     */
    private static final int PAGE_NUM = 12;
    private Context context;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NewsTabAdapter mNewsAdapter;
    private NewsListPresenter mNewsPresenter;
    /**
     * "0" together with id 0 asks for the newest page; after a full page this holds the last
     * item's order time.
     */
    private String infoId = "0";
    private boolean isInitCache = false;
    private List<NewsList.NewsInfo> mList = new ArrayList<>();
    /**
     * Inflated once and kept, so a recreated view reuses the same tree, its item decorations
     * included.
     */
    private View rootView = null;
    /**
     * Attached again by the scroll listener; null after a short or empty page ended the list, until
     * a refresh.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = this;

    public static NewsTabFragment newInstance(int classId, String fragmentTitle) {
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_CLASS_ID, classId);
        args.putString(FRAGMENT_TITLE, fragmentTitle);
        NewsTabFragment fragment = new NewsTabFragment();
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
        fragmentTitle = getArguments().getString(FRAGMENT_TITLE);
        classId = getArguments().getInt(FRAGMENT_CLASS_ID);
        // The presenter gets this fragment as its view and answers through the callbacks below;
        // this runs after initView, once per view creation.
        mNewsPresenter = new NewsTabPresenter(context, this);
        initRecyclerView();
        initAdapter();
        refreshLayout.setColorSchemeColors(Color.parseColor("#FFCA0A0F"));
        refreshLayout.setOnRefreshListener(this);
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
                // Top of the first laid-out child: 0 for an empty list or a list at its start,
                // negative once scrolled, so -25 turns refresh off and load-more back on.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Refresh is allowed only at the top. Scrolling down attaches load-more again, unless a
                // short or empty page ended the list.
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
                if (topRowVerticalPosition < 0)
                    mNewsAdapter.setOnLoadMoreListener(mLoadMoreListener);
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        this.mNewsAdapter = new NewsTabAdapter(null);
        // With false, the adapter's item animation plays every time an item appears, not only the
        // first time.
        mNewsAdapter.isFirstOnly(false);
        recyclerView.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnLoadMoreListener(this);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting runs the spinner change on the layout's message queue rather than at once; calls
        // are still applied in the order they were made.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void updateNewsData(List<NewsList.NewsInfo> list) {
        // With 12 items the cursor comes from the 12th and load-more stays on. With 7 or 0 items
        // the footer ends the list, and list.get is never reached on an empty page. The items are
        // not given to the adapter here.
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
    public void onRefresh() {
        mNewsAdapter.setOnLoadMoreListener(mLoadMoreListener = this);
        // FIRST_CACHE_THEN_REQUEST can deliver a cached page and then the network page, so
        // updateNewsData may run twice for one refresh.
        mNewsPresenter.loadNewsTab(classId, ListGetRequestType.LATEST, PAGE_NUM, "0", 0, fragmentTitle, CacheMode.FIRST_CACHE_THEN_REQUEST);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the cursor from the last full page and skips the cache.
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

    @Override
    public void addFootView() {
        mNewsAdapter.loadComplete();
        // The parent is used only for layout params; each call adds another footer. The footer
        // ends the list, so load-more stops until a refresh.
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
}
