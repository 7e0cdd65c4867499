/*
 * Static helpers for starting and finishing activities with a shared transition animation,
 * building Intents and Bundles that carry one Parcelable, driving support-library Loaders, and
 * hiding the soft keyboard. No state is kept; each method works only on its arguments.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.fenvonor.news.R;

public class ActivityHelper {

    private static final String TAG = ActivityHelper.class.getSimpleName();

    /**
     * The context must be an Activity, because it is cast to one to set the transition; any other
     * Context throws ClassCastException after the activity has already been started.
     * overridePendingTransition must come directly after startActivity to apply to this launch.
     */
    public static void startActivity(Context context,
                                     Class<? extends Activity> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // override start and exit effect
        ((Activity) context).overridePendingTransition(R.anim.anim_swipe_in,
                R.anim.anim_swipe_hold);
    }

    /**
     * Same as startActivity, but first copies every entry of extras into the intent; the same
     * Activity-context rule applies.
     */
    public static void startActivityWithExtras(Context context,
                                               Class<? extends Activity> clazz, Bundle extras) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // override start and exit effect
        ((Activity) context).overridePendingTransition(R.anim.anim_swipe_in,
                R.anim.anim_swipe_hold);
    }

    /**
     * The result is set before finish so that it is delivered to the calling activity.
     */
    public static void finishWithResult(Activity activity, int resultCode, Intent data) {
        activity.setResult(resultCode, data);
        activity.finish();
    }

    /**
     * Builds an intent with no target component, holding one Parcelable under key, in the form
     * finishWithResult takes as its data.
     */
    public static Intent createIntentWithParcelable(String key, Parcelable parcelable) {
        Intent intent = new Intent();
        intent.putExtras(createParcelableBundle(key, parcelable));
        return intent;
    }

    public static Bundle createParcelableBundle(String key, Parcelable parcelable) {
        Bundle b = new Bundle();
        b.putParcelable(key, parcelable);
        return b;
    }

    /**
     * Reloads only a loader that already exists; an unknown id does nothing, unlike
     * initOrForceLoad.
     */
    public static void forceLoad(Fragment fragment, int loaderId) {
        Loader loader = fragment.getLoaderManager().getLoader(loaderId);
        if (loader != null) {
            loader.forceLoad();
        }
    }

    /**
     * Creates the loader on the first call, then forces a load every time; on later calls args and
     * callbacks are not applied, because initLoader is skipped.
     */
    public static <T> void initOrForceLoad(Fragment fragment, int loaderId, Bundle args, LoaderManager.LoaderCallbacks<T> callbacks) {
        LoaderManager lm = fragment.getLoaderManager();
        Loader loader = lm.getLoader(loaderId);
        if (loader == null) {//初始化
            loader = lm.initLoader(loaderId, args, callbacks);
        }
        loader.forceLoad();
    }

    /**
     * Activity form of the method above, using the support LoaderManager.
     */
    public static <T> void initOrForceLoad(FragmentActivity activity, int loaderId, Bundle args, LoaderManager.LoaderCallbacks<T> callbacks) {
        LoaderManager lm = activity.getSupportLoaderManager();
        Loader loader = lm.getLoader(loaderId);
        if (loader == null) {//如果还没初始化，先初始化。
            loader = lm.initLoader(loaderId, args, callbacks);
        }
        loader.forceLoad(); //强制加载
    }

    /**
     * Same as createParcelableBundle, but the type parameter keeps the caller's Parcelable subtype
     * checked at compile time.
     */
    public static <T extends Parcelable> Bundle createTypedParcelableBundle(String key, T parcelable) {
        Bundle b = new Bundle();
        b.putParcelable(key, parcelable);
        return b;
    }

    //隐藏键盘
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 puts no condition on hiding the keyboard; the view only supplies the window
        // token.
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                0);
    }
}
