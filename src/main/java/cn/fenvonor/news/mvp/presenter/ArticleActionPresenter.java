/*
 * Performs one action on an article given its id, type, URL and collect flag.
 */
package cn.fenvonor.news.mvp.presenter;

public interface ArticleActionPresenter {
    void doAction(int articleId, int type, String url, int isCollect);
}
