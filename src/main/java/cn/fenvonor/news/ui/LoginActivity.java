/*
 * Signs a user in, either with email and password through a loader, or through Sina Weibo or
 * Tencent Weibo via ShareSDK. The resulting User goes back to the caller as a Parcelable "user"
 * extra with RESULT_OK. onCreate starts ShareSDK, binds the views and routes their clicks through
 * one listener, and onDestroy stops ShareSDK. Email login fills a shared UserLoginRequestAction
 * that the login loader reads when it is created; on success the user is also stored on the
 * application object. Third-party login reuses a stored platform session that has a user id;
 * otherwise it requests user info and finishes in onComplete or onError.
 */
package cn.fenvonor.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.fenvonor.news.R;
import cn.fenvonor.news.api.UserGetRequestAction;
import cn.fenvonor.news.api.UserGetRequestResult;
import cn.fenvonor.news.api.UserLoginRequestAction;
import cn.fenvonor.news.api.UserLoginRequestResult;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.loader.MemberGetLoader;
import cn.fenvonor.news.loader.UserLoginLoader;
import cn.fenvonor.news.model.User;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.widget.TitleBar;

import com.andreabaccega.widget.FormEditText;

import java.util.HashMap;

public class LoginActivity extends FragmentActivity implements PlatformActionListener {

    private final static int MEMBER_LOGIN_LOADER_ID = 0;
    private final static int MEMBER_GET_LOADER_ID = 1;
    /**
     * Request code for RegisterActivity. onActivityResult acts only on results that carry this
     * code.
     */
    private final static int REGISTER_REQUEST_CODE = 3;
    public final static int LOGIN_REQUEST_CODE = 2;

    @InjectView(R.id.titlebar)
    TitleBar titleBar;

    @InjectView(R.id.action_register)
    View actionRegister;

    @InjectView(R.id.action_login)
    View actionLogin;

    @InjectView(R.id.input_email)
    FormEditText inputEmail;

    @InjectView(R.id.input_password)
    FormEditText inputPassword;

    @InjectView(R.id.action_sina)
    View actionSina;

    @InjectView(R.id.action_qq)
    View actionQQ;

    /**
     * Reused across login attempts: login overwrites its email and password each time. The login
     * loader reads this same field, not the Bundle.
     */
    private UserLoginRequestAction userLoginRequestAction;
    private UserGetRequestAction userGetRequestAction;
    private NewsApp newsApp;

    /**
     * One click handler serves the title bar's left action and the four buttons, dispatching on
     * view id. Ids that match no branch do nothing.
     */
    private View.OnClickListener viewOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int viewId = v.getId();

