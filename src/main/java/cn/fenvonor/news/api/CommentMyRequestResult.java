/*
 * An answer carrying a list of CommentInfo, the items CommentMyAdapter shows, beside the shared
 * error fields.
 */
package cn.fenvonor.news.api;

import cn.fenvonor.news.model.CommentInfo;

import java.util.List;

public class CommentMyRequestResult extends RequestResult {
    private List<CommentInfo> list;

    public List<CommentInfo> getList() {
        return list;
    }
}
