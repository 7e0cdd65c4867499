package cn.fenvonor.news.mvp.presenter;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Account login on the Me screen: phone login, logout, avatar upload and third-party login.
 */
public interface LoginPresenter {

    /**
     * 手机号登录
     */
    void login();

    /**
     * 退出登录
     */
    void logout();

    /**
     * 上传头像
     * @param imgPath
     */
    void uploadAvatar(String imgPath);

    /**
     * 第三方登录
     * @param appType
     * @param platform
     */
    void loginWithThirdParty(String appType, SHARE_MEDIA platform);
}
