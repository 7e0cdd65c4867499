package cn.fenvonor.news.mvp.presenter;

/**
 * Registration: request the SMS code, then submit the form.
 */
public interface RegisterPresenter {
    void requestSmsCode();

    void register();
}
