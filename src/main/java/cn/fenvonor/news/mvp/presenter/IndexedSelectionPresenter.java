package cn.fenvonor.news.mvp.presenter;

/**
 * Selection by one index, by count items from start, or by key.
 */
public interface IndexedSelectionPresenter {

    /**
     * 根据索引选择
     * @param index
     */
    void selectIndex(int index);

    /**
     * 根据范围选择
     * @param start
     * @param count
     */
    void selectRange(int start, int count);

    /**
     * 根据关键字选择
     * @param key
     */
    void selectByKey(String key);
}
