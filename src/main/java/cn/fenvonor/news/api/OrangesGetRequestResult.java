/*
 * An answer carrying a list of ExposeInfo items beside the shared error fields.
 */
package cn.fenvonor.news.api;

import cn.fenvonor.news.model.ExposeInfo;

import java.util.List;

public class OrangesGetRequestResult extends RequestResult {
    private List<ExposeInfo> list;

    public List<ExposeInfo> getList() {
        return list;
    }
}
