package cn.fenvonor.news.api;

/**
 * Integer codes LATEST and MORE, 10 and 20, for the kind of list fetch.
 */
public class ListGetRequestType {
    public static final int LATEST = 10;
    public static final int MORE = 20;
}
