package cn.fenvonor.news.bean;

/** A third-party account bound to the member: app_type is "qq", "wechat" or "sinaWeiBo". */
public class BindInfo {
    private String app_type;

    public String getApp_type() {
        return app_type;
    }
}
