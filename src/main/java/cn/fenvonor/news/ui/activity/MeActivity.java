/*
 * Runs the personal-center screen, switching between a logged-out form (account, password,
 * register, reset and third-party buttons) and a logged-in view with the phone label and a logout
 * button. Clicks go to the login presenter, which works with this screen through the LoginView
 * methods to read fields, swap views, toggle the dialog and show the avatar. A second login path
 * listens on the app EventBus for KeyValue pairs and posts them to the member login API. On
 * success it writes the avatar, login flag, user_id and telephone to preferences, which init reads
 * back on the next start.
 */
package cn.fenvonor.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvonor.news.R;
import cn.fenvonor.news.bean.ApiResponse;
import cn.fenvonor.news.bean.User;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.event.KeyValue;
import cn.fenvonor.news.mvp.presenter.LoginPresenter;
import cn.fenvonor.news.mvp.view.LoginView;
import cn.fenvonor.news.net.ApiClient;
import cn.fenvonor.news.net.ApiCallback;
import cn.fenvonor.news.ui.dialog.LoadingDialog;
import cn.fenvonor.news.ui.view.RoundProgress;
import cn.fenvonor.news.ui.widget.RoundAngleImageView;
import cn.fenvonor.news.util.ActivityHelper;
import cn.fenvonor.news.util.ActivityUtils;
import cn.fenvonor.news.util.EventBus;
import cn.fenvonor.news.util.FileUtils;
import cn.fenvonor.news.util.PickerImageLoader;
import cn.fenvonor.news.util.PrefUtils;
import cn.fenvonor.news.util.RegexUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.request.BaseRequest;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import rx.Subscription;
import rx.functions.Action1;

/**
 * category：个人中心，登录注册
 */

public class MeActivity extends BaseActivity implements TextWatcher, LoginView {
    @BindView(R.id.l_et_password)
    EditText et_password;
    @BindView(R.id.l_et_telephone)
    EditText et_account;
    @BindView(R.id.tv_login_register_btn)
    TextView tv_register;
    @BindView(R.id.tv_findPwd_btn)
    TextView tv_resetPwdBtn;
    @BindView(R.id.tv_logout_btn)
    TextView tv_logoutBtn;
    @BindView(R.id.wechat_login_layout)
    LinearLayout lLayout_wechatLogin;
    @BindView(R.id.weibo_login_layout)
    LinearLayout lLayout_weiboLogin;
    @BindView(R.id.qq_login_layout)
    LinearLayout lLayout_qqLogin;
    @BindView(R.id.lLayout_unlogion)
    LinearLayout lLayout_unloign;
    @BindView(R.id.me_avatar_img)
    RoundAngleImageView img_avatar;
    @BindView(R.id.me_loading)
    RoundProgress loadingImage;
    @BindView(R.id.tv_login_collect)
    TextView tv_collect;
    @BindView(R.id.tv_login_setting)
    TextView tv_setting;
    @BindView(R.id.tv_login_btn)
    TextView tv_loginBtn;
    @BindView(R.id.tv_login_phone)
    TextView tv_phone;

