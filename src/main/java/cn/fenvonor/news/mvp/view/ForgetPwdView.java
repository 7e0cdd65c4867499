package cn.fenvonor.news.mvp.view;

/**
 * 重置密码 View
 */

public interface ForgetPwdView {

    /**
     * 返回账号
     */
    String getAccount();

    /**
     * 清空输入框
     */
    void cleanAccount();

    /**
     * 跳转到填写验证码Activity
     */
    void toIdentifyingCodeActivity();


    /**
     * 显示Dialog
     */
    void showDialog();
}
