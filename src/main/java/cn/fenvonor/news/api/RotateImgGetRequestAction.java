/*
 * Holds a size and a column class for a rotate-image request and travels as a Parcelable;
 * writeToParcel writes the int then the string, and CREATOR reads them back in that order into a
 * new object.
 */
package cn.fenvonor.news.api;

import android.os.Parcel;
import android.os.Parcelable;

public class RotateImgGetRequestAction implements Parcelable {
    private int size;
    private String columnClass;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getColumnClass() {
        return columnClass;
    }

    public void setColumnClass(String columnClass) {
        this.columnClass = columnClass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An int then a string; the reading side depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size);
        dest.writeString(columnClass);
    }

    /**
     * Reads the int first, then the string, matching writeToParcel.
     */
    public static final Creator<RotateImgGetRequestAction> CREATOR = new Creator<RotateImgGetRequestAction>() {
        @Override
        public RotateImgGetRequestAction createFromParcel(Parcel source) {
            RotateImgGetRequestAction action = new RotateImgGetRequestAction();
            action.size = source.readInt();
            action.columnClass = source.readString();
            return action;
        }

        @Override
        public RotateImgGetRequestAction[] newArray(int size) {
            return new RotateImgGetRequestAction[size];
        }
    };
}
