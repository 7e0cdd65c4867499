package cn.fenvonor.news.api;

/**
 * The values match ImgGetRequestType, so the two sets cannot be told apart by value alone.
 */
public class InfoGetRequestType {
    public static final int PREVIEW = 10;
    public static final int CURRENT = 20;
    public static final int NEXT = 30;
}
