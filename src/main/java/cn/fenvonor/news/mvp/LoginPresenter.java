/*
 * Handles the account session for the profile screen: password login, third-party login through
 * the Umeng social SDK, logout and avatar upload. Both login paths end in saveLoginInfo. It
 * updates the view and writes login, user_id, avatar and telephone to preferences, and the other
 * presenters read user_id from there for their requests. logout clears login and user_id, and
 * uploadAvatar reads user_id to tag the upload. The view is cast to Activity for the Umeng calls,
 * so it must be an Activity as well as a LoginView.
 */
package cn.fenvonor.news.mvp;

import android.app.Activity;

import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.Message;
import cn.fenvonor.news.bean.User;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.mvp.view.LoginView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;
import cn.fenvonor.news.ui.activity.MeActivity;
import cn.fenvonor.news.util.PrefUtils;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPresenter implements cn.fenvonor.news.mvp.presenter.LoginPresenter {

    private LoginView view;

    /**
     * MeActivity is stored as the LoginView, so it must implement that interface.
     */
    public LoginPresenter(MeActivity view) {
        this.view = view;
    }

    @Override
    public void login() {

        Map<String, String> map = new HashMap<>();
        // The user name field is sent under the "mobile" key.
        map.put("mobile", view.getUserName());
        map.put("password", view.getPassword());

        ApiClient.request(this, "xxcb.newsv2.member.login", map,
                new ApiCallback<ApiResponse<User>>() {
                    @Override
                    public void onSuccess(ApiResponse<User> response, Call call, Response httpResponse) {
                        handleLoginResult(response, call, httpResponse);
                    }

                    @SuppressWarnings("ConstantConditions")
                    private void handleLoginResult(ApiResponse<User> response, Call call, Response httpResponse) {
                        // For a password login, the returned user, isMobileLogin true, and the
                        // returned mobile and avatar are passed on. The mobile becomes the shown
                        // name.
                        saveLoginInfo(response.getList(), true, response.getList().getMobile(),
                                response.getList().getAvatar());
                    }
                });

    }

    /**
     * Order matters for the view: it switches to the logged-in state and shows the avatar before
     * the preferences are written, and the loading dialog closes last. A null avatar is not
     * stored, but showAvatar still receives it.
     */
    private void saveLoginInfo(User user, boolean isMobileLogin,
                               String user_name, String avatar) {
        view.toLoginView(user_name, isMobileLogin);
        if (avatar != null) {
            PrefUtils.put(MyApp.getInstance(), "avatar", avatar);
        }
        view.showAvatar(avatar);
        PrefUtils.put(MyApp.getInstance(), "login", true);
        PrefUtils.put(MyApp.getInstance(), "user_id", user.getUser_id());
        // For a third-party login, user_name was set to the platform's name before this call, so
        // that name is what gets stored as telephone.
        if (isMobileLogin) {
            PrefUtils.put(MyApp.getInstance(), "telephone", user.getMobile());
        } else {
            PrefUtils.put(MyApp.getInstance(), "telephone", user.getUser_name());
        }
        view.hideLoadingDialog();
    }

    @Override
    public void logout() {
        // The quit request carries an empty parameter map, with no user id.
        ApiClient.request(this, "xxcb.newsv2.member.quit", new HashMap<String, String>(),
                new ApiCallback<ApiResponse<Message>>() {
                    @Override
                    public void onSuccess(ApiResponse<Message> response, Call call, Response httpResponse) {
                        handleLogoutResult(response, call, httpResponse);
                    }

                    private void handleLogoutResult(ApiResponse<Message> response, Call call, Response httpResponse) {
                        // After the view switches, login becomes false and user_id is removed, so
                        // later reads of user_id fall back to their default of 0.
                        view.toUnloginView();
                        PrefUtils.put(MyApp.getInstance(), "login", false);
                        PrefUtils.remove(MyApp.getInstance(), "user_id");
                        view.cleanUserNameAndPassword();
                    }
                });
    }

    @Override
    public void uploadAvatar(String imgPath) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PrefUtils.get(MyApp.getInstance(), "user_id", 0) + "");
        // imgPath is sent as given under the "img" key.
        params.put("img", imgPath);
        ApiClient.request(this, "xxcb.newsv2.member.createavatar", params,
                new ApiCallback<ApiResponse<User>>() {

                    @Override
                    public void onSuccess(ApiResponse<User> response, Call call, Response httpResponse) {
                        handleAvatarUploaded(response, call, httpResponse);

                    }

                    private void handleAvatarUploaded(ApiResponse<User> response, Call call, Response httpResponse) {
                        // A null list leaves both the stored avatar and the view unchanged.
                        if (response.list != null) {
                            PrefUtils.put(MyApp.getInstance(), "avatar", response.list.getAvatar());
                            view.showAvatar(response.list.getAvatar());
                        }
                    }
                });
    }

    @Override
    public void loginWithThirdParty(String type, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        // appType is the final copy of type read inside the listeners. Only the exact value
        // "wechat" selects the openid key below.
        final String appType = type;
        UMShareAPI.get(((Activity) view)).getPlatformInfo(((Activity) (view)), platform,
                new UMAuthListener() {

                    @Override
                    public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {
                        Logger.w("info onStart");
                        // The loading dialog opened here is closed again by each outcome handled
                        // below: platform error, cancel, thirdlogin error, a user id of 0, or
                        // saveLoginInfo.
                        view.showLoadingDialog();

                    }

                    @Override
                    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Map<String, String> map) {

                        // Only the keys are logged so that tokens stay out of the log
                        Logger.w("info " + map.keySet().toString());
                        // With type "wechat" the id comes from the "openid" entry. Any other type,
                        // for example "qq", uses "uid".
                        final String openId = appType.equals("wechat") ? map.get("openid") : map.get("uid");
                        final String userName = map.get("name");
                        final String avatar = map.get("iconurl");
                        String accessToken = map.get("accessToken");
                        // A missing accessToken is sent as an empty string rather than being left
                        // out.
                        String appAccessToken = accessToken == null ? "" : accessToken;

                        Map<String, String> params = new HashMap<>();
                        params.put("open_id", openId);
                        params.put("app_type", appType);
                        params.put("access_token", appAccessToken);
                        params.put("login_ip", MyApp.getInstance().getIpAddress());
                        params.put("user_name", userName);
                        ApiClient.request(this, "xxcb.newsv2.member.thirdlogin", params,
                                new ApiCallback<ApiResponse<User>>() {

                                    @Override
                                    public void onSuccess(ApiResponse<User> response,
                                                          Call call, Response httpResponse) {
                                        handleThirdPartyResult(response, call, httpResponse);
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        view.hideLoadingDialog();
                                    }

                                    private void handleThirdPartyResult(ApiResponse<User> response,
                                                                        Call call, Response httpResponse) {

                                        // A user id of 0 saves nothing and only closes the loading
                                        // dialog opened in onStart.
                                        if (response.list.getUser_id() != 0) {
                                            // The platform's name replaces the returned user_name,
                                            // so saveLoginInfo's non-mobile branch stores that
                                            // name as telephone.
                                            response.list.setUser_name(userName);
                                            saveLoginInfo(response.list, false, userName, avatar);
                                        } else {
                                            view.hideLoadingDialog();
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Throwable throwable) {
                        Logger.w("info " + throwable.getMessage());
                        // A failure from the platform shows a long toast and closes the loading
                        // dialog. No server request is made.
                        MyApp.getInstance().showLongToast("登录失败");
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform, int action) {
                        // A cancel at the platform also shows a toast and closes the dialog, with
                        // no server request.
                        MyApp.getInstance().showLongToast("取消登录");
                        view.hideLoadingDialog();
                    }
                });
    }

}
