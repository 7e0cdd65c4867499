/*
 * Carries a type, a title, content and the user's id and name, and travels as a Parcelable.
 * writeToParcel writes the type as an int and then the four strings, and CREATOR reads them back
 * in the same order into a new object.
 */
package cn.fenvonor.news.api;

import android.os.Parcel;
import android.os.Parcelable;

public class OrangesBrokeRequestAction implements Parcelable {
    private int type;
    private String title;
    private String content;
    private String userId;
    private String userName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Four strings in a row: reading them in another order would swap title, content, user id or
     * name without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(userId);
        dest.writeString(userName);
    }

    /**
     * Mirrors writeToParcel field by field; a field added there must be read here at the same
     * position, or every later read shifts.
     */
    public static final Creator<OrangesBrokeRequestAction> CREATOR = new Creator<OrangesBrokeRequestAction>() {
        @Override
        public OrangesBrokeRequestAction createFromParcel(Parcel source) {
            OrangesBrokeRequestAction action = new OrangesBrokeRequestAction();
            action.type = source.readInt();
            action.title = source.readString();
            action.content = source.readString();
            action.userId = source.readString();
            action.userName = source.readString();
            return action;
        }

        @Override
        public OrangesBrokeRequestAction[] newArray(int size) {
            return new OrangesBrokeRequestAction[size];
        }
    };
}
