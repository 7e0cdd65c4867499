package cn.fenvonor.news.api;

/**
 * The answer to member.reg: the new user_id. The name and email are set by NewsApi from the
 * request.
 */
public class UserRegRequestResult extends RequestResult {
    private String userId;
    private String userName;
    private String email;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