            if (R.id.action_back_mask == viewId) {
                finish();
            } else if (R.id.action_register == viewId) {
                startActivityForResult(new Intent(LoginActivity.this, RegisterActivity.class), REGISTER_REQUEST_CODE);
            } else if (R.id.action_login == viewId) {
                FormEditText[] allFields = { inputEmail, inputPassword };
                // The request is sent only when both fields pass their FormEditText validation.
                boolean allValid = UiUtil.ValidForm(allFields);
                if (allValid) {
                    String emailVal = UiUtil.getEditTextValue(inputEmail);
                    String passwordVal = UiUtil.getEditTextValue(inputPassword);
                    login(emailVal, passwordVal);
                }
            } else if (R.id.action_sina == viewId) {
                authorize(new SinaWeibo(LoginActivity.this));
            } else if (R.id.action_qq == viewId) {
                authorize(new TencentWeibo(LoginActivity.this));
            }

        }
    };

    /**
     * A saved session is used directly when it is valid and has a non-empty user id. The User is
     * then built from the stored name and id (plus the icon for Sina) and returned at once. If the
     * stored platform name matches neither Weibo, it returns with no result. In every other case
     * it falls through to an SSO user-info request, whose outcome arrives in onComplete, onError
     * or onCancel.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        if (plat.isValid()) {
            PlatformDb platDb = plat.getDb();

            String userId = platDb.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                if (SinaWeibo.NAME.equals(platDb.getPlatformNname())) {
                    User user = User.instanceOfSinaWeibo(platDb.getUserName(), platDb.getUserId(), platDb.getUserIcon());
                    thirdAuthorized("通过新浪微账号博登录成功");
                    UiUtil.setActivityResult(LoginActivity.this, RESULT_OK, UiUtil.setIntentParcelable("user", user));
                } else if (TencentWeibo.NAME.equals(platDb.getPlatformNname())) {
                    User user = User.instanceOfQQWeibo(platDb.getUserName(), platDb.getUserId());
                    thirdAuthorized("通过腾讯微账号博登录成功");
                    UiUtil.setActivityResult(LoginActivity.this, RESULT_OK, UiUtil.setIntentParcelable("user", user));
                }
                return;
            }
        }

        // The listener has to be in place before showUser, so the user-info result reaches this
        // activity.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful registration is passed on, reusing the registered User as this
        // screen's own result. RegisterActivity's OK result is expected to carry an intent with
        // the "user" extra.
        if (RESULT_OK == resultCode && REGISTER_REQUEST_CODE == requestCode) {
            User user = data.getParcelableExtra("user");
            UiUtil.setActivityResult(LoginActivity.this, RESULT_OK, UiUtil.setIntentParcelable("user", user));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ShareSDK is started before any platform object can be created by a click, and it is
        // stopped again in onDestroy.
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, since the fields are looked up in the inflated
        // layout. It must also come before the listener setup below, which dereferences them.
        ButterKnife.inject(this);

        newsApp = UiUtil.getNewsApp(getApplication());

        titleBar.setLeftActionOnClickListener(viewOnClickListener);

        actionRegister.setOnClickListener(viewOnClickListener);
        actionLogin.setOnClickListener(viewOnClickListener);
        actionSina.setOnClickListener(viewOnClickListener);
        actionQQ.setOnClickListener(viewOnClickListener);
    }

    @Override
    protected void onDestroy() {
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    private void login(String email, String password) {

        // Called only so that the shared request action exists before its setters run. It is also
        // put into the Bundle under "request_action_key".
        getUserLoginRequestAction();

        userLoginRequestAction.setPassword(password);
        userLoginRequestAction.setEmail(email);
        UiUtil.loadData(LoginActivity.this, MEMBER_LOGIN_LOADER_ID, UiUtil.withBundle("request_action_key", userLoginRequestAction), userLoginLoaderCallbacks);
    }

    /**
     * Creates the request action on first use and returns the same instance afterwards.
     */
    public UserLoginRequestAction getUserLoginRequestAction() {
        if (userLoginRequestAction == null) {
            userLoginRequestAction = new UserLoginRequestAction();
        }
        return userLoginRequestAction;
    }

    public UserGetRequestAction getUserGetRequestAction() {
        if (userGetRequestAction == null) {
            userGetRequestAction = new UserGetRequestAction();
        }
        return userGetRequestAction;
    }

    /**
     * Callbacks for the email login loader. The loader is built from the shared request action
     * field, so login must fill that field before starting the loader.
     */
    private LoaderManager.LoaderCallbacks<UserLoginRequestResult> userLoginLoaderCallbacks = new LoaderManager.LoaderCallbacks<UserLoginRequestResult>() {
        @Override
        public Loader<UserLoginRequestResult> onCreateLoader(int id, Bundle bundle) {
            return new UserLoginLoader(getApplicationContext(), userLoginRequestAction);
        }

        @Override
        public void onLoadFinished(Loader<UserLoginRequestResult> loader, UserLoginRequestResult userLoginRequestResult) {
            if (userLoginRequestResult != null) {
                // An error type of "0" counts as success, and any other value shows the returned
                // error message. A null result is ignored. On success the numeric user id becomes
                // a String and no icon is passed.
                if (userLoginRequestResult.getErrorType().equals("0")) {
                    User user = User.instanceOfLoginSuccess(String.valueOf(userLoginRequestResult.getUserId()), userLoginRequestResult.getEmail(), userLoginRequestResult.getUserName(), null);
                    newsApp.setLoginUser(user, false);
                    UiUtil.setActivityResult(LoginActivity.this, RESULT_OK, UiUtil.setIntentParcelable("user", user));
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // On failure, the soft keyboard is toggled before the alert appears, but only
                    // if the input method is active.
                    if (imm.isActive()) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.SHOW_FORCED);
                    }

                    UiUtil.alert(LoginActivity.this, userLoginRequestResult.getErrorMsg());

                }
            }
        }

        @Override
        public void onLoaderReset(Loader<UserLoginRequestResult> loader) {

        }
    };

    /**
     * Builds a MemberGetLoader from the user-get request action field. Its finish and reset
     * callbacks take no action.
     */
    private LoaderManager.LoaderCallbacks<UserGetRequestResult> userGetLoaderCallbacks = new LoaderManager.LoaderCallbacks<UserGetRequestResult>() {
        @Override
        public Loader<UserGetRequestResult> onCreateLoader(int id, Bundle bundle) {
            return new MemberGetLoader(getApplicationContext(), userGetRequestAction);
        }

        @Override
        public void onLoadFinished(Loader<UserGetRequestResult> loader, UserGetRequestResult userGetRequestResult) {

        }

        @Override
        public void onLoaderReset(Loader<UserGetRequestResult> loader) {

        }
    };

    //以下为分享平台登录

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only user-info completions are handled. For Sina, the name comes from "name" and both
        // remaining User arguments come from "id"; for Tencent, the values come from "nick" and
        // "openid". Each key is read with toString, so it must be present. Any other platform gets
        // a message and has its stored account removed.
        if (action == Platform.ACTION_USER_INFOR) {

            if (platform.getName().equals(SinaWeibo.NAME)) {
                User user = User.instanceOfSinaWeibo(hashMap.get("name").toString(), hashMap.get("id").toString(), hashMap.get("id").toString());

                thirdAuthorized("通过新浪微账号博登录成功");

                UiUtil.setActivityResult(LoginActivity.this, RESULT_OK, UiUtil.setIntentParcelable("user", user));
            } else if (platform.getName().equals(TencentWeibo.NAME)) {

                User user = User.instanceOfQQWeibo(hashMap.get("nick").toString(), hashMap.get("openid").toString());

                thirdAuthorized("通过腾讯微账号博登录成功");

                UiUtil.setActivityResult(LoginActivity.this, RESULT_OK, UiUtil.setIntentParcelable("user", user));
            } else {
                thirdAuthorized("未知的第三方登录情况");
                platform.removeAccount();
            }

        }
    }

    /**
     * Posts the alert to the UI thread, so platform callbacks can call this from whatever thread
     * they run on.
     */
    private void thirdAuthorized(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UiUtil.alert(LoginActivity.this, msg);
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // A failed user-info request clears the platform's stored account and then shows a failure
        // message. Failures of other actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            platform.removeAccount();
            thirdAuthorized("第三方登录失败");
        }
    }

    /**
     * A cancelled authorization leaves the screen unchanged, with no result set.
     */
    @Override
    public void onCancel(Platform platform, int action) {

    }
}