    private LoginPresenter mLoginPresenter;
    private String account, password;
    private LoadingDialog loadingDialog;
    private Subscription mLoginSubscription;
    /**
     * Request code for the image picker started in avatarBtnClick; onActivityResult only uploads
     * results that carry this code.
     */
    private static final int PHONE_REQUEST_GALLERY = 2;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, R.string.toolbar_title_me);
        //设置登录按钮半透明化
        setLoginBtnStatus(0X64, false);
        tv_collect.setCompoundDrawablePadding(20);// 设置间距
        tv_setting.setCompoundDrawablePadding(20);// 设置间距
        ActivityUtils.init(this);
        // The field is typed as the interface but holds an mvp.LoginPresenter, so only that
        // interface's methods are called on it.
        mLoginPresenter = new cn.fenvonor.news.mvp.LoginPresenter(this);
        //注册输入框TextWatcher
        initListener();

        // A saved telephone is split into groups only if it matches the phone pattern: an optional
        // 0, 86 or 17951 prefix, then 11 digits whose first three fall in the listed ranges (such
        // as 138 or 177). For example 13812345678 matches and is shown grouped, while an email
        // account is shown unchanged.
        if (MyApp.getInstance().isLoggedIn()) {
            toLoginView((String) PrefUtils.get(this, "telephone", ""), RegexUtils.isMatch((String)
                    PrefUtils.get(this, "telephone", ""), "^(0|86|17951)?(13[0-9]|15[0-9]|17[678]|18[0-9]|14[57])[0-9]{8}$"));
        } else {
            toUnloginView();
        }
        //登录同步加载头像
        showAvatar((String) PrefUtils.get(this, "avatar", ""));
        // Subscribes for the rest of this screen's life; the subscription is kept in
        // mLoginSubscription so onDestroy can cancel it.
        loginEvent();
        initImagePicker();
        // Must run before any showLoadingDialog or hideLoadingDialog call, since both use
        // loadingDialog without a null check, and onResume calls hideLoadingDialog.
        initLoadingDialog();
    }

    /**
     * 创建加载dialog
     */
    public void initLoadingDialog() {
        // One dialog is built per activity and reused by every show and hide.
        loadingDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中")
                .build();
    }


    /**
     * 加载图片
     */
    private void initImagePicker() {
        // avatarBtnClick starts ImageGridActivity with no extras, so these settings decide how it
        // behaves: single selection with a limit of 1, camera allowed, and an 800 by 800 crop
        // saved at 1000 by 1000.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                       //显示拍照按钮
        imagePicker.setCrop(true);                             //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);                      //多选
        imagePicker.setSaveRectangle(false);                     //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                          //选中数量
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);     //裁剪框的形状
        imagePicker.setFocusWidth(800);                          //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                         //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                            //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                            //保存文件的高度。单位像素
    }

    /**
     * 设置输入框状态和输入监听，点击账号输入框时显示光标
     */
    private void initListener() {
        // The account field hides its cursor until it is tapped. Both fields share this activity
        // as their TextWatcher, so an edit in either one re-runs afterTextChanged.
        et_account.setCursorVisible(false);
        et_password.addTextChangedListener(this);
        et_account.addTextChangedListener(this);
        et_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_account.setCursorVisible(true);
            }
        });

    }

    /**
     * 设置登陆按钮状态
     */
    private void setLoginBtnStatus(int alpha, boolean isClickable) {
        // Alpha uses the drawable's 0 to 255 scale, so 0X64 dims the button and 255 shows it
        // solid. Clickability is set alongside, so a dimmed button also ignores taps.
        tv_loginBtn.getBackground().setAlpha(alpha);
        tv_loginBtn.setClickable(isClickable);
    }

    /**
     * 输入框内容变化时候调用
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields rather than the changed Editable, since one watcher serves both. Text
        // is trimmed, so whitespace alone counts as empty: account 13812345678 with a password of
        // two spaces keeps the button dimmed and disabled.
        String accountText = et_account.getText().toString().trim();
        String pwdText = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(accountText) || TextUtils.isEmpty(pwdText)) {
            setLoginBtnStatus(0X64, false);
        } else {
            setLoginBtnStatus(255, true);
        }
    }

    @Override
    public String getUserName() {
        // Stores the trimmed account in the field and returns it. Only the empty case shows a
        // toast, and every branch returns the same trimmed text, empty included, so the caller
        // must handle a blank value.
        account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            MyApp.getInstance().showShortToast("用户名不可为空");
        } else if (RegexUtils.isMatch(account, "^(0|86|17951)?(13[0-9]|15[0-9]|17[678]|18[0-9]|14[57])[0-9]{8}$")
                || RegexUtils.isMatch(account, "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
            return account;
        }
        return account;
    }

    @Override
    public String getPassword() {
        // Works like getUserName: an empty trimmed password shows a toast but is still returned.
        password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            MyApp.getInstance().showShortToast("密码不可为空");
        }
        return password;
    }

    @Override
    public void cleanUserNameAndPassword() {
        et_account.getText().clear();
        et_password.getText().clear();
    }

    /**
     * @description 未登录时加载的view
     */
    @Override
    public void toUnloginView() {
        // Shows the login form and hides the logout button and phone label; toLoginView does the
        // reverse.
        lLayout_unloign.setVisibility(View.VISIBLE);
        tv_logoutBtn.setVisibility(View.GONE);
        tv_phone.setVisibility(View.GONE);
    }

    /**
     * @description 登录之前加载dialog
     */
    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    /**
     * @description 登录之后隐藏dialog
     */
    @Override
    public void hideLoadingDialog() {
        loadingDialog.dismiss();
    }

    /**
     * @description 登录完成后加载的view
     */
    @Override
    public void toLoginView(String phone, boolean isPhoneNumber) {
        lLayout_unloign.setVisibility(View.GONE);
        tv_logoutBtn.setVisibility(View.VISIBLE);
        tv_phone.setVisibility(View.VISIBLE);
        if (isPhoneNumber) {
            // Splits the number into 3 digits, 4 digits and the rest: 13812345678 becomes 138 1234
            // 5678.
            String userName = phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, phone.length());
            tv_phone.setText(userName);
        } else {
            tv_phone.setText(phone);
        }
    }

    /**
     * @description 加载头像
     */
    @Override
    public void showAvatar(String url) {
        // Skipping both the memory and disk caches makes each call fetch the image anew, so a
        // replaced picture at an unchanged URL still appears. The placeholder shows until the load
        // completes.
        Glide.with(this).load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.person_icon)
                .into(img_avatar);
    }

    @Override
    public void showError(String error) {

    }

    /**
     * @description 点击上传头像
     */
    @OnClick(R.id.me_avatar_img)
    void avatarBtnClick() {
        // Only logged-in users can open the picker; the chosen image comes back to
        // onActivityResult under PHONE_REQUEST_GALLERY.
        if (MyApp.getInstance().isLoggedIn()) {
            Intent intent = new Intent(MeActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, PHONE_REQUEST_GALLERY);
        } else {
            MyApp.getInstance().showLongToast("请先登录");
        }
    }

    /**
     * @description 重设密码点击事件
     */
    @OnClick(R.id.tv_findPwd_btn)
    void resetPwdBtnClick() {
        ActivityHelper.startActivity(this, ResetPwdAcountInputActivity.class);
    }

    /**
     * @description 设置跳转
     */
    @OnClick(R.id.tv_login_setting)
    void settingBtnClick() {
        ActivityHelper.startActivity(MeActivity.this, SettingActivity.class);
    }

    /**
     * @description 收藏跳转
     */
    @OnClick(R.id.tv_login_collect)
    void collectBtnClick() {
        // The same login gate as the avatar click: logged-out users get a toast instead of the
        // collection screen.
        if (MyApp.getInstance().isLoggedIn()) {
            ActivityHelper.startActivity(MeActivity.this, CollectionActivity.class);
        } else {
            MyApp.getInstance().showLongToast("请先登录");
        }
    }

    /**
     * @description 注册点击事件
     */
    @OnClick(R.id.tv_login_register_btn)
    void registerBtnClick() {
        ActivityHelper.startActivity(this, RegisterActivity.class);
    }

    /**
     * @description 登录点击事件
     */
    @OnClick(R.id.tv_login_btn)
    void loginBtnClick() {
        ActivityHelper.hideSoftInput(MeActivity.this, et_password);
        // Forces the background to full alpha before handing off. login takes no arguments, so no
        // account or password is passed from here.
        tv_loginBtn.getBackground().setAlpha(255);
        mLoginPresenter.login();
    }

    /**
     * @description 退出按钮点击事件
     */
    @OnClick(R.id.tv_logout_btn)
    void logoutBtnClick() {
        mLoginPresenter.logout();

    }


    /**
     * @description 新浪微博按钮点击事件
     */
    @OnClick(R.id.weibo_login_layout)
    void weiboLoginBtnClick() {
        // Each third-party button passes a platform name string with its SHARE_MEDIA value:
        // sinaWeiBo with SINA, wechat with WEIXIN, qq with QQ.
        mLoginPresenter.loginWithThirdParty("sinaWeiBo", SHARE_MEDIA.SINA);
    }

    /**
     * @description 微信按钮点击事件
     */
    @OnClick(R.id.wechat_login_layout)
    void wechatLoginBtnClick() {
        mLoginPresenter.loginWithThirdParty("wechat", SHARE_MEDIA.WEIXIN);
    }

    /**
     * @description QQ按钮点击事件
     */
    @OnClick(R.id.qq_login_layout)
    void qqLoginBtnClick() {
        mLoginPresenter.loginWithThirdParty("qq", SHARE_MEDIA.QQ);
    }

    /**
     * @description 保存参数
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // UMShareAPI is given the same bundle so it can store its own state alongside the
        // activity's.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses the loading dialog whenever the screen returns to the foreground, so a dialog
        // left showing while another screen was on top does not stay up.
        hideLoadingDialog();
    }

    /**
     * @description 释放UMShareAPI
     */
    @Override
    protected void onDestroy() {
        // The bus outlives this screen, whose views are unbound now.
        mLoginSubscription.unsubscribe();
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * @description 加载图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, whatever its request code, so third-party login
        // results reach the share SDK before the image check below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CODE_ITEMS together with PHONE_REQUEST_GALLERY and non-null data goes to the
        // upload. Any other combination is ignored here.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == PHONE_REQUEST_GALLERY) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first item is used, which matches the picker's single-selection setup.
                Logger.e("image " + images.get(0).path);
                //单个图片压缩
                String img = FileUtils.compressFile(images.get(0).path);
                // Deletes the picked original after compressing it. A failed delete is only
                // printed, so the upload below still runs with the compressed path.
                try {
                    FileUtils.deleteFile(images.get(0).path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLoginPresenter.uploadAvatar(img);
            }
        }
    }

    /**
     * @description event事件观察,登入
     */
    private void loginEvent() {
        //获取登录的用户名、密码
        mLoginSubscription = EventBus.getInstance().observe(KeyValue.class).subscribe(new Action1<KeyValue>() {

            @Override
            public void call(KeyValue keyValue) {
                // Each KeyValue is taken as a login pair, the key as mobile and the value as
                // password. A new request is sent per event, so two events send two requests.
                Map<String, String> params = new HashMap<>();
                params.put("mobile", keyValue.getKey());
                params.put("password", keyValue.getValue());
                ApiClient.request(this, "xxcb.newsv2.member.login", params, new ApiCallback<ApiResponse<User>>() {
                    @Override
                    public void onAfter(ApiResponse<User> response, Exception e) {
                        onLoginFinished(response, e);
                    }

                    @Override
                    public void onSuccess(ApiResponse<User> userApiResponse, Call call, Response response) {
                        saveLoginResult(userApiResponse, call, response);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The progress ring is shown here and hidden again in onLoginFinished.
                        loadingImage.setVisibility(View.VISIBLE);
                        //后台线程推进加载进度
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on its own thread: 100 steps of 1, with a 30 ms sleep each,
                                // fill the ring from 0 to 100 in about 3 seconds, however long the
                                // request takes. postInvalidate is used because it may be called
                                // off the UI thread.
                                loadingImage.setMax(100);
                                loadingImage.setProgress(0);
                                for (int i = 0; i < 100; i++) {
                                    //设置进度
                                    loadingImage.setProgress(loadingImage.getProgress() + 1);
                                    SystemClock.sleep(30);
                                    loadingImage.postInvalidate();
                                }
                            }
                        }).start();
                    }

                    /**
                     * @description 登录成功后保存用户信息和登录信息
                     */
                    public void saveLoginResult(ApiResponse<User> userApiResponse, Call call, Response response) {
                        // On success, shows the logged-in view with the returned mobile treated as
                        // a phone number, then writes the preference keys that init reads on the
                        // next start.
                        toLoginView(userApiResponse.getList().getMobile(), true);
                        // The avatar preference is only overwritten with a non-null value, so a
                        // missing avatar keeps the one saved earlier; showAvatar still receives
                        // the returned value.
                        if (userApiResponse.getList().getAvatar() != null) {
                            PrefUtils.put(MyApp.getInstance(), "avatar", userApiResponse.getList().getAvatar());
                        }
                        showAvatar(userApiResponse.getList().getAvatar());
                        PrefUtils.put(MyApp.getInstance(), "login", true);
                        PrefUtils.put(MyApp.getInstance(), "user_id", userApiResponse.getList().getUser_id());
                        PrefUtils.put(MyApp.getInstance(), "telephone", userApiResponse.getList().getMobile());
                    }

                    public void onLoginFinished(ApiResponse<User> response, Exception e) {
                        // The onAfter override routes here, so the base ApiCallback onAfter still
                        // runs with the response and exception, and the progress ring is hidden
                        // after it.
                        super.onAfter(response, e);
                        loadingImage.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
}
