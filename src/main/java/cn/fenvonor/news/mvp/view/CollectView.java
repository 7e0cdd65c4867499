/*
 * Callbacks for the collection list screen: empty state, end of refresh, showing fetched Collect
 * items and removing selected ones, plus BaseView's error hook.
 */
package cn.fenvonor.news.mvp.view;

import cn.fenvonor.news.bean.Collect;

import java.util.List;

/**
 * 展示收藏功能
 */

public interface CollectView extends BaseView {
    /**
     * Counterpart of showEmptyView.
     */
    void hideEmptyView();
    void stopRefresh();
    void showEmptyView();
    /**
     * 显示服务器返回的新闻数据
     * @param newsInfos
     */
    void updateNewsData(List<Collect> newsInfos);

    /**
     * 删除已选项
     */
    void deleteSelectedItem();
}
