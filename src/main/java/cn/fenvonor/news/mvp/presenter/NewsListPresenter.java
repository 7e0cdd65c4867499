package cn.fenvonor.news.mvp.presenter;

import com.lzy.okgo.cache.CacheMode;

/**
 * 新闻频道栏目 MVP 策略
 */

public interface NewsListPresenter {
    /**
     * 加载一页更多新闻
     * @param classId
     * @param type
     * @param size
     */
    void loadMoreNews(int classId, int type, int size, String nowInfoId, int id, CacheMode cacheMode);
    /**
     * Same arguments as loadMoreNews, plus the cache key before the OkGo CacheMode.
     */
    void loadNewsTab(int classId, int type, int size, String nowInfoId, int id, String key, CacheMode cacheMode);
}
