package cn.fenvonor.news.mvp.view;

/**
 * The registration form, read by RegisterPresenter.
 */
public interface RegisterView extends BaseView {

    /**
     * 返回手机号码
     * @return
     */
    String getTelephone();

    /**
     * 返回验证码
     * @return
     */
    String getIdentifyingCode();

    /**
     * 返回密码
     * @return
     */
    String getPassword();

    /**
     * 返回确认密码
     * @return
     */
    String getConfirmedPwd();

    /**
     * 跳转到个人界面
     */
    void toMeActivity();

    /**
     * 开始倒计时
     */
    void startTimeCount();
}
