/*
 * Loads the home news feed (list, scroll banner and top item) for a HomeFragment and pages further
 * items into its adapter. loadNewsTab passes a cache key and mode, so data can arrive from the
 * cache through onCacheSuccess and from the network through onSuccess. Both routes end in
 * handleHomeNews. The view's isInitCache flag is the shared state that stops a cached result from
 * being applied more than once. loadMoreNews uses an empty cache key and appends to the adapter
 * instead of replacing its data.
 */
package cn.fenvonor.news.mvp;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.NewsList;
import cn.fenvonor.news.mvp.presenter.NewsListPresenter;
import cn.fenvonor.news.mvp.view.NewsHomeView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;
import cn.fenvonor.news.ui.fragment.HomeFragment;

import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomePresenter implements NewsListPresenter {

    private NewsHomeView view;
    private Context context;

    /**
     * The fragment is stored as the NewsHomeView, so HomeFragment must implement that interface.
     */
    public HomePresenter(Context context, HomeFragment fragment) {
        this.view = fragment;
        this.context = context;
    }

    @Override
    public void loadNewsTab(int classId, int type, int size, String nowInfoId, int id, String key, CacheMode cacheMode) {
        Map<String, String> map = new HashMap<>();
        map.put("classid", classId + "");
        map.put("type", type + "");
        map.put("size", size + "");
        // String concatenation turns a null nowInfoId into the text "null".
        map.put("now_info_id", nowInfoId + "");
        map.put("id", id + "");

        // key names the cache entry. cacheMode, an OkGo CacheMode, decides how the cache and the
        // network are combined for this request.
        ApiClient.requestWithCache(this, key, cacheMode, "xxcb.newsv2.list.get", map,
                new ApiCallback<ApiResponse<NewsList>>() {

                    @Override
                    public void onCacheSuccess(ApiResponse<NewsList> response, Call call) {
                        handleHomeCache(response, call);
                    }

                    @Override
                    public void onSuccess(ApiResponse<NewsList> response, Call call, Response httpResponse) {
                        handleHomeNews(response, call, httpResponse);
                    }

                    @Override
                    public void onAfter(@Nullable ApiResponse<NewsList> newsListApiResponse, @Nullable Exception e) {
                        // After the base handling, finishHomeLoad clears the footer and stops the
                        // refresh.
                        super.onAfter(newsListApiResponse, e);
                        finishHomeLoad(newsListApiResponse, e);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a ConnectException is shown to the user and logged. Other errors
                        // are left to super.onError.
                        if (e != null && e instanceof ConnectException) {
                            view.showError(e.getMessage());
                            Logger.e(e.getMessage());
                        }

                    }

                    // Cached data is shown only once, until the view marks its cache as initialised
                    @SuppressWarnings("ConstantConditions")
                    private void handleHomeCache(ApiResponse<NewsList> response, Call call) {

                        if (!view.isInitCache() && response.list != null) {
                            // Cached data comes without an HTTP response, so null is passed for
                            // httpResponse. handleHomeNews must not read it.
                            handleHomeNews(response, call, null);
                            view.setIsInitCache(true);
                        }

                    }

                    @SuppressWarnings("ConstantConditions")
                    private void handleHomeNews(ApiResponse<NewsList> response, Call call, Response httpResponse) {
                        // setNewData replaces the adapter's items with this list, and the same
                        // list is also passed to the view.
                        if (response.list.getNews() != null) {
                            view.getAdapter().setNewData(response.getList().getNews());
                            view.updateNewsData(response.getList().getNews());
                        }

                        // An empty scroll list hides the banner. Otherwise the banner gets the
                        // scroll items.
                        if (response.list.getScroll().size() == 0 || response.list.getScroll().isEmpty()) {
                            view.setBannerViewGone();
                        } else {
                            view.updateBannerData(response.list.getScroll());
                        }

                        // A null top, or one equal to the empty string, hides the top view. Any
                        // other value is handed to the view.
                        if (response.list.getTop() == null || response.list.getTop().equals("")) {
                            view.setTopViewGone();
                        } else {
                            view.updateTopData(response.list.getTop());
                        }

                    }

                    private void finishHomeLoad(@Nullable ApiResponse<NewsList> newsListApiResponse, @Nullable Exception e) {
                        // A footer added by loadMoreNews's addFootView is removed here, so a fresh
                        // load starts without one.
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
        // The cache key is empty, so load-more pages are never stored under the tab's own key.
        ApiClient.requestWithCache(this, "", cacheMode, "xxcb.newsv2.list.get", map,
                new ApiCallback<ApiResponse<NewsList>>() {

                    @Override
                    public void onSuccess(ApiResponse<NewsList> response, Call call, Response httpResponse) {
                        handleMoreHomeNews(response, call, httpResponse);
                    }

                    @SuppressWarnings("ConstantConditions")
                    private void handleMoreHomeNews(ApiResponse<NewsList> response, Call call, Response httpResponse) {
                        // A null list or a null or empty news list adds the footer. Otherwise the
                        // new items are appended to what the adapter already holds.
                        if (response.list == null || response.list.getNews() == null || response.list.getNews().isEmpty()) {
                            view.addFootView();
                        } else {
                            // addData appends to the adapter, whereas loadNewsTab uses setNewData
                            // to replace its contents.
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
