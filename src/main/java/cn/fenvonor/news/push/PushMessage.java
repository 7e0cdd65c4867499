/*
 * Plain data holder that Gson fills from a push payload's JSON, matching the keys url, title,
 * description and action to the fields by name; a getter returns null for any key the JSON lacks.
 */
package cn.fenvonor.news.push;

/**
 * Push消息实体类
 */
public class PushMessage {
    private String url;                                     //跳转链接

    private String title;                                   //标题

    private String description;                           //简述

    private String action;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
