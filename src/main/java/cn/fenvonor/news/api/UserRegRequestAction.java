/*
 * Carries sign-up input, an email, a password, a user name, a captcha and a captcha code, and
 * travels as a Parcelable. The first three have setters; captcha and captchaCode have only
 * getters, so in this class they change only when CREATOR rebuilds an object from a parcel.
 */
package cn.fenvonor.news.api;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRegRequestAction implements Parcelable {
    private String email;
    private String password;
    private String userName;
    private String captcha;
    private String captchaCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Five strings in a row, so this order is the only thing that tells them apart when read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(userName);
        dest.writeString(captcha);
        dest.writeString(captchaCode);
    }

    /**
     * Mirrors writeToParcel read for read; a field added there must be read here at the same
     * position.
     */
    public static final Creator<UserRegRequestAction> CREATOR = new Creator<UserRegRequestAction>() {
        @Override
        public UserRegRequestAction createFromParcel(Parcel source) {
            UserRegRequestAction action = new UserRegRequestAction();
            action.email = source.readString();
            action.password = source.readString();
            action.userName = source.readString();
            action.captcha = source.readString();
            action.captchaCode = source.readString();
            return action;
        }

        @Override
        public UserRegRequestAction[] newArray(int size) {
            return new UserRegRequestAction[size];
        }
    };
}
