/*
 * Holds an atlas id and travels as a Parcelable, for instance in an Intent: writeToParcel writes
 * the one int and CREATOR reads it back into a new object.
 */
package cn.fenvonor.news.api;

import android.os.Parcel;
import android.os.Parcelable;

public class AtlasGetRequestAction implements Parcelable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    /**
     * Reads must follow the order of writeToParcel; a field added there has to be read here at the
     * same place.
     */
    public static final Creator<AtlasGetRequestAction> CREATOR = new Creator<AtlasGetRequestAction>() {
        @Override
        public AtlasGetRequestAction createFromParcel(Parcel source) {
            AtlasGetRequestAction action = new AtlasGetRequestAction();
            action.id = source.readInt();
            return action;
        }

        @Override
        public AtlasGetRequestAction[] newArray(int size) {
            return new AtlasGetRequestAction[size];
        }
    };
}
