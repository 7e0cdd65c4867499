/*
 * Holds a user id behind a getter, with no setter or constructor.
 */
package cn.fenvonor.news.api;

public class UserGetRequestAction {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
