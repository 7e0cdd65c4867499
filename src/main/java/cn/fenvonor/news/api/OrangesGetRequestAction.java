/*
 * Holds a type, a page number and a page size for a list request and travels as a Parcelable;
 * writeToParcel writes the three ints and CREATOR reads them back into a new object.
 */
package cn.fenvonor.news.api;

import android.os.Parcel;
import android.os.Parcelable;

public class OrangesGetRequestAction implements Parcelable {
    private int type;
    private int pageNum;
    private int size;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All three values are ints, so only this order tells them apart when read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(pageNum);
        dest.writeInt(size);
    }

    /**
     * Reads in writeToParcel's order; swapping two reads would silently exchange, say, pageNum and
     * size.
     */
    public static final Creator<OrangesGetRequestAction> CREATOR = new Creator<OrangesGetRequestAction>() {
        @Override
        public OrangesGetRequestAction createFromParcel(Parcel source) {
            OrangesGetRequestAction action = new OrangesGetRequestAction();
            action.type = source.readInt();
            action.pageNum = source.readInt();
            action.size = source.readInt();
            return action;
        }

        @Override
        public OrangesGetRequestAction[] newArray(int size) {
            return new OrangesGetRequestAction[size];
        }
    };
}
