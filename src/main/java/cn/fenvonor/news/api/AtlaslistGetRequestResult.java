/*
 * Result of an atlas list request, adding a count, a page number and atlas entries to
 * RequestResult.
 */
package cn.fenvonor.news.api;

import cn.fenvonor.news.model.AtlaInfo;

import java.util.List;

public class AtlaslistGetRequestResult extends RequestResult {
    private int num;
    private int pageNo;
    private List<AtlaInfo> atlas;

}
