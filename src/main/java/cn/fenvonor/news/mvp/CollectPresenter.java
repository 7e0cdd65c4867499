/*
 * Fetches and deletes the logged-in user's collected news items and pushes the results into the
 * collection view. Each request builds a string parameter map that includes the user id from
 * preferences, sends it through ApiClient, and handles the reply in an anonymous ApiCallback that
 * calls back into the view stored by the constructor. loadCollects reloads from page 1 and
 * switches the empty view on or off. loadCollectsPage fetches a page chosen by the caller.
 * deleteCollects sends a batch of ids and then asks the view to drop the selected rows.
 */
package cn.fenvonor.news.mvp;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.Collect;
import cn.fenvonor.news.bean.Message;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.mvp.view.CollectView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;
import cn.fenvonor.news.ui.activity.CollectionActivity;
import cn.fenvonor.news.util.PrefUtils;

import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CollectPresenter implements cn.fenvonor.news.mvp.presenter.CollectPresenter {

    private CollectView view;

    /**
     * The activity is stored as the CollectView, so CollectionActivity must implement that
     * interface.
     */
    public CollectPresenter(CollectionActivity collectionActivity) {
        this.view = collectionActivity;
    }

    @Override
    public void loadCollects(int size) {
        Map<String, String> map = new HashMap<>();
        // The user id comes from preferences with a default of 0, so a user who has not logged in
        // is sent as "0".
        map.put("user_id", PrefUtils.get(MyApp.getInstance(), "user_id", 0) + "");
        // page_no is fixed at 1, so this call always fetches the first page. The size argument
        // sets how many items that page holds.
        map.put("page_no", "" + 1);
        map.put("page_size", size + "");

        ApiClient.request(this, "xxcb.newsv2.member.getcollects", map,
                new ApiCallback<ApiResponse<List<Collect>>>() {
                    // Stopping the refresh in onAfter ties it to the end of the request rather
                    // than to a successful parse.
                    @Override
                    public void onAfter(ApiResponse<List<Collect>> listApiResponse, Exception e) {
                        super.onAfter(listApiResponse, e);
                        view.stopRefresh();
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<Collect>> response, Call call, Response httpResponse) {
                        // A null or empty list shows the empty view. Otherwise the items go to the
                        // view and the empty view is hidden.
                        if (response.list == null || response.list.isEmpty()) {
                            view.showEmptyView();
                        } else {
                            view.updateNewsData(response.list);
                            view.hideEmptyView();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a ConnectException reaches the user as a message. Other errors go
                        // no further than super.onError.
                        if (e != null && e instanceof ConnectException) {
                            view.showError(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadCollectsPage(int page, int size) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PrefUtils.get(MyApp.getInstance(), "user_id", 0) + "");
        // Unlike loadCollects, the page number comes from the caller, for example page 3 with size
        // 10.
        map.put("page_no", page + "");
        map.put("page_size", size + "");

        ApiClient.request(this, "xxcb.newsv2.member.getcollects", map,
                new ApiCallback<ApiResponse<List<Collect>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<Collect>> response, Call call, Response httpResponse) {
                        // Both branches stop the refresh. An empty page leaves the view's data as
                        // it was.
                        if (response.list == null || response.list.isEmpty()) {
                            view.stopRefresh();
                        } else {
                            view.updateNewsData(response.list);
                            view.stopRefresh();
                        }
                    }
                });
    }

    @Override
    public void deleteCollects(String coIds) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PrefUtils.get(MyApp.getInstance(), "user_id", 0) + "");
        // coIds is passed through unchanged, so its format is whatever the caller builds.
        map.put("co_ids", coIds);
        Logger.e("co_ids " + coIds);
        ApiClient.request(this, "xxcb.newsv2.member.batchdelete", map, new ApiCallback<ApiResponse<Message>>() {
            @Override
            public void onSuccess(ApiResponse<Message> response, Call call, Response httpResponse) {
                // The response body is not read. Any successful reply removes the items the view
                // has selected.
                view.deleteSelectedItem();
            }
        });
    }
}
