/*
 * Runs the registration screen. It builds the register presenter and a countdown tied to the code
 * button, then wires two throttled click streams: one asks the presenter for an SMS code, the
 * other asks it to register. The RegisterView getters expose each field trimmed and keep a copy in
 * a matching member. startTimeCount and toMeActivity start the countdown and close the screen, and
 * onDestroy cancels the countdown.
 */
package cn.fenvonor.news.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.mvp.RegisterPresenter;
import cn.fenvonor.news.mvp.view.RegisterView;
import cn.fenvonor.news.util.TimeCount;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * category：注册页面
 */

public class RegisterActivity extends BaseActivity implements RegisterView {


    @BindView(R.id.l_register_confirmPwd)
    EditText et_confirmPwd;
    @BindView(R.id.l_register_password)
    EditText et_password;
    @BindView(R.id.l_register_telephone)
    EditText et_telephone;
    @BindView(R.id.l_register_yanzhengma)
    EditText et_identifyingCode;
    @BindView(R.id.register_identifycode_btn)
    TextView tv_identifyingCode;
    @BindView(R.id.l_bt_register)
    Button btn_register;

    private String telephone;
    private String pwd;
    private String confirmPwd;
    private String identifyingCode;
    private TimeCount timeCount;
    private RegisterPresenter mRegisterPresenter;
    private boolean passwordRepeatCheck = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, R.string.toolbar_title_register);
        mRegisterPresenter = new RegisterPresenter(this);
        // The countdown is created with 60000, 1000 and the code button, but only starts when
        // startTimeCount is called.
        timeCount = new TimeCount(60000, 1000, tv_identifyingCode, this);
        //设置点击事件
        initClickListener();
        //设置密码确认后台监听事件
        et_confirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // True when the trimmed password and confirmation are equal, so 'abc ' and 'abc'
                // count as a match. It is recomputed only on edits to the confirmation field, so a
                // later change to the password leaves the last result in place.
                passwordRepeatCheck = TextUtils.equals(et_password.getText().toString().trim(), et_confirmPwd.getText().toString().trim());
            }
        });
    }

    /**
     * @description 获取按钮点击事件
     */
    private void initClickListener() {
        // throttleFirst passes the first tap and drops the rest for the next 3 seconds: taps at 0
        // s, 1 s and 3.5 s send two SMS requests.
        RxView.clicks(tv_identifyingCode)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The code button calls requestSmsCode, the register button below calls
                        // register.
                        mRegisterPresenter.requestSmsCode();
                    }
                });

        /**
         * @description 注册按钮点击事件
         */
        RxView.clicks(btn_register)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mRegisterPresenter.register();
                    }
                });
    }

    @Override
    public String getTelephone() {
        // Each getter reads its field fresh, trims it and stores the copy in the matching member
        // before returning it.
        telephone = et_telephone.getText().toString().trim();
        return telephone;
    }

    @Override
    public String getPassword() {
        pwd = et_password.getText().toString().trim();
        return pwd;
    }

    @Override
    public String getConfirmedPwd() {
        confirmPwd = et_confirmPwd.getText().toString().trim();
        return confirmPwd;
    }

    @Override
    public String getIdentifyingCode() {
        identifyingCode = et_identifyingCode.getText().toString().trim();
        return identifyingCode;
    }

    /**
     * @description 开启计时器
     */
    @Override
    public void startTimeCount() {
        timeCount.start();
    }

    /**
     * @description 销毁该Activity
     */
    @Override
    public void toMeActivity() {
        // Closes this screen with scrollToFinishActivity, which returns to the screen that opened
        // it.
        scrollToFinishActivity();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected void onDestroy() {
        // The countdown would still write to this screen's button.
        timeCount.cancel();
        super.onDestroy();
    }
}
