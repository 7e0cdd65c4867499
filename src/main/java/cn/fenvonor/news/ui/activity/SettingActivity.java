/*
 * This is the settings screen. It opens the font, about and feedback screens and cleans the photo
 * cache. For a logged-in user it also shows the login section and the bind state of Weibo, WeChat
 * and QQ. A tap on a toggle reads that platform's flag. An unbound platform is bound through the
 * presenter. A bound one first asks for confirmation in a PromptDialog tagged with the platform's
 * string, and that string reaches the presenter's unbind. The SettingView setters keep each flag
 * and its toggle background in step. UMShareAPI receives this activity's saved state, results and
 * destroy.
 */
package cn.fenvonor.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.mvp.presenter.SettingPresenter;
import cn.fenvonor.news.mvp.view.SettingView;
import cn.fenvonor.news.ui.dialog.CleanCacheDialog;
import cn.fenvonor.news.ui.dialog.LoadingDialog;
import cn.fenvonor.news.ui.dialog.PromptDialog;
import cn.fenvonor.news.util.ActivityHelper;
import cn.fenvonor.news.util.FileUtils;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SettingActivity extends BaseActivity implements View.OnClickListener, SettingView {
    @BindView(R.id.setting_textsize_layout)
    TextView tv_textSize;
    @BindView(R.id.setting_clean_cache_value)
    TextView tv_cacheValue;
    @BindView(R.id.setting_about_layout)
    TextView tv_about;
    @BindView(R.id.setting_feedback_layout)
    TextView tv_feedback;
    @BindView(R.id.setting_login_layout)
    LinearLayout lLayout_login;
    @BindView(R.id.setting_clear_layout)
    LinearLayout rLayout_clear;
    @BindView(R.id.setting_weibo_toggle)
    ToggleButton btn_weiboToggle;
    @BindView(R.id.setting_weixin_toggle)
    ToggleButton btn_weixinToggle;
    @BindView(R.id.setting_qq_toggle)
    ToggleButton btn_qqToggle;
    /**
     * All three flags start false and change only through the SettingView setters. onClick reads
     * them to choose between binding and unbinding.
     */
    private boolean weiboCheck ;
    private boolean weixinCheck ;
    private boolean qqCheck ;
    private SettingPresenter mPresenter;
    private CleanCacheDialog mCleanCacheDialog;
    private LoadingDialog loadingDialog;
    private PromptDialog mDialog;
    /**
     * Holds the last size read. If a later read throws, getCacheSize returns this older value, or
     * null if no read has ever succeeded.
     */
    private String cacheSize = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, R.string.settings);
        mPresenter = new cn.fenvonor.news.mvp.SettingPresenter(this);

        lLayout_login.setVisibility(MyApp.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);

        initCleanCacheDialog();
        initListener();
        initLoadingDialog();
        // Bind state is loaded only for a logged-in user. Otherwise the flags stay false and every
        // toggle tap starts a bind.
        if(MyApp.getInstance().isLoggedIn()){
            mPresenter.loadBindInfo();
        }
        // Shows the size of MyApp's cache directory as text from FileUtils.getFolderSize.
        tv_cacheValue.setText(getCacheSize());
    }
    private void initCleanCacheDialog() {
        mCleanCacheDialog = new CleanCacheDialog.Builder(this).setMessage(getString(R.string.dialog_clean_cache_text)).build();
    }
    private void initListener() {
        btn_weiboToggle.setOnClickListener(this);
        btn_weixinToggle.setOnClickListener(this);
        btn_qqToggle.setOnClickListener(this);
    }

    @OnClick(R.id.setting_textsize_layout)
    void textFontClick() {
        ActivityHelper.startActivity(this, FontActivity.class);
    }


    @OnClick(R.id.setting_clear_layout)
    void cleanCacheBtnClick() {
        // Only Glide's photo cache folder is deleted. The label measures the whole cache
        // directory, so anything else in it still counts toward the shown size.
        String path = Glide.getPhotoCacheDir(getApplicationContext()).getPath();
        FileUtils.deleteFiles(getApplicationContext(), new String[]{path});
        // Compares the label text, not the folder. The delayed runnable writes the size left after
        // cleaning, "0.0B" once nothing is left.
        if(TextUtils.equals(tv_cacheValue.getText(), "0.0B")){
            MyApp.getInstance().showShortToast("目前还没有缓存哦");
        } else {
            mCleanCacheDialog.show();
        }
        // After 3 * 1000 = 3000 ms the label shows the cache size again and the dialog is
        // dismissed. This runs on both branches above, even when the dialog was never shown.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                tv_cacheValue.setText(getCacheSize());
                mCleanCacheDialog.dismiss();

            }
        };
        handler.postDelayed(runnable, 3 * 1000);
    }

    @OnClick(R.id.setting_about_layout)
    void aboutBtnClick() {
        ActivityHelper.startActivity(this, AboutActivity.class);
    }

    @OnClick(R.id.setting_feedback_layout)
    void feedbackBtnClick() {
        ActivityHelper.startActivity(this, BaoliaoActivity.class);
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // The toggles use this listener rather than @OnClick. Each case treats its flag as the
        // state before the tap. For example, with qqCheck false, a tap binds "qq" with
        // SHARE_MEDIA.QQ. With it true, the tap asks to confirm an unbind of "qq". Nothing here
        // changes a flag; only the setters do.
        switch (view.getId()){
            case R.id.setting_weibo_toggle:{
                if(!weiboCheck){
                    mPresenter.bindThirdParty("sinaWeiBo", SHARE_MEDIA.SINA);
                }else {
                    // Each unbind tap builds a new PromptDialog and replaces mDialog. The platform
                    // name fills the placeholder of dialog_unbind_title.
                    initPromptDialog(String.format(getResources().getString(R.string.dialog_unbind_title), "微博"));
                    mDialog.showWithTag("sinaWeiBo");
                }
                break;
            }
            case R.id.setting_qq_toggle:{
                if(!qqCheck){
                    mPresenter.bindThirdParty("qq", SHARE_MEDIA.QQ);
                }else {
                    initPromptDialog(String.format(getResources().getString(R.string.dialog_unbind_title), "qq"));
                    mDialog.showWithTag("qq");
                }
                break;
            }
            case R.id.setting_weixin_toggle:{
                if(!weixinCheck){
                    mPresenter.bindThirdParty("wechat", SHARE_MEDIA.WEIXIN);
                }else {
                    initPromptDialog(String.format(getResources().getString(R.string.dialog_unbind_title), "微信"));
                    mDialog.showWithTag("wechat");
                }
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved state goes to UMShareAPI after super has written its own.
        UMShareAPI.get( this ).onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume dismisses the loading dialog, so one still showing while the screen was
        // paused does not stay up.
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UMShareAPI is released only after super.onDestroy has run.
        UMShareAPI.get( this ).release();
    }
    public void initLoadingDialog() {
        loadingDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中")
                .build();
    }
    private void initPromptDialog(String message) {
        mDialog = new PromptDialog.Builder(this)
                .setMessage(message)
                .setListener(new PromptDialog.Listener() {
                    @Override
                    public void onConfirm(String type) {
                        // The type string from showWithTag is passed to the presenter
                        // unchanged.
                        mPresenter.unbindThirdParty(type);
                    }

                    // Unbinding was cancelled, so the toggle goes back to "bound"
                    @Override
                    public void onCancel(String type) {
                        // Types must match the strings given to showWithTag in onClick; any
                        // other value resets no toggle.
                        if(type.equals("qq")){
                            setQQToggleBtnChooseStatus(true);
                        }else if(type.equals("wechat")){
                            setWeixinToggleBtnChooseStatus(true);
                        }else if(type.equals("sinaWeiBo")){
                            setSinaToggleBtnChooseStatus(true);
                        }
                    }
                })
                .build();
    }

    @Override
    public void setToggleBtnChooseStatus(boolean qqCheck, boolean weixinCheck, boolean weiboCheck) {
        this.qqCheck = qqCheck;
        this.weiboCheck = weiboCheck;
        this.weixinCheck = weixinCheck;

        if(qqCheck){
            btn_qqToggle.setBackgroundResource(R.mipmap.toggle_btn_open);
        }else{
            btn_qqToggle.setBackgroundResource(R.mipmap.toggle_btn_close);
        }

        if(weixinCheck){
            btn_weixinToggle.setBackgroundResource(R.mipmap.toggle_btn_open);
        }else{
            btn_weixinToggle.setBackgroundResource(R.mipmap.toggle_btn_close);
        }

        if(weiboCheck){
            btn_weiboToggle.setBackgroundResource(R.mipmap.toggle_btn_open);
        }else{
            btn_weiboToggle.setBackgroundResource(R.mipmap.toggle_btn_close);
        }
    }

    @Override
    public void setQQToggleBtnChooseStatus(boolean qqCheck) {
        this.qqCheck = qqCheck;
        if(qqCheck){
            btn_qqToggle.setBackgroundResource(R.mipmap.toggle_btn_open);
        }else{
            btn_qqToggle.setBackgroundResource(R.mipmap.toggle_btn_close);
        }
    }

    @Override
    public void setWeixinToggleBtnChooseStatus(boolean weixinCheck) {
        this.weixinCheck = weixinCheck;
        if(weixinCheck){
            btn_weixinToggle.setBackgroundResource(R.mipmap.toggle_btn_open);
        }else{
            btn_weixinToggle.setBackgroundResource(R.mipmap.toggle_btn_close);
        }
    }

    @Override
    public void setSinaToggleBtnChooseStatus(boolean weiboCheck) {
        this.weiboCheck = weiboCheck;
        if(weiboCheck){
            btn_weiboToggle.setBackgroundResource(R.mipmap.toggle_btn_open);
        }else{
            btn_weiboToggle.setBackgroundResource(R.mipmap.toggle_btn_close);
        }
    }
    /**
     * FileUtils.getFolderSize gives a ready-to-show string. If it throws, the stack trace is
     * printed and the cacheSize from an earlier call is returned unchanged.
     */
    private String getCacheSize() {

        try {
            cacheSize = FileUtils.getFolderSize(MyApp.getInstance().getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
