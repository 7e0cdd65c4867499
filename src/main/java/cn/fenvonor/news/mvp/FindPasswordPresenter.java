/*
 * Drives the forgot-password screen. Each method reads the account text from the view, posts it to
 * one recovery endpoint, and moves the view on when the server replies successfully. The view
 * passed to the constructor is the only state the two requests share.
 */
package cn.fenvonor.news.mvp;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.IdentifyingCode;
import cn.fenvonor.news.bean.Message;
import cn.fenvonor.news.mvp.view.ForgetPwdView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The same account field serves both paths: requestSmsCode sends it as a mobile number for an
 * SMS code, recoverByEmail as an email address.
 */
public class FindPasswordPresenter implements cn.fenvonor.news.mvp.presenter.FindPasswordPresenter {

    private ForgetPwdView view;

    public FindPasswordPresenter(ForgetPwdView view) {
        this.view = view;
    }

    @Override
    public void requestSmsCode() {

        Map<String, String> map = new HashMap<>();
        // The account text is sent under the "mobile" key for the SMS path.
        map.put("mobile", view.getAccount());
        ApiClient.request(this, "xxcb.newsv2.member.findpasswdsms", map,
                new ApiCallback<ApiResponse<IdentifyingCode>>() {
                    @Override
                    public void onSuccess(ApiResponse<IdentifyingCode> response, Call call, Response httpResponse) {
                        handleFindSmsSent(response, call, httpResponse);
                    }

                    private void handleFindSmsSent(ApiResponse<IdentifyingCode> response, Call call, Response httpResponse) {
                        // The returned code is not read. The view opens the code-entry screen
                        // first and then clears the account field.
                        view.toIdentifyingCodeActivity();
                        view.cleanAccount();
                    }
                });

    }

    @Override
    public void recoverByEmail() {

        Map<String, String> map = new HashMap<>();
        // The same account text is sent under the "email" key.
        map.put("email", view.getAccount());
        ApiClient.request(this, "xxcb.newsv2.member.findByEmail", map,
                new ApiCallback<ApiResponse<Message>>() {
                    @Override
                    public void onSuccess(ApiResponse<Message> response, Call call, Response httpResponse) {
                        handleFindByEmailResult(response, call, httpResponse);
                    }

                    private void handleFindByEmailResult(ApiResponse<Message> response, Call call, Response httpResponse) {
                        // The reply's message is not used. Success only shows the view's dialog.
                        view.showDialog();
                    }
                });


    }
}
