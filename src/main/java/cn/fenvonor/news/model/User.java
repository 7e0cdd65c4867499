/*
 * Holds the signed-in account and passes it between components as a Parcelable. Each of the three
 * factories fixes the origin and leaves out what that kind of sign-in lacks: Sina has no email,
 * Tencent has neither email nor head, and only the email login fills every field. The factories
 * take their arguments in orders that differ from the constructor's, for example
 * instanceOfSinaWeibo(name, id, head), so each caller must follow its factory's own order.
 */
package cn.fenvonor.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user, from an email login or from a Sina or Tencent Weibo account.
 */
public class User implements Parcelable {

    public enum Origin {
        LOGIN_SUCCESS, OAUTH_SINA_WEIBO, OAUTH_QQ_WEIBO
    }

    private String id;
    private String name;
    private String email;
    private String head;
    private Origin origin;

    public User(String id, String name, String email, String head, Origin origin) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.head = head;
        this.origin = origin;
    }

    public static User instanceOfSinaWeibo(String name, String id, String head) {
        return new User(id, name, null, head, Origin.OAUTH_SINA_WEIBO);
    }

    public static User instanceOfQQWeibo(String name, String id) {
        return new User(id, name, null, null, Origin.OAUTH_QQ_WEIBO);
    }

    public static User instanceOfLoginSuccess(String id, String email, String name, String head) {
        return new User(id, name, email, head, Origin.LOGIN_SUCCESS);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Origin getOrigin() {
        return origin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(head);
        // The origin travels as its constant's name, so origin must be non-null at this point;
        // origin.name() on null throws NullPointerException.
        dest.writeString(origin.name());
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the five reads fill id, name, email, head
            // and origin in the order they were written.
            return new User(source.readString(), source.readString(), source.readString(),
                    source.readString(), Origin.valueOf(source.readString()));
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
