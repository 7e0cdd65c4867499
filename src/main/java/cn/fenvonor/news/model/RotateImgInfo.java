/*
 * Moves one banner image between components as a Parcelable of seven strings, written and read in
 * one fixed order. Every field but type has a setter, and this class sets type only in
 * createFromParcel. The picture's address is held in picurl.
 */
package cn.fenvonor.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a column's rotating banner (list.getrotateimg).
 */
public class RotateImgInfo implements Parcelable {
    private String id;
    private String title;
    private String summery;
    private String datetime;
    private String url;
    private String picurl;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummery() {
        return summery;
    }

    public void setSummery(String summery) {
        this.summery = summery;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, title, summery, datetime, url, picurl, type is also the read order
        // in createFromParcel. Both sides must change together, or each string lands in the wrong
        // field.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(summery);
        dest.writeString(datetime);
        dest.writeString(url);
        dest.writeString(picurl);
        dest.writeString(type);
    }

    public static final Creator<RotateImgInfo> CREATOR = new Creator<RotateImgInfo>() {
        @Override
        public RotateImgInfo createFromParcel(Parcel source) {
            // Fields that were null survive the round trip, because writeString accepts null and
            // readString returns it.
            RotateImgInfo info = new RotateImgInfo();
            info.id = source.readString();
            info.title = source.readString();
            info.summery = source.readString();
            info.datetime = source.readString();
            info.url = source.readString();
            info.picurl = source.readString();
            info.type = source.readString();
            return info;
        }

        @Override
        public RotateImgInfo[] newArray(int size) {
            return new RotateImgInfo[size];
        }
    };
}
