/*
 * Receives progress updates, a success flag with an integer result, or cancellation.
 */
package cn.fenvonor.news.update;

public interface ProgressCallback {

    public void onProgress(int progress);
    public void onResult(boolean success, int arg1);
    public void onCancel();
}
