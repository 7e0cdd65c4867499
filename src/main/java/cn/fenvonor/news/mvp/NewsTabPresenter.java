/*
 * Loads one news tab's list for a NewsTabFragment and pages further items into its adapter.
 * loadNewsTab can deliver data from the cache through onCacheSuccess and from the network through
 * onSuccess, and both routes end in handleNewsTabResult. The view's isInitCache flag stops a
 * cached result from being applied more than once. Unlike the home feed, only the news list is
 * used. loadMoreNews uses an empty cache key and appends rather than replacing.
 */
package cn.fenvonor.news.mvp;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.NewsList;
import cn.fenvonor.news.mvp.presenter.NewsListPresenter;
import cn.fenvonor.news.mvp.view.NewsListView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;
import cn.fenvonor.news.ui.fragment.NewsTabFragment;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.exception.OkGoException;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewsTabPresenter implements NewsListPresenter {

    private NewsListView view;
    private Context context;

    /**
     * The fragment is stored as the NewsListView, so NewsTabFragment must implement that
     * interface.
     */
    public NewsTabPresenter(Context context, NewsTabFragment fragment) {
        this.view = fragment;
        this.context = context;
    }

    @Override
    public void loadNewsTab(int classId, int type, int size,
                         String nowInfoId, int id, String key, CacheMode cacheMode) {

        Map<String, String> map = new HashMap<>();
        map.put("classid", "" + classId);
        map.put("type", "" + type);
        map.put("size", "" + size);
        // String concatenation turns a null nowInfoId into the text "null".
        map.put("now_info_id", "" + nowInfoId);
        map.put("id", "" + id);

        // key names the cache entry, and cacheMode, an OkGo CacheMode, decides how the cache and
        // the network are combined.
        ApiClient.requestWithCache(this, key, cacheMode,
                "xxcb.newsv2.list.get", map,
                new ApiCallback<ApiResponse<NewsList>>() {
                    @Override
                    public void onCacheSuccess(ApiResponse<NewsList> response, Call call) {
                        handleNewsTabCache(response, call);
                    }

                    @Override
                    public void onSuccess(ApiResponse<NewsList> response, Call call, Response httpResponse) {
                        handleNewsTabResult(response, call, httpResponse);
                    }

                    @Override
                    public void onAfter(@Nullable ApiResponse<NewsList> newsListApiResponse,
                                        @Nullable Exception e) {
                        // After the base handling, finishNewsTabLoad clears the footer and stops
                        // the refresh.
                        super.onAfter(newsListApiResponse, e);
                        finishNewsTabLoad(newsListApiResponse, e);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        // A ConnectException is only logged here. Nothing is shown to the user.
                        if (e != null && e instanceof ConnectException) {
                            Logger.e("没有网络连接");
                        }

                        if (e instanceof OkGoException) {

                        } else if (e instanceof SocketTimeoutException) {

                        }

                    }

                    // Cached data is shown only once, until the view marks its cache as initialised
                    void handleNewsTabCache(ApiResponse<NewsList> response, Call call) {
                        if (!view.isInitCache() && response.list != null) {
                            // Cached data has no HTTP response, so null is passed for httpResponse.
                            handleNewsTabResult(response, call, null);
                            view.setIsInitCache(true);
                        }
                    }

                    @SuppressWarnings("ConstantConditions")
                    private void handleNewsTabResult(ApiResponse<NewsList> response,
                                                     Call call, Response httpResponse) {
                        // A null list leaves the adapter as it was. Otherwise setNewData replaces
                        // its items, and the same list goes to the view.
                        if (response.list != null) {
                            view.getAdapter().setNewData(response.getList().getNews());
                            view.updateNewsData(response.getList().getNews());
                        }

                    }

                    void finishNewsTabLoad(@Nullable ApiResponse<NewsList> newsListApiResponse,
                                           @Nullable Exception e) {
                        // A footer added by loadMoreNews's addFootView is removed, so the next
                        // full load starts without one.
                        view.getAdapter().removeAllFooterView();
                        view.stopRefresh();
                    }
                });
    }

    @Override
    public void loadMoreNews(int classId, int type, int size, String nowInfoId, int id, CacheMode cacheMode) {
        Map<String, String> map = new HashMap<>();
        map.put("classid", "" + classId);
        map.put("type", "" + type);
        map.put("size", "" + size);
        map.put("now_info_id", "" + nowInfoId);
        map.put("id", "" + id);
        // The cache key is empty, so load-more pages are never stored under the tab's key.
        ApiClient.requestWithCache(this, "", cacheMode,
                "xxcb.newsv2.list.get", map,
                new ApiCallback<ApiResponse<NewsList>>() {

                    @Override
                    public void onSuccess(ApiResponse<NewsList> response, Call call,
                                          Response httpResponse) {
                        handleMoreNews(response, call, httpResponse);
                    }

                    @SuppressWarnings("ConstantConditions")
                    private void handleMoreNews(ApiResponse<NewsList> response, Call call, Response httpResponse) {
                        // A null list or an empty news list adds the footer, which marks that
                        // nothing more was loaded.
                        if (response.list == null || response.list.getNews().isEmpty() ||
                                response.list.getNews().size() == 0) {
                            view.addFootView();
                        } else {
                            // addData appends the new page after the items the adapter already
                            // holds.
                            view.getAdapter().addData(response.list.getNews());
                            view.updateNewsData(response.list.getNews());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any error on a load-more request switches the adapter to its
                        // load-more-failed view.
                        view.getAdapter().showLoadMoreFailedView();
                    }
                });
    }


}
