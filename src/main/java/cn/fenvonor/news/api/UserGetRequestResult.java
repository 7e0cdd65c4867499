/*
 * Adds nothing itself; UserLoginRequestResult extends it with the user fields.
 */
package cn.fenvonor.news.api;

public class UserGetRequestResult extends RequestResult {
}
