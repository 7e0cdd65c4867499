/*
 * Callback for a request that took longer than allowed.
 */
package cn.fenvonor.news.ui;

public interface RequestStateListener {
	
	public void onRequestTimeOut();

}
