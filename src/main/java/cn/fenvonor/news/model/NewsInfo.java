/*
 * Carries one news-list item between components as a Parcelable: nine strings and a list of image
 * addresses, written and read in one fixed order. Every field but ordertime has a setter, and this
 * class sets ordertime only in createFromParcel. setImgList keeps the list it is given rather than
 * a copy, so the item and its caller share one List object until the item is parcelled.
 */
package cn.fenvonor.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One item of a news list (list.get): type "10" news, "20" images, "30" special, "40" atlas;
 * ordertime orders the paging.
 */
public class NewsInfo implements Parcelable {
    private String id;
    private String title;
    private String summary;
    private String datetime;
    private String url;
    private String img;
    private String type;
    private String tag;
    private List<String> imgList;
    private String ordertime;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the stored list itself, so a change a caller makes to it shows in this item.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getOrdertime() {
        return ordertime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(datetime);
        dest.writeString(url);
        dest.writeString(img);
        dest.writeString(type);
        dest.writeString(tag);
        // writeStringList writes the list's size and then each string; a null list is written as a
        // size of -1 and reads back as null, and an empty list reads back empty. For example,
        // three addresses become the count 3 followed by three strings.
        dest.writeStringList(imgList);
        dest.writeString(ordertime);
    }

    public static final Creator<NewsInfo> CREATOR = new Creator<NewsInfo>() {
        @Override
        public NewsInfo createFromParcel(Parcel source) {
            NewsInfo info = new NewsInfo();
            info.id = source.readString();
            info.title = source.readString();
            info.summary = source.readString();
            info.datetime = source.readString();
            info.url = source.readString();
            info.img = source.readString();
            info.type = source.readString();
            info.tag = source.readString();
            // createStringArrayList always rebuilds the list as a new ArrayList, whatever List
            // type was written. The call must sit between tag and ordertime, as it does on the
            // writing side.
            info.imgList = source.createStringArrayList();
            info.ordertime = source.readString();
            return info;
        }

        @Override
        public NewsInfo[] newArray(int size) {
            return new NewsInfo[size];
        }
    };
}
