package cn.fenvonor.news.mvp.presenter;

import com.lzy.okgo.cache.CacheMode;

/**
 * 新闻频道栏目 MVP 策略
 */

public interface NewsListPresenter {
    /**
     * 加载一页更多新闻
     * @param pager_type
     * @param pager_number
     * @param category_id
     */
    void loadMoreNews(int pager_type, int pager_number, int category_id, String url, int category, CacheMode cacheMode);
    /**
     * Same arguments as loadMoreNews, plus a content string before the OkGo CacheMode.
     */
    void loadNewsTab(int pager_type, int pager_number, int category_id, String url, int category, String content, CacheMode cacheMode);
}
