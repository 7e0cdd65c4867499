/*
 * Describes an item that can be collected, exposing its name, ids, URL and title picture, and
 * receiving collect-state updates.
 */
package cn.fenvonor.news.mvp.view;

public interface CollectableItemView {
    String getName();
    int getId();
    int getCoId();
    String getUrl();
    String getTitlePic();

    /**
     * 收藏成功后需要操作菜单
     */
    void collectSuccess(boolean isCollect, int coId);

    /**
     * 取消收藏
     */
    void cancelCollect(boolean isCollect);

    void setCollectMenuIcon(boolean isCollect);
}
