/*
 * Shows one news column as a pull-to-refresh list with a rotating image pager as its header.
 * onCreateView reads the column id and API and injects the list view. onActivityCreated then
 * builds the header, adapters and listeners and loads both feeds. Pulling down fetches rotating
 * images plus items newer than the current list, and pulling up fetches older items. Two AsyncTask
 * subclasses call the API off the main thread, then merge results into the shared lists and notify
 * the adapters that display them. Taps on list rows or on the pager open the chosen item through
 * UiUtil.showNews.
 */
package cn.fenvonor.news.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.api.RotateImgGetRequestAction;
import cn.fenvonor.news.api.RotateImgGetRequestResult;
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

public class NewsColumnFragment extends Fragment {
    private static final String TAG = NewsColumnFragment.class.getSimpleName();
    private static final String COLUMNID = "COLUMNID";
    /**
     * Column id sent as the request class in every list and image request; it is set from the
     * arguments bundle in onCreateView.
     */
    private int columnId;
    private NewsApi newsApi;
    @InjectView(R.id.list)
    PullToRefreshListViewEx refreshListView;
    private FocusNewsAdapter focusNewsAdapter;
    private NewsAdapter newsInfoListAdapter;
    /**
     * Backing list for NewsAdapter, changed in place by ListGetTask, with the newest items kept at
     * index 0.
     */
    private List<NewsInfo> newsInfoList = new ArrayList<NewsInfo>();
    /**
     * Backing list for FocusNewsAdapter, cleared and refilled as a whole on each non-empty image
     * result.
     */
    private List<RotateImgInfo> focusNewsList = new ArrayList<RotateImgInfo>();
    /**
     * One request object reused by every list load; fresh and more loads overwrite its type and
     * ids before each execute.
     */
    private ListGetRequestAction listGetRequestAction;
    private RotateImgGetRequestAction rotateImgGetRequestAction;
    private ViewPagerEx focusNewsViewPager;

