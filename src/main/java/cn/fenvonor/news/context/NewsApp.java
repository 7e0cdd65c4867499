/*
 * Serves as the one application object: onCreate stores it for getInstance and opens the NewsData
 * database, while the server api and the image loader are built on first request. Login user,
 * collection count and column list live in one private settings file, written with synchronous
 * commit. The origin key alone decides whether anyone is logged in, and the column list is
 * flattened to one string on save and parsed back on read.
 */
package cn.fenvonor.news.context;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import cn.fenvonor.news.api.AppHttpsClient;
import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.db.NewsData;
import cn.fenvonor.news.model.ChannelInfo;
import cn.fenvonor.news.model.CollectionNews;
import cn.fenvonor.news.model.ColumnItem;
import cn.fenvonor.news.model.ImgInfo;
import cn.fenvonor.news.model.User;
import cn.fenvonor.news.util.DataUtil;
import cn.fenvonor.news.value.Constants.Keys;
import cn.fenvonor.news.value.Constants.Values;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object of the older screens; the manifest names its subclass MyApp, and both
 * getInstance() return the one running object. It holds the server api, the database, the image
 * loader, and keeps the login user, the collection count and the column list in the settings file.
 */
public class NewsApp extends Application {
    /**
     * Set in onCreate; getInstance returns null before that runs.
     */
    private static NewsApp instance;

    private NewsData newsData;
    private NewsApi appApi;

