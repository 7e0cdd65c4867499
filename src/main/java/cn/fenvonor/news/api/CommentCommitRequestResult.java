package cn.fenvonor.news.api;

/**
 * Result of a comment commit, adding one integer comment user id to RequestResult.
 */
public class CommentCommitRequestResult extends RequestResult {
    private int commentUserId;

    public int getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(int commentUserId) {
        this.commentUserId = commentUserId;
    }
}
