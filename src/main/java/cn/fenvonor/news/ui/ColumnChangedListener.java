package cn.fenvonor.news.ui;

/**
 * Package-private, so only classes in cn.fenvonor.news.ui can implement it.
 */
interface ColumnChangedListener {
    public void onColumnChanged(int columnId);
}
