/*
 * Defines four news type codes as String constants; compare them with equals, not as ints.
 */
package cn.fenvonor.news.value;

/**
 * 新闻类型常量
 */
public class NewsType {

    public static final String NEWS = "10";
    public static final String SPECIAL = "30";
    public static final String IMG = "20";
    public static final String IMG_NEWS = "40";
}
