/*
 * Moves one reader report between components as a Parcelable made of one int and seven strings,
 * written and read in one fixed order. Setters exist for typeId, title, content, userId and
 * userName. Time, reply and status have only getters, so inside this class they are set only in
 * createFromParcel.
 */
package cn.fenvonor.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reader report (oranges.get lists them, oranges.broke sends one); time is in unix seconds,
 * status a number.
 */
public class ExposeInfo implements Parcelable {
    private int typeId;
    private String title;
    private String content;
    private String userId;
    private String userName;
    private String time;
    private String reply;
    private String status;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public String getReply() {
        return reply;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // typeId goes first as an int and must be read back with readInt at the same position.
        // Writing it as another type, or moving it, would shift every string that follows.
        dest.writeInt(typeId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(time);
        dest.writeString(reply);
        dest.writeString(status);
    }

    public static final Creator<ExposeInfo> CREATOR = new Creator<ExposeInfo>() {
        @Override
        public ExposeInfo createFromParcel(Parcel source) {
            // Reading mirrors writeToParcel line for line. A new field must go at the same place
            // on both sides, for example after status in each, or the fields after it read the
            // wrong values.
            ExposeInfo info = new ExposeInfo();
            info.typeId = source.readInt();
            info.title = source.readString();
            info.content = source.readString();
            info.userId = source.readString();
            info.userName = source.readString();
            info.time = source.readString();
            info.reply = source.readString();
            info.status = source.readString();
            return info;
        }

        @Override
        public ExposeInfo[] newArray(int size) {
            return new ExposeInfo[size];
        }
    };
}
