/*
 * This is the last step of a password reset. It shows the masked account passed in the extras,
 * checks the new password typed by the user and hands both to ResetPwdPresenter. Taps on the done
 * button are throttled to one per 3 seconds. As a FinishableView, the screen closes itself through
 * scrollToFinishActivity when finishActivity is called.
 */
package cn.fenvonor.news.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.mvp.presenter.ResetPwdPresenter;
import cn.fenvonor.news.mvp.view.FinishableView;
import cn.fenvonor.news.util.RegexUtils;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 忘记密码,重置密码
 */
public class ResetPwdActivity extends BaseActivity implements FinishableView {
    @BindView(R.id.tv_setting_pwd)
    TextView tv_account;
    @BindView(R.id.et_setting_pwd_input)
    EditText et_pwdInput;
    @BindView(R.id.tv_setting_pwd_btn)
    TextView tv_doneBtn;
    private ResetPwdPresenter mPresenter;
    private String account;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pwd_three;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, R.string.toolbar_title_setting_pwd);
        // The account must be read before the click listener is set up, because every submitted
        // reset uses this field.
        initAccount();
        mPresenter = new cn.fenvonor.news.mvp.ResetPwdPresenter(this);
        initClickListener();
    }

    private void initAccount() {
        Bundle bundle = getIntent().getExtras();
        // The "account" extra is required. With no extras at all, getExtras returns null and this
        // line throws.
        account = bundle.getString("account");
        // The account is passed through RegexUtils.maskAccount before it fills the placeholder of
        // tv_setting_password.
        tv_account.setText(String.format(getResources().getString(R.string.tv_setting_password), RegexUtils.maskAccount(account)));
    }

    private void initClickListener() {
        // throttleFirst passes the first tap and ignores the ones that follow within 3 seconds, so
        // a burst of taps sends one request.
        RxView.clicks(tv_doneBtn).throttleFirst(3, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The text is trimmed before the checks. Any 6 to 20 characters pass, so "
                        // abc123  " becomes "abc123" (6) and is sent. "12345" (5) and any
                        // 21-character input are rejected with the format toast.
                        String password = et_pwdInput.getText().toString().trim();
                        if (TextUtils.isEmpty(password))
                            MyApp.getInstance().showShortToast("密码不能为空");
                        else if (!RegexUtils.isMatch(password, "^.{6,20}$"))
                            MyApp.getInstance().showShortToast("密码格式不正确");
                        else
                            mPresenter.resetPassword(account, password);
                    }
                }
        );
    }

    @Override
    public void finishActivity() {
        scrollToFinishActivity();
    }
}