    public static NewsApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        newsData = new NewsData(this);
    }

    public NewsData getNewsData() {
        return newsData;
    }

    /**
     * Synchronized so concurrent first calls still build just one NewsApi, which is reused
     * afterwards.
     */
    public synchronized NewsApi getAppApi() {
        if (appApi == null) {
            appApi = new NewsApi(this, AppHttpsClient.instance());
        }
        return appApi;
    }

    /** Sent as uniq_id with every request. */
    public String getUniqueDeviceID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * ImageLoader is a process-wide singleton; the first call initialises it with the default
     * configuration, under this lock.
     */
    public synchronized ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        return imageLoader;
    }

    /** Saves the picture to the device's gallery; runs on a worker thread. */
    public boolean downloadImg(ImgInfo imgInfo) {
        // loadImageSync blocks and gives null on failure, so the method returns false without
        // touching the gallery.
        Bitmap bitmap = getImageLoader().loadImageSync(imgInfo.getImg());
        // insertImage returns null when storing fails; the picture's text serves as both title and
        // description.
        return bitmap != null && MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                imgInfo.getImgText(), imgInfo.getImgText()) != null;
    }

    private SharedPreferences getSettings() {
        return getSharedPreferences(Keys.SHAREDPREFERENCES_SETTING, Context.MODE_PRIVATE);
    }

    /****************************** login user ***********************************/

    /** Keeps the user in the settings file; every caller passes false for the second argument. */
    public boolean setLoginUser(User user, boolean unused) {
        // The origin goes in by its enum name for valueOf to restore; the result is commit's
        // success flag, and a user without an origin fails at name().
        return getSettings().edit()
                .putString(Keys.USER_ID, user.getId())
                .putString(Keys.USER_NAME, user.getName())
                .putString(Keys.USER_EMAIL, user.getEmail())
                .putString(Keys.USER_HEAD, user.getHead())
                .putString(Keys.USER_ORIGIN, user.getOrigin().name())
                .commit();
    }

    /** Null while nobody is logged in. */
    public User getLoginUser() {
        SharedPreferences settings = getSettings();
        // Only the origin marks a login: the other four values may be missing and a user is still
        // returned.
        String origin = settings.getString(Keys.USER_ORIGIN, null);
        if (origin == null) {
            return null;
        }
        return new User(settings.getString(Keys.USER_ID, null), settings.getString(Keys.USER_NAME, null),
                settings.getString(Keys.USER_EMAIL, null), settings.getString(Keys.USER_HEAD, null),
                User.Origin.valueOf(origin));
    }

    public boolean userIsLogin() {
        return getLoginUser() != null;
    }

    public void logout() {
        // Removes all five keys, so getLoginUser and userIsLogin report nobody afterwards.
        getSettings().edit().remove(Keys.USER_ID).remove(Keys.USER_NAME).remove(Keys.USER_EMAIL)
                .remove(Keys.USER_HEAD).remove(Keys.USER_ORIGIN).commit();
    }

    /****************************** collections ***********************************/

    public List<CollectionNews> getCollections() {
        return newsData.getCollectionNews();
    }

    /** Every caller passes false for the last argument. */
    public boolean collectionNews(String id, String title, String datetime, String url, String summery,
                                  String img, boolean unused) {
        return newsData.collectionNews(id, title, datetime, url, summery, img);
    }

    public boolean removeCollectionNews(CollectionNews collectionNews) {
        newsData.removeCollectionNews(collectionNews);
        // Success is judged by asking the database afterwards whether the id is still collected.
        return !newsData.hasCollect(collectionNews.getId());
    }

    /** Adds change (+1 or -1) to the stored count. */
    public void setCollectionCount(int change) {
        // Read-modify-write: a stored 3 with change -1 becomes 2, and with nothing stored the base
        // is 0.
        getSettings().edit().putInt(Keys.COLLECTION_COUNT, getCollectionCount() + change).commit();
    }

    public int getCollectionCount() {
        return getSettings().getInt(Keys.COLLECTION_COUNT, 0);
    }

    /****************************** columns ***********************************/

    public boolean hasColumns() {
        return newsData.hasColumns();
    }

    public List<ChannelInfo> getCheckedColumnItems() {
        return newsData.getCheckedColumnItems();
    }

    public List<ChannelInfo> getChildColumnItems(int classid) {
        return newsData.getChildColumnItems(classid);
    }

    public List<ChannelInfo> getDefaultColumnItems() {
        return DataUtil.getDefaultColumnItems();
    }

    /**
     * The column list as saved: items joined by ";", each "id,name,checked" with checked "1" or
     * "0". Null for a null list.
     */
    public String getColumnItemsStr(List<ColumnItem> columnItems) {
        if (columnItems == null) {
            return null;
        }
        // Separators go only between items, so an empty list gives an empty string, not null.
        StringBuilder str = new StringBuilder();
        for (ColumnItem item : columnItems) {
            if (str.length() > 0) {
                str.append(Values.COLUMN_ITEMS_SPLITOR);
            }
            // Items (1, News, checked) and (2, Sports, unchecked) give "1,News,1;2,Sports,0".
            str.append(item.getId()).append(',').append(item.getName()).append(',').append(item.isChecked()
                    ? Values.STRING_BOOLEAN_TRUE_VALUE : Values.STRING_BOOLEAN_FALSE_VALUE);
        }
        return str.toString();
    }

    public void saveColumnItems(List<ColumnItem> columnItems) {
        // A null string makes SharedPreferences drop the key, so getColumnItems returns null
        // again.
        getSettings().edit().putString(Keys.COLUMN_ITEMS, getColumnItemsStr(columnItems)).commit();
    }

    /** Null until a list has been saved. */
    public List<ColumnItem> getColumnItems() {
        String str = getSettings().getString(Keys.COLUMN_ITEMS, null);
        if (str == null) {
            return null;
        }
        List<ColumnItem> list = new ArrayList<ColumnItem>();
        // TextUtils.split gives an empty array for an empty string, so an empty saved list reads
        // back empty.
        for (String itemStr : TextUtils.split(str, Values.COLUMN_ITEMS_SPLITOR)) {
            // Relies on names holding no ',' or ';'; the parts are id, name and the flag, where
            // only "1" counts as checked.
            String[] parts = itemStr.split(",");
            list.add(new ColumnItem(parts[0], parts[1], Values.STRING_BOOLEAN_TRUE_VALUE.equals(parts[2])));
        }
        return list;
    }
}
