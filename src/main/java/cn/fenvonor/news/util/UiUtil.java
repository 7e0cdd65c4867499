/*
 * Static helpers for screens: starting activities, driving support-library Loaders, wrapping
 * carousel lists for endless swiping, and opening a news item in the detail screen that matches
 * its type. They also compute the newest and oldest ordertime per news type for paging, run form
 * validation, and provide small Bundle, Intent, EditText and Toast conveniences. No fields are
 * kept, so each call depends only on its arguments.
 */
package cn.fenvonor.news.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.IdsInfo;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.model.RotateImgInfo;
import cn.fenvonor.news.ui.ImageListActivity;
import cn.fenvonor.news.ui.NewsContentActivity;
import cn.fenvonor.news.value.NewsType;

import com.andreabaccega.widget.FormEditText;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UiUtil {

    public static void gotoActivity(Context context, Class<? extends Activity> tClass) {
        Intent intent = new Intent(context, tClass);
        context.startActivity(intent);
    }


    public static void logInfo(String tag,String content) {
    }


    /**
     * 加载数据
     */
    public static void loadData(Fragment fragment, int id) {

        // Only reruns a loader that already exists; if nothing is registered under id, nothing
        // happens, unlike the overloads below, which create it.
        Loader<?> loader = fragment.getLoaderManager().getLoader(id);
        if (loader != null) {
            loader.forceLoad();
        }

    }

    /**
     * 加载数据
     */
    public static <T> void loadData(Fragment fragment, int id, Bundle bundle, LoaderManager.LoaderCallbacks<T> callback) {

        LoaderManager loaderManager = fragment.getLoaderManager();
        Loader<T> loader = loaderManager.getLoader(id);
        // initLoader runs only when id is unused, so an existing loader keeps its first bundle and
        // callback and the ones passed now are ignored. forceLoad then runs in both cases.
        if (loader == null) {
            loader = loaderManager.initLoader(id, bundle, callback);
        }
        loader.forceLoad();
    }

    /**
     * 加载数据
     */
    public static <T> void loadData(FragmentActivity activity,
                                    int id, Bundle bundle,
                                    LoaderManager.LoaderCallbacks<T> callback) {

        // Same steps as the Fragment overload, but through the activity's support LoaderManager,
        // so the loader is tied to the activity rather than to a fragment.
        LoaderManager loaderManager = activity.getSupportLoaderManager();

        Loader<T> loader = loaderManager.getLoader(id);
        if (loader == null) {
            loader = loaderManager.initLoader(id, bundle, callback);
        }

        //数据加载
        loader.forceLoad();
    }

    /**
     * 如果 轮播图片大于等于2个，则循环显示
     *
     * @param imgs
     */
    public static void createCycleListView(List<RotateImgInfo> imgs) {
        // For endless swiping, puts a copy of the last item in front and of the first item at the
        // end; for example [A,B,C] becomes [C,A,B,C,A]. After the first insert the original first
        // item sits at index 1, hence get(1). Null and lists of 0 or 1 items are left alone. The
        // list must be mutable, and a second call wraps it again.
        if (imgs != null) {
            int imgSize = imgs.size();
            if (imgSize >= 2) {
                imgs.add(0, imgs.get(imgSize - 1));
                imgs.add(imgs.get(1));
            }

        }
    }

    public static <T extends Parcelable> Bundle withBundle(String key, T requestAction) {

        final Bundle bundle = new Bundle();
        bundle.putParcelable(key, requestAction);
        return bundle;

    }

    public static ViewPager createCycleViewPager(ViewPager viewPager) {

        return null;
    }

    /**
     * Converts a ListView click position into an index in the adapter's data by subtracting header
     * rows; for example, with 1 header, position 3 maps to 2. A click on a header gives a negative
     * index.
     */
    public static int getRealPosition(ListView listView, int pos) {
        return pos - listView.getHeaderViewsCount();
    }

    /**
     * 新闻详细
     */
    public static void showNews(Context targetActivity, NewsInfo newsInfo, String classId) {
        // IMG and NEWS items open NewsContentActivity and IMG_NEWS items open ImageListActivity;
        // any other type does nothing. Both screens receive the item under "ID" and classId under
        // "CLASS".
        if (NewsType.IMG.equals(newsInfo.getType()) || NewsType.NEWS.equals(newsInfo.getType())) {

            Intent detailIntent = new Intent(targetActivity, NewsContentActivity.class);
            detailIntent.putExtra("ID", newsInfo);
            detailIntent.putExtra("CLASS", classId);

            targetActivity.startActivity(detailIntent);
        } else if (NewsType.IMG_NEWS.equals(newsInfo.getType())) {
            NewsInfo imgContent = newsInfo;
            imgContent.getImgList();

            Intent imgIntent = new Intent(targetActivity, ImageListActivity.class);
            imgIntent.putExtra("ID", imgContent);
            imgIntent.putExtra("CLASS", classId);


            targetActivity.startActivity(imgIntent);
        }
    }
    /**
     * Carousel variant: for IMG and NEWS the RotateImgInfo itself goes under "ID". For IMG_NEWS a
     * new NewsInfo holding only the id is sent instead, so ImageListActivity still receives a
     * NewsInfo.
     */
    public static void showNews(Context targetActivity, RotateImgInfo newsInfo, String classId) {
        if (NewsType.IMG.equals(newsInfo.getType()) || NewsType.NEWS.equals(newsInfo.getType())) {

            Intent detailIntent = new Intent(targetActivity, NewsContentActivity.class);
            detailIntent.putExtra("ID", newsInfo);
            detailIntent.putExtra("CLASS", classId);

            targetActivity.startActivity(detailIntent);
        } else if (NewsType.IMG_NEWS.equals(newsInfo.getType())) {
            NewsInfo imgContent = new NewsInfo();
            imgContent.setId(newsInfo.getId());

            Intent imgIntent = new Intent(targetActivity, ImageListActivity.class);
            imgIntent.putExtra("ID", imgContent);
            imgIntent.putExtra("CLASS", classId);

            targetActivity.startActivity(imgIntent);
        }
    }

    /**
     * 显示图片
     *
     * @param imageLoader
     * @param imageUrl
     * @param imageView
     */
    public static void displayImage(ImageLoader imageLoader, String imageUrl, ImageView imageView) {
        // Skips the load when any argument is null, leaving the view's current image as it was.
        if (imageLoader != null && imageUrl != null && imageView != null) {
            imageLoader.displayImage(imageUrl, imageView);
        }
    }

    public static IdsInfo getMaxIds(List<NewsInfo> newsInfoList) {
        IdsInfo result = new IdsInfo();
        // Keeps the largest ordertime per type, parsed as an int; for example NEWS items at 100
        // and 250 give nowInfoId 250. A type absent from the list stays 0. Only NEWS, IMG and
        // SPECIAL are tracked here. A non-numeric or out-of-range ordertime throws
        // NumberFormatException.
        if (newsInfoList != null && newsInfoList.size() > 0) {
            for (NewsInfo newsInfo : newsInfoList) {
                String type = newsInfo.getType();
                int id = Integer.valueOf(newsInfo.getOrdertime());

                if (NewsType.NEWS.equals(type)) {
                    if (result.getNowInfoId() == 0 || id > result.getNowInfoId())
                        result.setNowInfoId(id);
                } else if (NewsType.IMG.equals(type)) {
                    if (result.getNowImgId() == 0 || id > result.getNowImgId())
                        result.setNowImgId(id);
                } else if (NewsType.SPECIAL.equals(type)) {
                    if (result.getNowSpecialId() == 0 || id > result.getNowSpecialId())
                        result.setNowSpecialId(id);
                }
            }
        }
        return result;
    }

    /**
     * 获取上拉刷新列表中最老的ID信息
     *
     * @param newsInfoList
     * @return
     */
    public static IdsInfo getMinIds(List<NewsInfo> newsInfoList) {
        IdsInfo result = new IdsInfo();
        // A list of fewer than two items returns all zeros. Otherwise keeps the smallest ordertime
        // per type, with IMG and IMG_NEWS sharing nowImgId; for example IMG 300 and IMG_NEWS 200
        // give nowImgId 200.
        if (newsInfoList != null && newsInfoList.size() > 1) {
            for (NewsInfo newsInfo : newsInfoList) {
                String type = newsInfo.getType();
                int id = Integer.valueOf(newsInfo.getOrdertime());


                if (NewsType.NEWS.equals(type)) {
                    // The == 0 test lets the first match replace the starting 0, which would
                    // otherwise win every less-than comparison.
                    if (result.getNowInfoId() == 0 || id < result.getNowInfoId())
                        result.setNowInfoId(id);
                } else if (NewsType.IMG.equals(type)) {
                    if (result.getNowImgId() == 0 || id < result.getNowImgId())
                        result.setNowImgId(id);
                } else if (NewsType.IMG_NEWS.equals(type)) {
                    if (result.getNowImgId() == 0 || id < result.getNowImgId())
                        result.setNowImgId(id);
                } else if (NewsType.SPECIAL.equals(type)) {
                    if (result.getNowSpecialId() == 0 || id < result.getNowSpecialId())
                        result.setNowSpecialId(id);
                }
            }
        }
        return result;
    }

    public static NewsApp getNewsApp(Context context) {
        // Returns null for any context that is not the NewsApp instance itself, such as an
        // Activity, so callers must pass the application context.
        if (context instanceof NewsApp) {
            return (NewsApp) context;
        }
        return null;
    }


    /**
     * 表单验证
     *
     * @param allFields
     * @return
     */
    public static boolean ValidForm(FormEditText[] allFields) {
        boolean allValid = true;

        for (FormEditText field : allFields) {
            // testValidity is called before the && so that every field is checked and shows its
            // own error even after an earlier field fails; with allValid first, evaluation would
            // stop at the first failure.
            allValid = field.testValidity() && allValid;
        }
        return allValid;

    }

    public static String getEditTextValue(EditText editText) {
        // Returns null for a null view, otherwise the current text, which is "" when the field is
        // empty.
        if (editText != null) {
            return editText.getText().toString();
        }
        return null;
    }

    public static String getEmptyOrValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    public static void setActivityResult(Activity activity, int resultCode, Intent data) {

        // Sets the result and then closes the activity, so the activity should not be used after
        // this call; data may be null.
        activity.setResult(resultCode, data);
        activity.finish();//注意，别调用自己。
    }

    /**
     * 构造带有Parcelable数据的Intent
     *
     * @param key
     * @param parcelable
     */
    public static Intent setIntentParcelable(String key, Parcelable parcelable) {
        // The Intent has no component or action and only carries the one extra, which makes it fit
        // to pass as the data for setActivityResult.
        Intent intent = new Intent();
        intent.putExtras(setBundleParcelable(key, parcelable));

        return intent;
    }

    public static Bundle setBundleParcelable(String key, Parcelable parcelable) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(key, parcelable);
        return bundle;

    }

    public static void alert(Context context, String errorMsg) {
        // Shows a long-duration toast; it must be called on a thread with a Looper, normally the
        // main thread.
        Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
    }
}
