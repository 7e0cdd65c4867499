package cn.fenvonor.news.ui;

/**
 * Package-private contract for an object that can be asked to refresh itself.
 */
interface MenuFragmentRefreshable {

	public void refresh();
}
