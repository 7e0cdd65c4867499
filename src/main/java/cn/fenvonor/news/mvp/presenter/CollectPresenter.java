package cn.fenvonor.news.mvp.presenter;

/**
 * The collection list: the first page, a page of a given size, and deleting by co_id.
 */
public interface CollectPresenter {

    /**
     * 加载第一页收藏
     * @param size
     */
    void loadCollects(int size);

    /**
     * 加载某一页收藏
     * @param page
     * @param size
     */
    void loadCollectsPage(int page, int size);

    /**
     * 删除收藏
     * @param coIds
     */
    void deleteCollects(String coIds);
}
