/*
 * Mutable holder for three int ids. Each starts at 0 until its setter is called, and the setters
 * store any value without checks.
 */
package cn.fenvonor.news.model;

public class IdsInfo {
    private int nowImgId;
    private int nowInfoId;
    private int nowSpecialId;


    public int getNowImgId() {
        return nowImgId;
    }

    public void setNowImgId(int nowImgId) {
        this.nowImgId = nowImgId;
    }

    public int getNowInfoId() {
        return nowInfoId;
    }

    public void setNowInfoId(int nowInfoId) {
        this.nowInfoId = nowInfoId;
    }

    public int getNowSpecialId() {
        return nowSpecialId;
    }

    public void setNowSpecialId(int nowSpecialId) {
        this.nowSpecialId = nowSpecialId;
    }
}
