/*
 * Read-only except for the user name: id, mobile number and avatar have getters only. It is a
 * separate class from the model User that NewsApp stores.
 */
package cn.fenvonor.news.bean;

/** A logged-in member as the server returns it. */
public class User {
    private int user_id;
    private String mobile;
    private String avatar;
    private String user_name;

    public int getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
