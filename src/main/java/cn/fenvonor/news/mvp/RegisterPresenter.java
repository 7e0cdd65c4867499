/*
 * Runs the two registration requests against the server. requestSmsCode checks the phone number
 * locally, asks for a code, and starts the view's countdown once the server replies successfully.
 * register sends the phone number, password, code and confirmation. On success it opens the
 * profile screen and posts the phone number and password as a KeyValue on the app's EventBus.
 */
package cn.fenvonor.news.mvp;

import android.text.TextUtils;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.IdentifyingCode;
import cn.fenvonor.news.bean.User;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.event.KeyValue;
import cn.fenvonor.news.mvp.view.RegisterView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;
import cn.fenvonor.news.util.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Two-step registration: requestSmsCode asks for the SMS code and register submits the full form.
 */
public class RegisterPresenter implements cn.fenvonor.news.mvp.presenter.RegisterPresenter {

    private RegisterView view;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    @Override
    public void requestSmsCode() {

        // TextUtils.isEmpty is true for both null and "", so either value shows a short toast and
        // sends no request.
        if (TextUtils.isEmpty(view.getTelephone())) {
            MyApp.getInstance().showShortToast("手机号不可为空");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", view.getTelephone());
            ApiClient.request(this, "xxcb.newsv2.member.registerSms", map,
                    new ApiCallback<ApiResponse<IdentifyingCode>>() {
                        @Override
                        public void onSuccess(ApiResponse<IdentifyingCode> response, Call call, Response httpResponse) {
                            handleSmsSent(response, call, httpResponse);
                        }

                        private void handleSmsSent(ApiResponse<IdentifyingCode> response, Call call, Response httpResponse) {
                            // The countdown starts only after the server reports success. The
                            // returned code is not read.
                            view.startTimeCount();
                        }
                    });
        }
    }

    @Override
    public void register() {
        // register does no local check, unlike requestSmsCode. All four fields are sent exactly as
        // the view returns them.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", view.getTelephone());
        map.put("password", view.getPassword());
        map.put("code", view.getIdentifyingCode());
        map.put("repassword", view.getConfirmedPwd());
        ApiClient.request(this, "xxcb.newsv2.member.reg", map,
                new ApiCallback<ApiResponse<User>>() {
                    @Override
                    public void onSuccess(ApiResponse<User> response, Call call, Response httpResponse) {
                        handleRegisterResult(response, call, httpResponse);
                    }

                    private void handleRegisterResult(ApiResponse<User> response, Call call, Response httpResponse) {
                        view.toMeActivity();
                        // The phone number and password are read back from the view after
                        // toMeActivity and posted on the EventBus for any subscriber.
                        KeyValue keyValue = new KeyValue(view.getTelephone(), view.getPassword());
                        EventBus.getInstance().post(keyValue);
                    }
                });
    }
}
