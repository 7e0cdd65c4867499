/*
 * Lets a presenter close its screen, as ResetPwdPresenter does after a successful reset.
 */
package cn.fenvonor.news.mvp.view;

public interface FinishableView {

    /**
     * 结束Activity
     */
    void finishActivity();
}
