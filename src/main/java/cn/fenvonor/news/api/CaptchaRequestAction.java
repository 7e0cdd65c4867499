/*
 * Carries a single integer usage code as a Parcelable. writeToParcel writes only that int, and
 * CREATOR reads it back into a new instance through setUsage. Both must change together if a field
 * is added.
 */
package cn.fenvonor.news.api;

import android.os.Parcel;
import android.os.Parcelable;

public class CaptchaRequestAction implements Parcelable {

    private int usage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(usage);
    }

    public static final Creator<CaptchaRequestAction> CREATOR = new Creator<CaptchaRequestAction>() {
        @Override
        public CaptchaRequestAction createFromParcel(Parcel source) {
            CaptchaRequestAction captchaRequestAction = new CaptchaRequestAction();
            captchaRequestAction.setUsage(source.readInt());
            return captchaRequestAction;
        }

        @Override
        public CaptchaRequestAction[] newArray(int size) {
            return new CaptchaRequestAction[size];
        }
    };

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }
}
