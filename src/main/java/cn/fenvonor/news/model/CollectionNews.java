/*
 * Moves one collected article's six string fields between Android components as a Parcelable,
 * after the setters have filled them. writeToParcel and createFromParcel must list the fields in
 * the same order, because a Parcel is read back by position and not by name. Swapping two lines on
 * only one side would put, for example, the title into summery with no error.
 */
package cn.fenvonor.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article the user collected, as stored in t_news_collection.
 */
public class CollectionNews implements Parcelable {
    private String id;
    private String title;
    private String summery;
    private String datetime;
    private String url;
    private String img;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(summery);
        dest.writeString(datetime);
        dest.writeString(url);
        dest.writeString(img);
    }

    public static final Creator<CollectionNews> CREATOR = new Creator<CollectionNews>() {
        @Override
        public CollectionNews createFromParcel(Parcel source) {
            // Builds the object with the implicit no-argument constructor and assigns the private
            // fields directly, which the nested class is allowed to do. A field written as null
            // reads back as null.
            CollectionNews info = new CollectionNews();
            info.id = source.readString();
            info.title = source.readString();
            info.summery = source.readString();
            info.datetime = source.readString();
            info.url = source.readString();
            info.img = source.readString();
            return info;
        }

        @Override
        public CollectionNews[] newArray(int size) {
            return new CollectionNews[size];
        }
    };
}
