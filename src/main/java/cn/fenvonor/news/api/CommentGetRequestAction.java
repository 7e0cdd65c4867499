/*
 * Holds the parameters of a comment fetch as a Parcelable: the id and type of the commented item,
 * a size, and a nowId. writeToParcel writes the four ints in a fixed order, and CREATOR reads them
 * back through the setters in that same order. Any new field must go into both at the same
 * position.
 */
package cn.fenvonor.news.api;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentGetRequestAction implements Parcelable {
    private int infoId;
    private int infoType;
    private int size;
    private int nowId;

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getNowId() {
        return nowId;
    }

    public void setNowId(int nowId) {
        this.nowId = nowId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: infoId, infoType, size, nowId. All four are ints, so
        // swapping two lines would not fail but would silently exchange their values.
        dest.writeInt(infoId);
        dest.writeInt(infoType);
        dest.writeInt(size);
        dest.writeInt(nowId);
    }

    public static final Creator<CommentGetRequestAction> CREATOR = new Creator<CommentGetRequestAction>(){

        @Override
        public CommentGetRequestAction createFromParcel(Parcel source) {
            // The reads must mirror writeToParcel exactly. For example, infoId 5 and infoType 10
            // come back as 5 and 10 only while these two reads stay first and second.
            CommentGetRequestAction commentGetRequestAction = new CommentGetRequestAction();
            commentGetRequestAction.setInfoId(source.readInt());
            commentGetRequestAction.setInfoType(source.readInt());
            commentGetRequestAction.setSize(source.readInt());
            commentGetRequestAction.setNowId(source.readInt());
            return commentGetRequestAction;
        }

        @Override
        public CommentGetRequestAction[] newArray(int size) {
            return new CommentGetRequestAction[size];
        }
    };
}
