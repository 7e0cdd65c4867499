/*
 * Holds the parameters of a list request as a Parcelable: a request class string, a request type,
 * a size, and the current info, image and special ids. writeToParcel writes the string first and
 * then five ints, and CREATOR reads them back in that order into a new instance through the
 * setters. withBundle wraps any Parcelable under one key in a new Bundle.
 */
package cn.fenvonor.news.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ListGetRequestAction implements Parcelable {

    private String requestClass;
    private int requestType;
    private int requestSize;
    private int nowInfoId;
    private int nowImgId;
    private int nowSpecialId;

    public String getRequestClass() {
        return requestClass;
    }

    public void setRequestClass(String requestClass) {
        this.requestClass = requestClass;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestSize() {
        return requestSize;
    }

    public void setRequestSize(int requestSize) {
        this.requestSize = requestSize;
    }

    public int getNowInfoId() {
        return nowInfoId;
    }

    public void setNowInfoId(int nowInfoId) {
        this.nowInfoId = nowInfoId;
    }

    public int getNowImgId() {
        return nowImgId;
    }

    public void setNowImgId(int nowImgId) {
        this.nowImgId = nowImgId;
    }

    public int getNowSpecialId() {
        return nowSpecialId;
    }

    public void setNowSpecialId(int nowSpecialId) {
        this.nowSpecialId = nowSpecialId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes first, so readString must also come first in CREATOR. writeString
        // accepts null, so an unset requestClass comes back as null.
        dest.writeString(requestClass);
        dest.writeInt(requestType);
        dest.writeInt(requestSize);
        dest.writeInt(nowInfoId);
        dest.writeInt(nowImgId);
        dest.writeInt(nowSpecialId);
    }

    public static final Creator<ListGetRequestAction> CREATOR = new Creator<ListGetRequestAction>() {
        @Override
        public ListGetRequestAction createFromParcel(Parcel source) {
            ListGetRequestAction listGetRequestAction = new ListGetRequestAction();
            // The five ints that follow must be read in the order they were written; being all
            // ints, a swap would not be caught.
            listGetRequestAction.setRequestClass(source.readString());
            listGetRequestAction.setRequestType(source.readInt());
            listGetRequestAction.setRequestSize(source.readInt());
            listGetRequestAction.setNowInfoId(source.readInt());
            listGetRequestAction.setNowImgId(source.readInt());
            listGetRequestAction.setNowSpecialId(source.readInt());
            return listGetRequestAction;
        }

        @Override
        public ListGetRequestAction[] newArray(int size) {
            return new ListGetRequestAction[size];
        }
    };

    /**
     * Generic over any Parcelable, not just this class, and the returned Bundle holds only this
     * one entry. For example, withBundle("action", a) gives a Bundle from which
     * getParcelable("action") yields the stored request.
     */
    public static <T extends Parcelable> Bundle withBundle(String key, T requestAction) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, requestAction);
        return bundle;
    }
}
