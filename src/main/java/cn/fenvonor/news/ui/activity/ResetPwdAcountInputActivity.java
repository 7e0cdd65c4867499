/*
 * Takes the account for a password reset and, after a throttled click, routes it by format: a
 * phone number goes to the presenter's SMS request and an email address to email recovery. The
 * ForgetPwdView methods read or clear the account, open the code-entry screen with the trimmed
 * account in a bundle, or show a one-second email notice and then close. Any EmptyEntity posted on
 * the app EventBus also closes the screen, and onDestroy cancels that subscription.
 */
package cn.fenvonor.news.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.event.EmptyEntity;
import cn.fenvonor.news.mvp.presenter.FindPasswordPresenter;
import cn.fenvonor.news.mvp.view.ForgetPwdView;
import cn.fenvonor.news.ui.dialog.EmailDialog;
import cn.fenvonor.news.util.ActivityHelper;
import cn.fenvonor.news.util.EventBus;
import cn.fenvonor.news.util.RegexUtils;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

/**
 * category：重置密码，输入账号后进入验证码输入页
 */

public class ResetPwdAcountInputActivity extends BaseActivity implements ForgetPwdView {

    @BindView(R.id.et_pwd_account_input)
    EditText et_accountInput;
    @BindView(R.id.tv_pwd_btn)
    TextView tv_okBtn;
    private FindPasswordPresenter mPresenter;
    private Subscription mFinishSubscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pwd_one;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, R.string.toolbar_title_find_pwd);
        // Held as the interface, so the button reaches the presenter only through requestSmsCode
        // and recoverByEmail.
        mPresenter = new cn.fenvonor.news.mvp.FindPasswordPresenter(this);
        //设置按钮点击事件
        initClickListener();
        //finish自身界面
        finishOnResetDone();
    }


    /**
     * @description 获取验证码
     */
    private void initClickListener() {
        RxView.clicks(tv_okBtn)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String mobile_email = et_accountInput.getText().toString();
                        if (TextUtils.isEmpty(mobile_email)) {
                            MyApp.getInstance().showShortToast("账号不能为空");
                        } else {
                            // Phone-pattern input goes to requestSmsCode and email-pattern input
                            // to recoverByEmail. Anything else shows a format error.
                            if (RegexUtils.isMatch(mobile_email, "^(0|86|17951)?(13[0-9]|15[0-9]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                                mPresenter.requestSmsCode();
                            } else if (!mobile_email.contains("@")) {
                                MyApp.getInstance().showShortToast("账号格式不正确");
                            } else if (RegexUtils.isMatch(mobile_email, "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
                                mPresenter.recoverByEmail();
                            } else {
                                MyApp.getInstance().showShortToast("账号格式不正确");
                            }
                        }
                    }
                });
    }

    @Override
    public String getAccount() {
        // Returns the raw text without trimming, unlike toIdentifyingCodeActivity, which trims
        // before passing it on.
        return et_accountInput.getText().toString();
    }

    @Override
    public void cleanAccount() {
        et_accountInput.setText("");
    }

    /**
     * @description 进入验证码输入页
     */
    @Override
    public void toIdentifyingCodeActivity() {
        Bundle bundle = new Bundle();
        // The trimmed account goes to ResetPwdIdentifyingCodeActivity under the key account.
        bundle.putString("account", et_accountInput.getText().toString().trim());
        ActivityHelper.startActivityWithExtras(this, ResetPwdIdentifyingCodeActivity.class, bundle);
    }

    @Override
    public void showDialog() {
        // The notice stays up for 1000 ms through a Handler on the calling thread's looper, then
        // it is dismissed and this screen closes.
        final EmailDialog emailDialog = new EmailDialog.Builder(ResetPwdAcountInputActivity.this).build();
        emailDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                emailDialog.dismiss();
                scrollToFinishActivity();
            }
        }, 1000);
    }

    /**
     * @description 收到事件后关闭此Activity
     */
    private void finishOnResetDone() {
        // Any EmptyEntity posted on the bus, from anywhere, closes this screen; the event's
        // contents are not read.
        mFinishSubscription = EventBus.getInstance().observe(EmptyEntity.class).subscribe(new Action1<EmptyEntity>() {
            @Override
            public void call(EmptyEntity emptyEntity) {
                scrollToFinishActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The bus outlives this screen.
        mFinishSubscription.unsubscribe();
        super.onDestroy();
    }

}
