package cn.fenvonor.news.api;

import java.util.List;

/**
 * The start-screen images: num and a list of image addresses.
 */
public class OpenimgGetRequestResult extends RequestResult {
    private int num;
    private List<String> list;

    public int getNum() {
        return num;
    }

    public List<String> getList() {
        return list;
    }
}
