package cn.fenvonor.news.api;

/**
 * Integer codes NEWS and IMAGES, 10 and 20, for the commented item's kind.
 */
public class CommentGetInfoType {
    public static final int NEWS = 10;
    public static final int IMAGES = 20;
}
