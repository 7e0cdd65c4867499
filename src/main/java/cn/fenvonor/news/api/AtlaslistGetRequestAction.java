/*
 * Paging input for an atlas list: a page size and a page number, neither checked for range.
 */
package cn.fenvonor.news.api;

public class AtlaslistGetRequestAction {
    private int size;
    private int pageNo;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
