/*
 * Keeps the bookmark state of the open news item in step with the server. Each method reads the
 * item's fields from the view, sends them with the stored user id to a member collect endpoint,
 * and reports the result to the view. The co_id that collect or checkCollect receives is handed to
 * view.collectSuccess and later sent back by cancelCollect to identify the bookmark.
 */
package cn.fenvonor.news.mvp;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.Collect;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.mvp.view.CollectableItemView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;
import cn.fenvonor.news.net.JsonCallback;
import cn.fenvonor.news.ui.activity.NewsActivity;
import cn.fenvonor.news.util.PrefUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * collect adds the current news to the collection, cancelCollect removes it, checkCollect checks
 * whether it is collected.
 */
public class NewsCollectPresenter implements cn.fenvonor.news.mvp.presenter.NewsCollectPresenter {

    private CollectableItemView view;

    /**
     * NewsActivity is stored as the CollectableItemView, so it must implement that interface.
     */
    public NewsCollectPresenter(NewsActivity newsActivity) {
        this.view = newsActivity;
    }

    @Override
    public void collect() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PrefUtils.get(MyApp.getInstance(), "user_id", 0) + "");
        // The item's id, title, url and title image are sent, so the server has what it needs to
        // list the bookmark later.
        params.put("id", "" + view.getId());
        params.put("title", view.getName());
        params.put("url", view.getUrl());
        params.put("img", view.getTitlePic());
        // cancelCollect uses the same operatorcollect endpoint. Here no type is sent, while
        // cancelCollect adds type=del.
        ApiClient.request(this, "xxcb.newsv2.member.operatorcollect", params,
                new ApiCallback<ApiResponse<Collect>>() {
                    @Override
                    public void onSuccess(ApiResponse<Collect> response, Call call, Response httpResponse) {
                        handleCollectResult(response, call, httpResponse);
                    }

                    private void handleCollectResult(ApiResponse<Collect> response, Call call, Response httpResponse) {
                        // A co_id of 0 changes nothing: the view keeps its state and no toast is
                        // shown.
                        if (response.list.getCo_id() != 0) {
                            view.collectSuccess(true, response.list.getCo_id());
                            MyApp.getInstance().showLongToast("收藏成功");
                        }
                    }
                });
    }

    @Override
    public void cancelCollect() {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", PrefUtils.get(MyApp.getInstance(), "user_id", 0) + "");
        params.put("co_id", view.getCoId() + "");
        params.put("type", "del");

        ApiClient.request(this, "xxcb.newsv2.member.operatorcollect", params,
                new JsonCallback<Collect>(Collect.class) {
                    @Override
                    public void onSuccess(Collect collect, Call call, Response response) {
                        handleCancelResult(collect, call, response);
                    }

                    private void handleCancelResult(Collect collect,
                                                    Call call, Response response) {
                        // A non-zero co_id in the reply marks the view as not collected and shows
                        // a toast. A zero leaves the state as it was.
                        if (collect.getCo_id() != 0) {
                            view.cancelCollect(false);
                            MyApp.getInstance().showLongToast("取消收藏");
                        }
                    }
                });
    }

    @Override
    public void checkCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PrefUtils.get(MyApp.getInstance(), "user_id", 0) + "");
        // The check is by news id and user id, with no co_id, so it works before any co_id is
        // known.
        params.put("id", view.getId() + "");
        ApiClient.request(this, "xxcb.newsv2.member.checkcollect", params,
                new ApiCallback<ApiResponse<Collect>>() {
                    @Override
                    public void onSuccess(ApiResponse<Collect> response, Call call, Response httpResponse) {
                        handleCheckResult(response, call, httpResponse);
                    }

                    private void handleCheckResult(ApiResponse<Collect> response, Call call, Response httpResponse) {
                        // The state changes only when error_type is 0. A co_id of 0 means not
                        // collected. Otherwise the id goes to the view, and its getCoId feeds
                        // cancelCollect.
                        if (response.error_type == 0) {
                            if (response.list.getCo_id() == 0) {
                                view.cancelCollect(false);
                            } else {
                                view.collectSuccess(true, response.list.getCo_id());
                            }
                        }
                    }
                });
    }
}
