package cn.fenvonor.news.mvp.presenter;

/**
 * Password recovery for the entered account: an SMS code for a phone number, or a mail for an
 * email address.
 */
public interface FindPasswordPresenter {

    void requestSmsCode();

    void recoverByEmail();
}
