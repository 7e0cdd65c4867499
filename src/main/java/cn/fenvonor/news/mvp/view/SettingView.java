/*
 * Hooks that SettingPresenter drives. Each setter takes the on state of one platform's toggle, and
 * setToggleBtnChooseStatus sets all three at once.
 */
package cn.fenvonor.news.mvp.view;

/**
 * 设置Activity View层
 */
public interface SettingView {

    void setQQToggleBtnChooseStatus(boolean on);

    void setWeixinToggleBtnChooseStatus(boolean on);

    void setSinaToggleBtnChooseStatus(boolean on);

    void setToggleBtnChooseStatus(boolean qq, boolean weixin, boolean sina);

    void hideLoadingDialog();

    void showLoadingDialog();
}
