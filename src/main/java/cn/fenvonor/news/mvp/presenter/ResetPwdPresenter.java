package cn.fenvonor.news.mvp.presenter;

/**
 * ResetPwdActivity Presenter
 */

public interface ResetPwdPresenter {

    /**
     * 重置密码
     */
    void resetPassword(String mobile, String newPwd);
}
