/*
 * Drives the password-reset code screen. requestSmsCode posts the mobile number to the
 * findpasswdsms API and starts the view's countdown once a non-null IdentifyingCode is parsed.
 * checkSmsCode posts the mobile number and code to checksms and moves the view to the
 * reset-password screen. Neither request overrides error handling, so failures get only what
 * ApiCallback and JsonCallback do by default.
 */
package cn.fenvonor.news.mvp;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.IdentifyingCode;
import cn.fenvonor.news.bean.Message;
import cn.fenvonor.news.mvp.view.IdentifyingCodeView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;
import cn.fenvonor.news.net.JsonCallback;
import cn.fenvonor.news.ui.activity.ResetPwdIdentifyingCodeActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ResetPwdIdentifyingCodePresenter implements cn.fenvonor.news.mvp.presenter.ResetPwdIdentifyingCodePresenter {

    private IdentifyingCodeView view;

    public ResetPwdIdentifyingCodePresenter(ResetPwdIdentifyingCodeActivity activity) {
        // The activity is kept as the IdentifyingCodeView that both response callbacks call into.
        view = activity;
    }

    @Override
    public void checkSmsCode(String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        ApiClient.request(this, "xxcb.newsv2.member.checksms", map, new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSuccess((ApiResponse) o, call, response);
            }

            public void handleSuccess(ApiResponse<Message> apiResponse, Call call, Response response) {
                // The reply body is never read, so reaching onSuccess alone is enough to move on.
                view.toResetPwdActivity();
            }
        });
    }

    @Override
    public void requestSmsCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // JsonCallback is given IdentifyingCode.class, and the cast in onSuccess relies on the
        // parsed object having that type.
        ApiClient.request(this, "xxcb.newsv2.member.findpasswdsms", map, new JsonCallback(IdentifyingCode.class) {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSuccess((IdentifyingCode) o, call, response);
            }

            public void handleSuccess(IdentifyingCode data, Call call, Response response) {
                // A null parse result leaves the countdown unstarted.
                if(data != null){
                    view.startTimeCount();
                }
            }
        });
    }
}
