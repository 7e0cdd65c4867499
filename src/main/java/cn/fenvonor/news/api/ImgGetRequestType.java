package cn.fenvonor.news.api;

/**
 * Plain int constants; nothing checks that an int passed in is one of these.
 */
public class ImgGetRequestType {
    public static final int PREVIEW = 10;
    public static final int CURRENT = 20;
    public static final int NEXT = 30;
}
