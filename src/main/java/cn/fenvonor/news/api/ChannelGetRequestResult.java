/*
 * Result of a channel request, adding a count, an update value and a list of channels to
 * RequestResult. Each field has a plain getter and setter, and the list is null until it is set.
 */
package cn.fenvonor.news.api;

import cn.fenvonor.news.model.ChannelInfo;

import java.util.List;

public class ChannelGetRequestResult extends RequestResult{
    private int num;
    private int update;
    private List<ChannelInfo> list;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public List<ChannelInfo> getList() {
        return list;
    }

    public void setList(List<ChannelInfo> list) {
        this.list = list;
    }
}
