/*
 * Adds nothing to RequestResult; only the shared error fields apply.
 */
package cn.fenvonor.news.api;

public class ImgGetRequestResult extends RequestResult {
}
