/*
 * This is the SMS-code step of a password reset. It shows the masked account from the extras and
 * sends the typed code to the presenter for checking. The resend view asks the presenter for a new
 * code. As an IdentifyingCodeView, it can open ResetPwdActivity with the same account and start a
 * countdown on the resend view. It also closes itself when any EmptyEntity arrives on the app
 * event bus. The countdown and bus subscription, both created in init, are released in onDestroy.
 */
package cn.fenvonor.news.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.event.EmptyEntity;
import cn.fenvonor.news.mvp.presenter.ResetPwdIdentifyingCodePresenter;
import cn.fenvonor.news.mvp.view.IdentifyingCodeView;
import cn.fenvonor.news.util.ActivityHelper;
import cn.fenvonor.news.util.EventBus;
import cn.fenvonor.news.util.RegexUtils;
import cn.fenvonor.news.util.TimeCount;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

public class ResetPwdIdentifyingCodeActivity extends BaseActivity implements IdentifyingCodeView {
    @BindView(R.id.tv_identifying_code_btn)
    TextView tv_okBtn;
    @BindView(R.id.et_identifying_code_input)
    EditText et_identifyingCode;
    @BindView(R.id.tv_send_identifying_code_again)
    TextView tv_sendIdentifyingCode;
    private TimeCount mTimeCount;
    private ResetPwdIdentifyingCodePresenter mPresenter;

    @BindView(R.id.tv_identifing_code_phone)
    TextView tv_phone;

    private String account;
    private Subscription mFinishSubscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pwd_two;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, R.string.toolbar_title_identifying_code);
        // 60000 ms in 1000 ms steps gives 60 ticks, shown on tv_sendIdentifyingCode.
        mTimeCount = new TimeCount(60000, 1000, tv_sendIdentifyingCode, this, true);
        mPresenter = new cn.fenvonor.news.mvp.ResetPwdIdentifyingCodePresenter(this);
        // This needs an extras bundle with "account". Without extras, getExtras returns null and
        // this call throws.
        account = getIntent().getExtras().getString("account");
        tv_phone.setText(String.format(getResources().getString(R.string.tv_phone_identifying_code_msg), RegexUtils.maskAccount(account)));
        initClickListener();
        // The subscription is made here in init, and onDestroy unsubscribes it without a null
        // check.
        finishOnResetDone();
    }
    private void initClickListener() {
        RxView.clicks(tv_okBtn).throttleFirst(3, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Unlike the password screen, the code is not trimmed. "  " counts as
                        // non-empty and goes to checkSmsCode as typed.
                        String code = et_identifyingCode.getText().toString();
                        if (TextUtils.isEmpty(code)) {
                            MyApp.getInstance().showShortToast("验证码不能为空");
                        } else {
                            mPresenter.checkSmsCode(account, code);
                        }
                    }
                }
        );
        // Resend taps are throttled the same way, and each one requests a new code for the same
        // account.
        RxView.clicks(tv_sendIdentifyingCode).throttleFirst(3, TimeUnit.SECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mPresenter.requestSmsCode(account);
                    }
                }
        );
    }

    @Override
    public void toResetPwdActivity() {
        // The account is stored under "account", the same key ResetPwdActivity reads in
        // initAccount.
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        ActivityHelper.startActivityWithExtras(this, ResetPwdActivity.class, bundle);
    }

    @Override
    public void startTimeCount() {
        mTimeCount.start();
    }

    // Closes this screen once the password reset flow posts its completion event
    private void finishOnResetDone() {
        // The observer filters by type only. Any EmptyEntity posted on the shared bus closes this
        // screen, whoever sends it.
        mFinishSubscription = EventBus.getInstance()
                .observe(EmptyEntity.class)
                .subscribe(new Action1<EmptyEntity>() {

                    @Override
                    public void call(EmptyEntity emptyEntity) {
                        scrollToFinishActivity();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The bus outlives this screen, and the countdown would still write to its button.
        mFinishSubscription.unsubscribe();
        // Both are released before super.onDestroy.
        mTimeCount.cancel();
        super.onDestroy();
    }
}
