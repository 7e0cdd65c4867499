/*
 * Carries a user id, a type, a page size and nowId for a comment request, and travels as a
 * Parcelable. writeToParcel writes them as one string then three ints, and CREATOR reads them back
 * in that order into a fresh object built with the default constructor.
 */
package cn.fenvonor.news.api;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentMyRequestAction implements Parcelable {
    private String userId;
    private int type;
    private int size;
    private int nowId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * The three ints share a type, so only this order tells them apart on reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(type);
        dest.writeInt(size);
        dest.writeInt(nowId);
    }

    /**
     * Must read in writeToParcel's order: swapping two of the int reads would silently exchange
     * type, size or nowId.
     */
    public static final Creator<CommentMyRequestAction> CREATOR = new Creator<CommentMyRequestAction>() {
        @Override
        public CommentMyRequestAction createFromParcel(Parcel source) {
            CommentMyRequestAction action = new CommentMyRequestAction();
            action.userId = source.readString();
            action.type = source.readInt();
            action.size = source.readInt();
            action.nowId = source.readInt();
            return action;
        }

        @Override
        public CommentMyRequestAction[] newArray(int size) {
            return new CommentMyRequestAction[size];
        }
    };
}
