package cn.fenvonor.news.mvp.presenter;

/**
 * Three actions without arguments; each implementation decides what they trigger.
 */
public interface TripleActionPresenter {
    void onFirstAction();

    void onSecondAction();

    void onThirdAction();
}
