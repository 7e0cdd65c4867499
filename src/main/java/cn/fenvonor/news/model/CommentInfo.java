package cn.fenvonor.news.model;

/**
 * One comment of the comment.my list.
 */
public class CommentInfo {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    /** Unix seconds, as a string. */
    public String getTime() {
        return time;
    }
}
