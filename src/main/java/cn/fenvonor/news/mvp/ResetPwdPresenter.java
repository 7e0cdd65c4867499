/*
 * Sends a new password for a mobile number to the resetpasswd API. On success it shows a toast,
 * closes the reset activity through FinishableView and posts an EmptyEntity on the app EventBus.
 * The reply body is not read, and failures are left to ApiCallback.
 */
package cn.fenvonor.news.mvp;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.User;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.event.EmptyEntity;
import cn.fenvonor.news.mvp.view.FinishableView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;
import cn.fenvonor.news.ui.activity.ResetPwdActivity;
import cn.fenvonor.news.util.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 重置密码Activity MVP presenter
 */

public class ResetPwdPresenter implements cn.fenvonor.news.mvp.presenter.ResetPwdPresenter {

    private FinishableView view;

    public ResetPwdPresenter(ResetPwdActivity activity) {
        view = activity;
    }

    @Override
    public void resetPassword(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        ApiClient.request(this, "xxcb.newsv2.member.resetpasswd", map, new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSuccess((ApiResponse) o, call, response);
            }

            public void handleSuccess(ApiResponse<User> apiResponse, Call call, Response response) {
                MyApp.getInstance().showLongToast("密码修改成功");
                view.finishActivity();
                // Posted after the activity is finished; the event carries no data, so subscribers
                // only learn that a reset succeeded.
                EventBus.getInstance().post(new EmptyEntity());
            }
        });
    }
}
