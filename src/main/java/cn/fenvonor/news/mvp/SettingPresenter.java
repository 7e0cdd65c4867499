/*
 * Keeps the settings screen's QQ, WeChat and Sina Weibo bind toggles in step with the server.
 * loadBindInfo fetches the stored user's bindings and switches on each listed type. bindThirdParty
 * first authorizes through Umeng's UMShareAPI, then sends the platform's id and token to
 * bindthird. unbindThirdParty asks the unbind API to drop one type. Every call reads user_id from
 * PrefUtils with a default of 0, and the strings "qq", "wechat" and "sinaWeiBo" choose which
 * toggle changes. The view is cast to Activity for the Umeng calls, so the SettingActivity passed
 * in must stay usable as one.
 */
package cn.fenvonor.news.mvp;

import android.app.Activity;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.BindInfo;
import cn.fenvonor.news.bean.Message;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.mvp.view.SettingView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;
import cn.fenvonor.news.ui.activity.SettingActivity;
import cn.fenvonor.news.util.PrefUtils;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SettingPresenter implements cn.fenvonor.news.mvp.presenter.SettingPresenter {

    private SettingView view;

    public SettingPresenter(SettingActivity activity) {
        view = activity;
    }

    @Override
    public void loadBindInfo() {
        Map map = new HashMap();
        // A missing stored id is sent as "0"; the empty-string concatenation turns the number into
        // text.
        map.put("user_id", "" + PrefUtils.get(MyApp.getInstance(), "user_id", 0));
        ApiClient.request(this, "xxcb.newsv2.member.getbindinfo", map, new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSuccess((ApiResponse) o, call, response);
            }

            public void handleSuccess(ApiResponse<List<BindInfo>> apiResponse, Call call, Response response) {
                // Only error_type 0 touches the toggles; any other value leaves them as they were.
                if (apiResponse.getError_type() == 0) {
                    // A null list means nothing is bound, so all three toggles are switched off.
                    if (apiResponse.list == null) {
                        view.setToggleBtnChooseStatus(false, false, false);
                    } else {
                        // Entries only switch toggles on. A type absent from a non-null list keeps
                        // its current state, and unknown types are skipped.
                        for (BindInfo info : apiResponse.list) {
                            if (info.getApp_type().equals("qq")) {
                                view.setQQToggleBtnChooseStatus(true);
                            } else if (info.getApp_type().equals("wechat")) {
                                view.setWeixinToggleBtnChooseStatus(true);
                            } else if (info.getApp_type().equals("sinaWeiBo")) {
                                view.setSinaToggleBtnChooseStatus(true);
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    public void bindThirdParty(final String appType, SHARE_MEDIA platform) {
        // The loading dialog is shown in onStart. It is hidden on error, on cancel, and after the
        // bind request succeeds or fails.
        UMShareAPI.get((Activity) view).getPlatformInfo((Activity) view, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA sharePlatform) {
                view.showLoadingDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA sharePlatform, int action, final Map<String, String> map) {
                // only the keys are logged, the values hold the access token
                Logger.e("userinfo " + map.keySet());
                // WeChat returns its id under "openid"; every other platform is read from "uid".
                String openId;
                if (appType.equals("wechat")) {
                    openId = map.get("openid");
                } else {
                    openId = map.get("uid");
                }

                // A missing token is sent as an empty string rather than null.
                String token = map.get("accessToken");
                if (token == null) {
                    token = "";
                }
                Map params = new HashMap();
                params.put("open_id", openId);
                params.put("app_type", appType);
                params.put("access_token", token);
                params.put("login_ip", MyApp.getInstance().getIpAddress());
                params.put("user_name", map.get("name"));
                params.put("user_id", "" + PrefUtils.get(MyApp.getInstance(), "user_id", 0));

                // Here this is the UMAuthListener, so the listener, not the presenter, is the
                // first argument ApiClient gets.
                ApiClient.request(this, "xxcb.newsv2.member.bindthird", params, new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, Call call, Response response) {
                        handleSuccess((ApiResponse) o, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError runs first so ApiCallback's own error handling still
                        // happens before the dialog is hidden.
                        super.onError(call, response, e);
                        view.hideLoadingDialog();
                    }

                    public void handleSuccess(ApiResponse<Message> apiResponse, Call call, Response response) {
                        MyApp.getInstance().showLongToast("绑定成功");
                        view.hideLoadingDialog();
                        // An appType other than the three known strings still shows the toast and
                        // hides the dialog but changes no toggle.
                        switch (appType) {
                            case "qq":
                                view.setQQToggleBtnChooseStatus(true);
                                break;
                            case "wechat":
                                view.setWeixinToggleBtnChooseStatus(true);
                                break;
                            case "sinaWeiBo":
                                view.setSinaToggleBtnChooseStatus(true);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA sharePlatform, int action, Throwable throwable) {
                // An authorization failure leaves the toggle untouched, whereas onCancel below
                // switches it off.
                MyApp.getInstance().showLongToast("绑定失败");
                view.hideLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA sharePlatform, int action) {
                MyApp.getInstance().showLongToast("绑定取消");
                view.hideLoadingDialog();
                // Cancelling sets the matching toggle back to off.
                switch (appType) {
                    case "qq":
                        view.setQQToggleBtnChooseStatus(false);
                        break;
                    case "wechat":
                        view.setWeixinToggleBtnChooseStatus(false);
                        break;
                    case "sinaWeiBo":
                        view.setSinaToggleBtnChooseStatus(false);
                        break;
                }
            }
        });
    }

    @Override
    public void unbindThirdParty(final String appType) {
        Map map = new HashMap();
        map.put("app_type", appType);
        map.put("login_ip", MyApp.getInstance().getIpAddress());
        map.put("user_id", "" + PrefUtils.get(MyApp.getInstance(), "user_id", 0));

        ApiClient.request(this, "xxcb.newsv2.member.unbind", map, new ApiCallback() {
            @Override
            public void onSuccess(Object o, Call call, Response response) {
                handleSuccess((ApiResponse) o, call, response);
            }

            public void handleSuccess(ApiResponse<Message> apiResponse, Call call, Response response) {
                MyApp.getInstance().showLongToast("解绑成功");
                // The toggle goes off only after the server replies with success; this request has
                // no error override, so a failure leaves it on.
                switch (appType) {
                    case "qq":
                        view.setQQToggleBtnChooseStatus(false);
                        break;
                    case "wechat":
                        view.setWeixinToggleBtnChooseStatus(false);
                        break;
                    case "sinaWeiBo":
                        view.setSinaToggleBtnChooseStatus(false);
                        break;
                }
            }
        });
    }
}
