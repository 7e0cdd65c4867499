package cn.fenvonor.news.api;

/**
 * Integer codes REG, LOGIN and COMMENT, spaced ten apart, for captcha requests.
 */
public class CaptchaUsage {
    public static final int REG = 10;
    public static final int LOGIN = 20;
    public static final int COMMENT = 30;
}
