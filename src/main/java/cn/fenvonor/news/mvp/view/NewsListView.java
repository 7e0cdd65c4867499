/*
 * The view side of a news list: it takes fetched items, a load-more footer, the end of a refresh
 * and errors. It also stores an init-cache flag that callers set and read.
 */
package cn.fenvonor.news.mvp.view;

import cn.fenvonor.news.bean.NewsList;
import cn.fenvonor.news.ui.adapter.NewsTabAdapter;

import java.util.List;

/**
 * 新闻频道栏目 MVP 视图
 */

public interface NewsListView extends BaseView {
    /**
     * 显示服务器返回的新闻数据
     * @param newsInfos
     */
    void updateNewsData(List<NewsList.NewsInfo> newsInfos);

    /**
     * 添加查看更多按钮
     */
    void addFootView();

    void stopRefresh();

    /**
     * 获取栏目分类适配器
     * @return
     */
    NewsTabAdapter getAdapter();
    /**
     * The view only keeps this value; isInitCache returns whatever was last set.
     */
    void setIsInitCache(boolean flag);
    boolean isInitCache();

}
