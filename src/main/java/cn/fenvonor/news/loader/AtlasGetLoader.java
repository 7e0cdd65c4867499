/*
 * Loader that gets an AtlasGetRequestResult by passing one stored AtlasGetRequestAction to the
 * application's NewsApi. The action is fixed when the loader is built and reused on every load.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.AtlasGetRequestAction;
import cn.fenvonor.news.api.AtlasGetRequestResult;
import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.context.NewsApp;

public class AtlasGetLoader extends BasicLoader<AtlasGetRequestResult> {
    private NewsApi newsApi;
    private AtlasGetRequestAction atlasGetRequestAction;

    /**
     * The API handle is taken from the context only when the context is the NewsApp instance; for
     * any other context newsApi stays null.
     */
    public AtlasGetLoader(Context context, AtlasGetRequestAction atlasGetRequestAction) {
        super(context);
        this.atlasGetRequestAction = atlasGetRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public AtlasGetRequestResult loadInBackground() {
        // Runs on whatever thread BasicLoader calls it from, and returns exactly what atlasGet
        // returns.
        return newsApi.atlasGet(atlasGetRequestAction);
    }
}
