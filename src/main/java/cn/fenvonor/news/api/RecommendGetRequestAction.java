/*
 * Holds one code string and travels as a Parcelable: writeToParcel writes the string and CREATOR
 * reads it back into a new object.
 */
package cn.fenvonor.news.api;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendGetRequestAction implements Parcelable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
    }

    /**
     * Reads must keep writeToParcel's order; a field added there needs its read here at the same
     * place.
     */
    public static final Creator<RecommendGetRequestAction> CREATOR = new Creator<RecommendGetRequestAction>() {
        @Override
        public RecommendGetRequestAction createFromParcel(Parcel source) {
            RecommendGetRequestAction action = new RecommendGetRequestAction();
            action.code = source.readString();
            return action;
        }

        @Override
        public RecommendGetRequestAction[] newArray(int size) {
            return new RecommendGetRequestAction[size];
        }
    };
}
