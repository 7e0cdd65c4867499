package cn.fenvonor.news.mvp.presenter;

/**
 * Collecting the news item shown: add it, remove it, or check whether it is collected.
 */
public interface NewsCollectPresenter {
    void collect();

    void cancelCollect();

    void checkCollect();
}
