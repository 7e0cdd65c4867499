package cn.fenvonor.news.mvp.presenter;

/**
 * Same methods as PairActionPresenter, but an unrelated type, so neither can stand in for the
 * other.
 */
public interface PairActionPresenter2 {

    void onStart();

    void onStop();
}
