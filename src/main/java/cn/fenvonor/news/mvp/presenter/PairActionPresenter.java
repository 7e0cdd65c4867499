package cn.fenvonor.news.mvp.presenter;

/**
 * A start/stop pair without arguments, the same shape as PairActionPresenter2.
 */
public interface PairActionPresenter {
    void onStart();

    void onStop();
}
