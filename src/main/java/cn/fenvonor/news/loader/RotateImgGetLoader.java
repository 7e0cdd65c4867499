/*
 * Loader that returns a RotateImgGetRequestResult by passing its stored RotateImgGetRequestAction
 * to NewsApi.rotateImgGet. The action and the API handle are both set during construction and kept
 * for the loader's lifetime.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.api.RotateImgGetRequestAction;
import cn.fenvonor.news.api.RotateImgGetRequestResult;
import cn.fenvonor.news.context.NewsApp;

public class RotateImgGetLoader extends BasicLoader<RotateImgGetRequestResult> {
    private NewsApi newsApi;
    private RotateImgGetRequestAction rotateImgGetRequestAction;

    /**
     * Precondition: the context must be NewsApp, because that is the only path that assigns
     * newsApi.
     */
    public RotateImgGetLoader(Context context, RotateImgGetRequestAction rotateImgGetRequestAction) {
        super(context);
        this.rotateImgGetRequestAction = rotateImgGetRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public RotateImgGetRequestResult loadInBackground() {
        // Every reload sends the same action object, so it reflects any later change made to that
        // object.
        return newsApi.rotateImgGet(rotateImgGetRequestAction);
    }
}
