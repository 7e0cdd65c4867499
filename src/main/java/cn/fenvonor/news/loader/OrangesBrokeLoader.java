/*
 * Loader that sends its stored OrangesBrokeRequestAction to NewsApi.orangesBroke and returns the
 * OrangesBrokeRequestResult. The action is fixed when the loader is built, and the API handle is
 * obtained from the NewsApp context.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.api.OrangesBrokeRequestAction;
import cn.fenvonor.news.api.OrangesBrokeRequestResult;
import cn.fenvonor.news.context.NewsApp;

public class OrangesBrokeLoader extends BasicLoader<OrangesBrokeRequestResult> {
    private NewsApi newsApi;
    private OrangesBrokeRequestAction orangesBrokeRequestAction;

    /**
     * Only a NewsApp context sets newsApi; with any other Context the field keeps its default
     * null.
     */
    public OrangesBrokeLoader(Context context, OrangesBrokeRequestAction orangesBrokeRequestAction) {
        super(context);
        this.orangesBrokeRequestAction = orangesBrokeRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public OrangesBrokeRequestResult loadInBackground() {
        // Returns the orangesBroke result directly, with no retry or conversion.
        return newsApi.orangesBroke(orangesBrokeRequestAction);
    }
}
