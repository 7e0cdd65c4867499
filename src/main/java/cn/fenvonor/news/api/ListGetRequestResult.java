/*
 * A news list answer: the shared error fields plus its NewsInfo items.
 */
package cn.fenvonor.news.api;

import cn.fenvonor.news.model.NewsInfo;

import java.util.List;

public class ListGetRequestResult extends RequestResult {
    private List<NewsInfo> list;

    public List<NewsInfo> getList() {
        return list;
    }
}
