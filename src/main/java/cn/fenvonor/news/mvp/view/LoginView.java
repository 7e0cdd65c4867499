package cn.fenvonor.news.mvp.view;

/**
 * 登录Activity MVP的视图
 * 规定登录Look显示啥, 行为是啥
 */

public interface LoginView extends BaseView {
    /**
     * 用户名
     * @return
     */
    String getUserName();

    /**
     * 密码
     * @return
     */
    String getPassword();

    /**
     * 显示加载dialog
     */
    void showLoadingDialog();

    /**
     * 隐藏加载dialog
     */
    void hideLoadingDialog();

    /**
     * 跳转到个人界面
     */
    void toLoginView(String userName, boolean isPhoneNumber);

    /**
     * 进入非登录状态的个人界面
     */
    void toUnloginView();

    /**
     * 显示头像
     * @param avatarUrl
     */
    void showAvatar(String avatarUrl);

    /**
     * 清空登录账号和密码
     */
    void cleanUserNameAndPassword();
}
