/*
 * Carries login input, an email, a password, a captcha and a captcha code, and travels as a
 * Parcelable. Email and password have setters; captcha and captchaCode have only getters, so
 * within this class they are set only when CREATOR rebuilds an object from a parcel.
 */
package cn.fenvonor.news.api;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLoginRequestAction implements Parcelable {
    private String email;
    private String password;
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
     * Four strings in a row; the reading side tells them apart only by this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(captcha);
        dest.writeString(captchaCode);
    }

    /**
     * Reads in writeToParcel's order; swapping two reads would exchange, say, password and captcha
     * without any error.
     */
    public static final Creator<UserLoginRequestAction> CREATOR = new Creator<UserLoginRequestAction>() {
        @Override
        public UserLoginRequestAction createFromParcel(Parcel source) {
            UserLoginRequestAction action = new UserLoginRequestAction();
            action.email = source.readString();
            action.password = source.readString();
            action.captcha = source.readString();
            action.captchaCode = source.readString();
            return action;
        }

        @Override
        public UserLoginRequestAction[] newArray(int size) {
            return new UserLoginRequestAction[size];
        }
    };
}
