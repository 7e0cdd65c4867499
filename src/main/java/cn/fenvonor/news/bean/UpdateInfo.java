/*
 * Read-only holder of a version code, an update log and a download address.
 */
package cn.fenvonor.news.bean;

/** The server's version file (/app/soft/version.json). */
public class UpdateInfo {
    private int versionCode;
    private String updateLog;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String toString() {
        // Prints all three fields, for example UpdateInfo{versionCode=3, updateLog=null,
        // downloadUrl=null} when only the code is set.
        return "UpdateInfo{versionCode=" + versionCode + ", updateLog=" + updateLog + ", downloadUrl=" + downloadUrl + "}";
    }
}
