/*
 * Static helpers used across the app: lenient JSON parsing with Gson, two hard-coded channel
 * catalogues built on first use, an MD5 hex digest, Unix-seconds timestamp formatting, and getters
 * and setters for a few values in one private SharedPreferences file named
 * "sharedpreferences_setting". The two catalogue fields start null and are filled by their
 * synchronized getters on first call. After that, every caller gets the same list objects, so a
 * change one caller makes to a returned list is seen by all later callers. Each preference helper
 * opens that same file by name, and each writer saves with commit().
 */
package cn.fenvonor.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import cn.fenvonor.news.model.ChannelInfo;
import cn.fenvonor.news.model.ColumnItem;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataUtil {

    private static String errorStr = "\nWarning: error_log(params.log): failed to open stream: Permission denied in /data/appapi/index.php on line 19\n";
    /**
     * 首页显示的栏目
     */
    private static Map<Integer, List<ColumnItem>> columnItemList;

    /**
     * json详细转成对象
     */
    public static <T> T jsonToObject(String json, Type resultType) {

        //构造嵌套对象
        GsonBuilder gsonBuilder = new GsonBuilder().
                setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        // Null input, or any parse failure below, yields null, so callers must null-check the
        // result. The naming policy maps JSON keys such as img_list onto camelCase Java fields
        // such as imgList.
        T t = null;
        if (json != null) {
            // 这里处理的是 img_list 为"" 时的字符串解析错误问题
            String old_string = ",\"img_list\":\"\"";
            String new_string = "";
            // Removes every literal occurrence of the text ,"img_list":"" so an empty string never
            // reaches a field Gson reads as a list; for example {"id":1,"img_list":""} becomes
            // {"id":1}. The match is exact text, so spacing around the colon, or img_list as the
            // first key with no leading comma, is left unchanged.
            json = json.replace(old_string, new_string);

            Gson gson = gsonBuilder.create();

            //防止服务端一些json解析错误 引起整个程序挂掉
            try {
                // Any exception from Gson, such as malformed JSON or a type mismatch, is swallowed
                // and leaves t null.
                t = gson.fromJson(json, resultType);
            } catch (Exception e) {
            }

        }

        return t;
    }

    /**
     * 所有栏目
     */
    private static List<ChannelInfo> defaultColumnItemList;

    /**
     * Synchronized so two threads cannot both see null and build the map twice. Any index other
     * than 0 to 5 returns null, because only those keys are ever put.
     */
    public static synchronized List<ColumnItem> getColumnItems(int columnIndex) {
        if (columnItemList == null) {
            initColumnItems();
        }

        return columnItemList.get(columnIndex);
    }

    /**
     * Builds the default channel list once, in display order. The third constructor argument
     * counts from 0 to 12 in step with list position.
     */
    public static synchronized List<ChannelInfo> getDefaultColumnItems() {
        if (defaultColumnItemList == null) {
            defaultColumnItemList = new ArrayList<>();
            defaultColumnItemList.add(new ChannelInfo(24, "头条", 0));
            defaultColumnItemList.add(new ChannelInfo(3, "湖南", 1));
            defaultColumnItemList.add(new ChannelInfo(2, "长沙", 2));

            final ChannelInfo at = new ChannelInfo(66, "首席出品", 3);
            // Only this entry gets isurl set to 1 and an extLink; every other entry keeps the
            // values from its constructor.
            at.isurl = 1;
            at.extLink = "http://at.news.example";
            defaultColumnItemList.add(at);

            defaultColumnItemList.add(new ChannelInfo(43, "晨报圆桌", 4));
            defaultColumnItemList.add(new ChannelInfo(40, "深水区", 5));
            defaultColumnItemList.add(new ChannelInfo(70, "湖湘地理", 6));
            defaultColumnItemList.add(new ChannelInfo(46, "时间线", 7));
            defaultColumnItemList.add(new ChannelInfo(50, "新闻现场", 8));
            defaultColumnItemList.add(new ChannelInfo(49, "图片故事", 9));
            defaultColumnItemList.add(new ChannelInfo(54, "娱体", 10));
            defaultColumnItemList.add(new ChannelInfo(52, "国内", 11));
            defaultColumnItemList.add(new ChannelInfo(53, "国际", 12));

        }

        return defaultColumnItemList;
    }


    /**
     * Fills indexes 0 to 5 with fixed lists. Only index 0 uses the three-argument constructor,
     * passing true for its first five items. The same id can appear under several indexes as
     * separate objects; for example "2" is in both list 0 and list 1.
     */
    private static void initColumnItems() {
        columnItemList = new HashMap<>();
        List<ColumnItem> tempList = null;

        tempList = new ArrayList<>();
        tempList.add(new ColumnItem("25", "生活热点", true));
        tempList.add(new ColumnItem("2", "长沙", true));
        tempList.add(new ColumnItem("6", "娱乐", true));
        tempList.add(new ColumnItem("9", "汽车", true));
        tempList.add(new ColumnItem("28", "专栏", true));
        tempList.add(new ColumnItem("4", "要闻"));
        tempList.add(new ColumnItem("7", "评论"));
        tempList.add(new ColumnItem("10", "房产"));
        tempList.add(new ColumnItem("11", "家居"));
        tempList.add(new ColumnItem("12", "旅游"));
        tempList.add(new ColumnItem("13", "样范"));
        tempList.add(new ColumnItem("14", "潮店"));
        tempList.add(new ColumnItem("16", "湖湘地理"));
        tempList.add(new ColumnItem("20", "图解指数"));
        tempList.add(new ColumnItem("18", "美人计"));
        tempList.add(new ColumnItem("21", "街拍"));
        columnItemList.put(0, tempList);

        tempList = new ArrayList<>();
        tempList.add(new ColumnItem("3", "湖南"));
        tempList.add(new ColumnItem("2", "长沙"));
        tempList.add(new ColumnItem("4", "要闻"));
        tempList.add(new ColumnItem("6", "娱乐"));
        tempList.add(new ColumnItem("7", "评论"));
        columnItemList.put(1, tempList);

        tempList = new ArrayList<>();
        tempList.add(new ColumnItem("25", "热点"));
        tempList.add(new ColumnItem("9", "汽车"));
        tempList.add(new ColumnItem("10", "房产"));
        tempList.add(new ColumnItem("11", "家居"));
        tempList.add(new ColumnItem("12", "旅游"));
        columnItemList.put(2, tempList);

        tempList = new ArrayList<>();
        tempList.add(new ColumnItem("13", "样范"));
        tempList.add(new ColumnItem("14", "潮店"));
        columnItemList.put(3, tempList);

        tempList = new ArrayList<>();
        // The only ColumnItem here that is given a web page, set after it is constructed.
        ColumnItem atItem = new ColumnItem("29", "@湖南");
        atItem.setWebPage("http://at.news.example/list/");
        tempList.add(atItem);
        tempList.add(new ColumnItem("16", "湖湘地理"));
        tempList.add(new ColumnItem("20", "图解指数"));
        columnItemList.put(4, tempList);

        tempList = new ArrayList<>();
        tempList.add(new ColumnItem("18", "美人计"));
        tempList.add(new ColumnItem("21", "街拍"));
        columnItemList.put(5, tempList);
    }

    /**
     * The (T) cast is unchecked, so a wrong T does not fail here but raises ClassCastException
     * later, where the caller reads an element. A null array throws NullPointerException at
     * parcelables.length.
     */
    public static <T> List<T> parcelableToObject(Parcelable[] parcelables) {
        List<T> list = new ArrayList<>();

        for (int i = 0, len = parcelables.length; i < len; i++) {

            list.add((T) parcelables[i]);
        }

        return list;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of pass's bytes in the platform default charset.
     * It returns null only when MD5 is unavailable, and a null pass throws NullPointerException.
     */
    public static String Md5(String pass) {

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] result = md.digest(pass.getBytes());
            // 把数组每一字节换成16进制连成md5字符串
            StringBuffer sb = new StringBuffer();
            for (byte b : result) {
                int number = b & 0xff;
                String str = Integer.toHexString(number);
                // toHexString drops leading zeros, so byte 0x0a gives "a"; it is padded to "0a" to
                // keep exactly two digits per byte.
                if (str.length() == 1) {
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    //解析时间戳 转为字符串 yyyy-MM-dd
    public static String convert2Date(String timestamp) {
        return convert2Date(timestamp, "yyyy-MM-dd");
    }

    //解析时间戳 按指定格式转为字符串
    public static String convert2Date(String timestamp, String format) {
        // Input is Unix seconds as decimal text, and multiplying by 1000 gives the milliseconds
        // Date expects; for example "1430981999" becomes 1430981999000. Null or non-numeric text
        // throws NumberFormatException. Formatting uses the device's default time zone and locale.
        long time = Long.valueOf(timestamp) * 1000;
        Date date = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(date);
    }

    public static float getSettingFontSize(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "sharedpreferences_setting", Context.MODE_PRIVATE);
        // Returns 1.0f until setSettingFontSize has stored a value.
        return sharedPreferences.getFloat("webview_font_size_scale",1.0f);
    }

    public static void setSettingFontSize(Context context, float scaleValue) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                "sharedpreferences_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = mySharedPreferences.edit();
        sharedata.putFloat("webview_font_size_scale",scaleValue);
        // commit() writes synchronously on the calling thread and reports success as a boolean,
        // which is ignored here; the same holds for the other setters.
        sharedata.commit();
    }

    public static void setSettingPush(Context context, boolean isChecked) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                "sharedpreferences_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = mySharedPreferences.edit();
        sharedata.putBoolean("setting_push",isChecked);
        sharedata.commit();
    }


    public static boolean getSettingPush(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "sharedpreferences_setting", Context.MODE_PRIVATE);
        // Push defaults to on until setSettingPush stores a value.
        return sharedPreferences.getBoolean("setting_push",true);
    }

    public static String getSharedPreferencesWelcome(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "sharedpreferences_setting", Context.MODE_PRIVATE);
        // Null until setSharedPreferencesWelcome has stored a URL.
        return sharedPreferences.getString("welcome_img", null);
    }

    public static void setSharedPreferencesWelcome(Context context, String imgUrl) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                "sharedpreferences_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = mySharedPreferences.edit();
        sharedata.putString("welcome_img", imgUrl);
        sharedata.commit();
    }

    /**
     * 取图片地址最后一段作为文件名，如
     * .../images_w/2015/05/07/20150507145959221.jpg
     * 转为：20150507145959221.jpg
     */
    public static String getFileName(String imageUrl) {
        String imgFileName = null;
        // Null or empty input returns null. Otherwise the result is the text after the last '/',
        // and a string with no '/' comes back whole. split drops trailing empty parts, so "a/b/"
        // gives "b".
        if (imageUrl != null && !imageUrl.isEmpty()) {
            String[] fileNames = imageUrl.split("/");
            imgFileName = fileNames[fileNames.length - 1];
        }

        return imgFileName;
    }

    /**
     * Gives the next display order for appending a channel: the last element's displayorder plus
     * 1, or defaultOrderIndex when the list is null or empty. Only the last element is read, so
     * the list must already be sorted by displayorder; for example, orders 0, 1, 4 give 5.
     */
    public static int getMaxOrder(List<ChannelInfo> dbChannelList, int defaultOrderIndex) {
        int maxDisplayOrder = defaultOrderIndex;//用户自定时，显示排序

        if (dbChannelList != null) {
            int itemChannelListSize = dbChannelList.size();
            if (itemChannelListSize > 0) {
                ChannelInfo maxIndexChannelInfo = dbChannelList.get(itemChannelListSize - 1);
                maxDisplayOrder = maxIndexChannelInfo.displayorder + 1;
            }
        }
        return maxDisplayOrder;
    }
}
