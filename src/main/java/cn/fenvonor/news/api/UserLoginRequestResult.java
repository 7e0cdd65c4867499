package cn.fenvonor.news.api;

/**
 * The answer to member.login. NewsApi.userGet parses member.get into this class too, so it is
 * also a UserGetRequestResult.
 */
public class UserLoginRequestResult extends UserGetRequestResult {
    private String userId;
    private String email;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getUserName() {
        return userName;
    }
}
