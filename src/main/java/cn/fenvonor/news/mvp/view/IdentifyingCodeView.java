package cn.fenvonor.news.mvp.view;

/**
 * 输入验证码 View
 */

public interface IdentifyingCodeView {

    /**
     * 重置密码Activity
     */
    void toResetPwdActivity();

    /**
     * 开始倒计时
     */
    void startTimeCount();
}
