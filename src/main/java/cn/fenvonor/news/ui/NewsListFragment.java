/*
 * Shows one news column as a pull-to-refresh list whose header is a paging strip of focus images.
 * init runs from onActivityCreated, after ButterKnife has bound refreshListView. It builds the
 * header and the adapters over newsInfoList and focusNewsList, then starts two loaders: id 0 for
 * news and id 1 for focus images. One shared ListGetRequestAction drives the news loader. Pulling
 * down sets it to LATEST with the largest held ids, pulling up sets it to MORE with the smallest,
 * and onLoadFinished prepends or appends according to that type. Tapping a row or the focus strip
 * opens the item through UiUtil.showNews, using the action's request class.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.adapter.FocusNewsAdapter;
import cn.fenvonor.news.adapter.NewsAdapter;
import cn.fenvonor.news.api.ListGetRequestAction;
import cn.fenvonor.news.api.ListGetRequestResult;
import cn.fenvonor.news.api.ListGetRequestType;
import cn.fenvonor.news.api.RotateImgGetRequestAction;
import cn.fenvonor.news.api.RotateImgGetRequestResult;
import cn.fenvonor.news.loader.NewsLoader;
import cn.fenvonor.news.loader.RotateImgGetLoader;
import cn.fenvonor.news.model.ColumnItem;
import cn.fenvonor.news.model.IdsInfo;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.model.RotateImgInfo;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.value.Constants;
import cn.fenvonor.news.widget.ViewPagerEx;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListViewEx;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link NewsListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsListFragment extends Fragment {
    /**
     * The numeric prefixes in the lifecycle log messages follow call order: 1onAttach, 2onCreate,
     * 3onCreateView, 4onActivityCreated.
     */
    private static final String TAG = NewsListFragment.class.getSimpleName();
    public static final String COLUMN_ID = "column_id";
    /**
     * Kept distinct from NEWS_LOADER_ID (0) so the focus load and the news load are keyed apart.
     */
    private static final int FOCUS_NEWS_LOADER_ID = 1;
    @InjectView(R.id.list)
    PullToRefreshListViewEx refreshListView;
    /**
     * The ListView inside refreshListView, taken in init; the header and row adapter are attached
     * to it rather than to the wrapper.
     */
    private ListView mListView;
    private ViewPagerEx focusNewsViewPager;
    private CirclePageIndicator mIndicator;
    /**
     * Set by initData, which must run before onActivityCreated, because the first loads copy this
     * value into both request actions; if initData is never called, the value stays null.
     */
    private String columnId;
    private NewsAdapter newsInfoListAdapter;
    private FocusNewsAdapter focusNewsAdapter;
    /**
     * Backing list shared with NewsAdapter. It is changed only in onLoadFinished, which always
     * follows with notifyDataSetChanged.
     */
    private List<NewsInfo> newsInfoList = new ArrayList<>();
    /**
     * Backing list shared with FocusNewsAdapter. It is cleared in init and replaced wholesale by
     * each non-empty focus result.
     */
    private List<RotateImgInfo> focusNewsList = new ArrayList<>();
    /**
     * Created lazily by getListGetRequestAction. This same instance goes to NewsLoader and is
     * later changed in place by loadFreshNews and loadMoreNews, so onLoadFinished reads whatever
     * request type it holds when the load ends.
     */
    private ListGetRequestAction listGetRequestAction;
    private RotateImgGetRequestAction rotateImgGetRequestAction;
    private static final int NEWS_LOADER_ID = 0;
    /**
     * 获取新闻,刷新与获取更多
     */
    private LoaderManager.LoaderCallbacks<ListGetRequestResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<ListGetRequestResult>() {
        @Override
        public Loader<ListGetRequestResult> onCreateLoader(int id, Bundle bundle) {
            // Builds the loader from the shared action field, not from the bundle argument, so the
            // bundle passed in loadNewsFromServer is not read here.
            return new NewsLoader(getActivity().getApplicationContext(), listGetRequestAction);
        }

        @Override
        public void onLoadFinished(Loader<ListGetRequestResult> loader, ListGetRequestResult listGetRequestResult) {
            // A null result or a null or empty list leaves newsInfoList untouched. Request types
            // other than 10 and 20 add nothing.
            if (listGetRequestResult != null) {
                List<NewsInfo> list = listGetRequestResult.getList();
                if (list != null && list.size() > 0) {
                    // 10: prepend newer items, 20: append older items
                    if (listGetRequestAction.getRequestType() == ListGetRequestType.LATEST) {
                        newsInfoList.addAll(0, list);
                    } else if (listGetRequestAction.getRequestType() == ListGetRequestType.MORE) {
                        newsInfoList.addAll(list);
                    }
                    newsInfoListAdapter.notifyDataSetChanged();
                }
            }
            // This runs even for a null or empty result, so the pull indicator always ends once the
            // load finishes.
            refreshListView.post(new Runnable() {
                public void run() {
                    refreshListView.onRefreshComplete();
                }
            });
        }

        @Override
        public void onLoaderReset(Loader<ListGetRequestResult> listGetRequestResultLoader) {
        }
    };

    /**
     * A non-empty result replaces the whole focus list. Any non-null result, empty or not, makes
     * the list visible, while a null result leaves visibility as it was.
     */
    private LoaderManager.LoaderCallbacks<RotateImgGetRequestResult> rotateImgGetLoaderCallbacks = new LoaderManager.LoaderCallbacks<RotateImgGetRequestResult>() {
        @Override
        public Loader<RotateImgGetRequestResult> onCreateLoader(int id, Bundle bundle) {
            return new RotateImgGetLoader(getActivity().getApplicationContext(), rotateImgGetRequestAction);
        }

        @Override
        public void onLoadFinished(Loader<RotateImgGetRequestResult> loader, RotateImgGetRequestResult rotateImgGetRequestResult) {
            if (rotateImgGetRequestResult != null) {
                List<RotateImgInfo> list = rotateImgGetRequestResult.getList();
                if (list != null && list.size() > 0) {
                    focusNewsList.clear();
                    mIndicator.setViewPager(focusNewsViewPager);
                    focusNewsList.addAll(list);
                    focusNewsAdapter.notifyDataSetChanged();
                }
                refreshListView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoaderReset(Loader<RotateImgGetRequestResult> rotateImgGetRequestResultLoader) {
        }
    };
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position counts the focus header added in init, so it is mapped through
            // UiUtil.getRealPosition before indexing newsInfoList.
            NewsInfo newsInfo = newsInfoList.get(UiUtil.getRealPosition(refreshListView.getRefreshableView(), position));
            UiUtil.showNews(getActivity(), newsInfo, getListGetRequestAction().getRequestClass());
        }
    };

    /**
     * Returns a fragment with no arguments set; the column arrives separately through initData.
     */
    public static NewsListFragment newInstance(ColumnItem columnItem) {
        return new NewsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        UiUtil.logInfo(TAG, "3onCreateView");
        // Inflated without a parent, so the layout root's layout_ attributes are not turned into
        // LayoutParams; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.news_list_fragment, null);
        // Fills refreshListView through the generated injector; init depends on it being non-null
        // when onActivityCreated runs.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UiUtil.logInfo(TAG, "4onActivityCreated");
        // Runs here rather than in onCreateView because init calls getActivity() and loads through
        // the fragment's loaders.
        init();
    }

    public void initData(String columnId) {
        this.columnId = columnId;
    }

    private void init() {
        mListView = refreshListView.getRefreshableView();
        setOnRefreshListener();
        View focusNewsView = LayoutInflater.from(getActivity()).inflate(R.layout.focus_news_view, null);
        focusNewsViewPager = ButterKnife.findById(focusNewsView, R.id.viewpager);
        mIndicator = ButterKnife.findById(focusNewsView, R.id.indicator);
        // Added rather than set, so the indicator's setViewPager, which sets its own listener,
        // leaves this one in place.
        focusNewsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // wrap around at the first and last pages
                int count = focusNewsList.size();
                int pos = position;
                // With 7 pages, reaching page 0 jumps to page 5 and reaching page 6 jumps to page
                // 1, while pages 1 to 5 stay where they are. The indicator is given the resulting
                // pager index.
                if (position == 0) {
                    pos = count - 2;
                } else if (position == count - 1) {
                    pos = 1;
                }
                if (position != pos) {
                    // Passing false makes the jump immediate, with no scroll animation between the
                    // duplicate pages.
                    focusNewsViewPager.setCurrentItem(pos, false);
                }
                mIndicator.setCurrentItem(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        focusNewsViewPager.setOnSingleTouchListener(new ViewPagerEx.OnSingleTouchListener() {
            @Override
            public void onSingleTouch() {
                int position = focusNewsViewPager.getCurrentItem();
                // Indexes focusNewsList by the raw pager position, with no header or wrap offset
                // applied.
                RotateImgInfo rotateImgInfo = focusNewsList.get(position);
                UiUtil.showNews(getActivity(), rotateImgInfo, getListGetRequestAction().getRequestClass());
            }
        });
        // The focus adapter always starts empty; items arrive only from the focus loader.
        focusNewsList.clear();
        focusNewsAdapter = new FocusNewsAdapter(getActivity(), focusNewsList);
        focusNewsViewPager.setAdapter(focusNewsAdapter);
        // The header is added before setAdapter, which ListView requires on releases before
        // KitKat.
        mListView.addHeaderView(focusNewsView);
        newsInfoListAdapter = new NewsAdapter(getActivity(), newsInfoList);
        mListView.setAdapter(newsInfoListAdapter);
        mListView.setOnItemClickListener(onItemClickListener);
        // On the first run listGetRequestAction is still null, so loadNewsFromServer takes its
        // setup branch.
        loadNewsFromServer();
        loadFocusNewsFromServer();
    }

    private void setOnRefreshListener() {
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label is the current date and time in abbreviated form, shown as the
                // last-updated text of the pull header.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pulling down reloads both news and focus images, while pulling up loads only
                // more news.
                loadFreshNews();
                loadFocusNewsFromServer();
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreNews();
            }
        });
    }

    private void loadMoreNews() {
        // Called only to make sure the field exists, so the setters below never run on null.
        getListGetRequestAction();
        // The cursor ids come from the smallest ids in the current list. Paired with MORE, the
        // results are appended in onLoadFinished.
        IdsInfo idsInfo = UiUtil.getMinIds(newsInfoList);
        listGetRequestAction.setRequestType(ListGetRequestType.MORE);
        listGetRequestAction.setNowImgId(idsInfo.getNowImgId());
        listGetRequestAction.setNowInfoId(idsInfo.getNowInfoId());
        listGetRequestAction.setNowSpecialId(idsInfo.getNowSpecialId());
        // Reuses loader id 0 with no new bundle; the updated fields sit on the same action object
        // that onCreateLoader handed to NewsLoader.
        UiUtil.loadData(this, NEWS_LOADER_ID);
    }

    private void loadFreshNews() {
        getListGetRequestAction();
        // The cursor ids come from the largest ids in the current list. Paired with LATEST, the
        // results are prepended in onLoadFinished.
        IdsInfo idsInfo = UiUtil.getMaxIds(newsInfoList);
        listGetRequestAction.setRequestType(ListGetRequestType.LATEST);
        listGetRequestAction.setNowImgId(idsInfo.getNowImgId());
        listGetRequestAction.setNowInfoId(idsInfo.getNowInfoId());
        listGetRequestAction.setNowSpecialId(idsInfo.getNowSpecialId());
        UiUtil.loadData(this, NEWS_LOADER_ID);
    }

    private void loadNewsFromServer() {
        // Only the first call fills in the column, page size and empty cursors; later calls reload
        // with whatever the shared action already holds.
        if (listGetRequestAction == null) {
            ListGetRequestAction action = getListGetRequestAction();
            action.setRequestClass(columnId);
            action.setRequestType(ListGetRequestType.LATEST);
            action.setRequestSize(Constants.Values.REQUEST_NEWS_COUNT);
            action.setNowInfoId(Constants.Values.REQUEST_EMPTY_ID);
            action.setNowImgId(Constants.Values.REQUEST_EMPTY_ID);
            action.setNowSpecialId(Constants.Values.REQUEST_EMPTY_ID);
            // The bundle key is set here, but onCreateLoader builds the loader from the
            // listGetRequestAction field instead.
            UiUtil.loadData(this, NEWS_LOADER_ID, UiUtil.withBundle("request_action_key", action), loaderCallbacks);
        } else {
            // Unlike the focus path, this branch does not copy columnId into the action again, so
            // the request class stays as first set.
            UiUtil.loadData(this, NEWS_LOADER_ID);
        }
    }

    private void loadFocusNewsFromServer() {
        if (rotateImgGetRequestAction == null) {
            RotateImgGetRequestAction action = getRotateImgGetRequestAction();
            // Asks for at most 5 focus items for the column.
            action.setSize(5);
            action.setColumnClass(columnId);
            UiUtil.loadData(this, FOCUS_NEWS_LOADER_ID, UiUtil.withBundle("request_action_key", action), rotateImgGetLoaderCallbacks);
        } else {
            // Later calls copy columnId into the existing action again before reloading loader id
            // 1.
            rotateImgGetRequestAction.setColumnClass(columnId);
            UiUtil.loadData(this, FOCUS_NEWS_LOADER_ID);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        UiUtil.logInfo(TAG, "1onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtil.logInfo(TAG, "2onCreate");
    }

    /**
     * Lazily creates the shared action. The click handlers also call it to read the request class,
     * so it is public and never returns null.
     */
    public ListGetRequestAction getListGetRequestAction() {
        if (listGetRequestAction == null) {
            listGetRequestAction = new ListGetRequestAction();
        }
        return listGetRequestAction;
    }

    public RotateImgGetRequestAction getRotateImgGetRequestAction() {
        if (rotateImgGetRequestAction == null) {
            rotateImgGetRequestAction = new RotateImgGetRequestAction();
        }
        return rotateImgGetRequestAction;
    }

}