    private CirclePageIndicator mIndicator;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // ListView positions count header views, including the focus pager added in init, so
            // the position is mapped through UiUtil.getRealPosition before indexing newsInfoList.
            NewsInfo newsInfo = newsInfoList.get(UiUtil.getRealPosition(refreshListView.getRefreshableView(),position));
            UiUtil.showNews(getActivity(),newsInfo,getListGetRequestAction().getRequestClass());

        }
    };

    /**
     * Stores the column id in the arguments bundle, which Android restores when it recreates the
     * fragment, so onCreateView can read it back.
     */
    public static Fragment instance(int columnId) {
        Fragment fragment = new NewsColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COLUMNID, columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run before init: it sets columnId, binds refreshListView through ButterKnife and
     * fetches newsApi, and init and the loaders use all of these.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UiUtil.logInfo(TAG,"3onCreateView");
        columnId = getArguments().getInt(COLUMNID);
        View view=inflater.inflate(R.layout.news_list_fragment,null);
        ButterKnife.inject(this,view);
        newsApi= UiUtil.getNewsApp(getActivity().getApplication()).getAppApi();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UiUtil.logInfo(TAG,"4onActivityCreated");
        init();
    }

    /**
     * Shows or hides the pager and indicator together; GONE rather than INVISIBLE, so a hidden
     * header takes no space.
     */
    private void enableFocusView(boolean enable){
        int value=enable?View.VISIBLE:View.GONE;
        focusNewsViewPager.setVisibility(value);
        mIndicator.setVisibility(value);
    }
    private void init(){

        final ListView mListView =  refreshListView.getRefreshableView();
        setOnRefreshListener();
        View focusNewsView= LayoutInflater.from(getActivity()).inflate(R.layout.focus_news_view,null);
        focusNewsViewPager = ButterKnife.findById(focusNewsView, R.id.viewpager);
        mIndicator = ButterKnife.findById(focusNewsView, R.id.indicator);
        // The header starts hidden and is shown only once RotateImgGetTask receives at least one
        // image.
        enableFocusView(false);
        focusNewsList.clear();
        // The adapter receives focusNewsList itself, so later clear and addAll calls on that list,
        // followed by notifyDataSetChanged, update the pager.
        focusNewsAdapter=new FocusNewsAdapter(getActivity(),focusNewsList);
        focusNewsViewPager.setAdapter(focusNewsAdapter);
        focusNewsViewPager.setOnSingleTouchListener(new ViewPagerEx.OnSingleTouchListener() {
            @Override
            public void onSingleTouch() {
                // The current page index is used directly as an index into focusNewsList, the list
                // the pager's adapter is built on.
                int position=focusNewsViewPager.getCurrentItem();
                RotateImgInfo rotateImgInfo=focusNewsList.get(position);
                UiUtil.showNews(getActivity(),rotateImgInfo,String.valueOf(getListGetRequestAction().getRequestClass()));
            }
        });
        // addHeaderView is called before setAdapter, which ListView requires on older Android
        // releases.
        mListView.addHeaderView(focusNewsView);
        newsInfoListAdapter =new NewsAdapter(getActivity(),newsInfoList);
        mListView.setAdapter(newsInfoListAdapter);
        mListView.setOnItemClickListener(onItemClickListener);
        focusNewsList.clear();
        newsInfoList.clear();
        // The first load takes the same path as a pull-down refresh.
        getFreshData();

    }

    private void setOnRefreshListener(){
        // Set a listener to be invoked when the list should be refreshed.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the pull-down header with the current date and time before reloading.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Do work to refresh the list here.
                getFreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMoreNews();
            }
        });
    }

    private void getLocalData(){

    }

    /**
     * Starts the image and list requests as two independent tasks; neither waits for the other,
     * and they may finish in either order.
     */
    private void getFreshData(){
        loadFocusNewsFromServer();
        loadFreshNewsFromServer();
    }


    private void getMoreNews(){
        getListGetRequestAction();
        // The ids returned by UiUtil.getMinIds are copied into the request as its now-ids, the
        // reference point for the MORE load.
        IdsInfo idsInfo=UiUtil.getMinIds(newsInfoList);
        // 20: load older items, appended at the end
        listGetRequestAction.setRequestType(ListGetRequestType.MORE);
        listGetRequestAction.setRequestClass(String.valueOf(columnId));
        listGetRequestAction.setNowImgId(idsInfo.getNowImgId());
        listGetRequestAction.setNowInfoId(idsInfo.getNowInfoId());
        listGetRequestAction.setNowSpecialId(idsInfo.getNowSpecialId());
        // A new task is created on each call because an AsyncTask instance can be executed only
        // once.
        new ListGetTask(newsApi).execute(listGetRequestAction);
    }

    private void  loadFreshNewsFromServer(){
        getListGetRequestAction();
        // Same steps as getMoreNews, but with UiUtil.getMaxIds and type LATEST; on the first load
        // newsInfoList is empty when the ids are taken.
        IdsInfo idsInfo=UiUtil.getMaxIds(newsInfoList);
        // 10: load newer items, inserted at the top
        listGetRequestAction.setRequestType(ListGetRequestType.LATEST);
        listGetRequestAction.setRequestClass(String.valueOf(columnId));
        listGetRequestAction.setNowImgId(idsInfo.getNowImgId());
        listGetRequestAction.setNowInfoId(idsInfo.getNowInfoId());
        listGetRequestAction.setNowSpecialId(idsInfo.getNowSpecialId());
        new ListGetTask(newsApi).execute(listGetRequestAction);
    }


    /**
     * Reuses one image request action; each call sets size 5 and the current column before
     * starting a new task.
     */
    private void  loadFocusNewsFromServer(){
        getRotateImgGetRequestAction();
        rotateImgGetRequestAction.setSize(5);
        rotateImgGetRequestAction.setColumnClass(String.valueOf(columnId));
        new RotateImgGetTask(newsApi).execute(rotateImgGetRequestAction);
    }


    /**
     * Lazily creates the shared list action; callers invoke this for its side effect before using
     * the listGetRequestAction field directly.
     */
    private ListGetRequestAction getListGetRequestAction(){
        if(listGetRequestAction==null){
           listGetRequestAction=new ListGetRequestAction();
           // Every request asks for one page of REQUEST_NEWS_COUNT items.
           listGetRequestAction.setRequestSize(Constants.Values.REQUEST_NEWS_COUNT);
        }
        return listGetRequestAction;
    }

    private RotateImgGetRequestAction getRotateImgGetRequestAction(){
        if(rotateImgGetRequestAction==null){
            rotateImgGetRequestAction=new RotateImgGetRequestAction();
        }
        return rotateImgGetRequestAction;
    }

    /**
     * Runs one list request off the main thread and merges the result into newsInfoList on the
     * main thread.
     */
    class ListGetTask extends AsyncTask<ListGetRequestAction,Integer,ListGetRequestResult> {
        private NewsApi newsApi;
        public ListGetTask(NewsApi newsApi) {
            this.newsApi = newsApi;
        }

        @Override
        protected ListGetRequestResult doInBackground(ListGetRequestAction... params) {
            // Only the first action is used; the fragment passes exactly one in each of its
            // execute calls.
            return newsApi.listGet(params[0]);
        }

        @Override
        protected void onPostExecute(ListGetRequestResult data) {
            // A null result, or a null or empty list, leaves newsInfoList and the adapter
            // untouched.
            if(data!=null){
                List<NewsInfo> list=data.getList();
                if(list!=null && list.size()>0){
                    UiUtil.logInfo("Loader","listGet data size:"+list.size());

                    // The type is read from the fragment's shared listGetRequestAction when the
                    // task completes. Example: list [A,B] with result [C,D] gives [C,D,A,B] for
                    // LATEST and [A,B,C,D] for MORE.
                    if(listGetRequestAction.getRequestType()==ListGetRequestType.LATEST){
                        newsInfoList.addAll(0,list);

                    }else if(listGetRequestAction.getRequestType()==ListGetRequestType.MORE){
                        newsInfoList.addAll(list);
                    }
                    newsInfoListAdapter.notifyDataSetChanged();
                }
            }
            // Call onRefreshComplete when the list has been refreshed.
            refreshListView.post(new Runnable() {

                @Override
                public void run() {

                    // Posted to the list's message queue and reached on every result, including
                    // null or empty ones, so the pull-to-refresh indicator stops in each case.
                    refreshListView.onRefreshComplete();

                }
            });
        }
    }


    /**
     * Loads the rotating images for the header off the main thread and swaps them into
     * focusNewsList on the main thread.
     */
    class RotateImgGetTask extends AsyncTask<RotateImgGetRequestAction,Integer,RotateImgGetRequestResult> {
        private NewsApi newsApi;
        public RotateImgGetTask(NewsApi newsApi) {
            this.newsApi = newsApi;
        }

        @Override
        protected RotateImgGetRequestResult doInBackground(RotateImgGetRequestAction... params) {
            UiUtil.logInfo("Loader","doInBackground:"+params[0].getColumnClass());
            return newsApi.rotateImgGet(params[0]);
        }

        @Override
        protected void onPostExecute(RotateImgGetRequestResult data) {
            UiUtil.logInfo("Loader","onPostExecute");
            if(data!=null){
                List<RotateImgInfo> list=data.getList();
                if(list!=null && list.size()>0){
                    UiUtil.logInfo("Loader","rotateImgGet data size:"+list.size());
                    // The indicator is attached to the pager before the list is refilled; the
                    // pager keeps the same adapter and list object throughout.
                    focusNewsList.clear();
                    mIndicator.setViewPager(focusNewsViewPager);
                    focusNewsList.addAll(list);
                    focusNewsAdapter.notifyDataSetChanged();
                    enableFocusView(true);
                }else {
                    // With no images, the page-change listener is removed and the header keeps its
                    // previous visibility.
                    focusNewsViewPager.setOnPageChangeListener(null);
                }

                // Runs for any non-null result, empty or not; a null result leaves the list's
                // visibility as it was.
                refreshListView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Only sets the field; onCreateView later replaces columnId with the value from the arguments
     * bundle.
     */
    public void initData(int columnId) {
        this.columnId=columnId;
    }


}
