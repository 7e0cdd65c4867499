/*
 * Adds nothing to RequestResult: only the shared error fields and success() apply.
 */
package cn.fenvonor.news.api;

public class CommentGetRequestResult extends RequestResult {
}
