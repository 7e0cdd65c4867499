package cn.fenvonor.news.api;

/**
 * Plain int constants; nothing checks that an int passed in is one of these.
 */
public class CommentMyType {
    public static final int FROM_MY = 10;
    public static final int TO_MY = 20;
}
