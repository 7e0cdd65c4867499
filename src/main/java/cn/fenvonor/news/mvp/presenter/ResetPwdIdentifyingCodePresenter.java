package cn.fenvonor.news.mvp.presenter;

/**
 * Implemented by mvp.ResetPwdIdentifyingCodePresenter, which has the same simple name.
 */
public interface ResetPwdIdentifyingCodePresenter {

    /**
     * 获取验证码
     * @param mobile
     */
    void requestSmsCode(String mobile);

    /**
     * 提交验证码
     * @param mobile
     * @param code
     */
    void checkSmsCode(String mobile, String code);
}
