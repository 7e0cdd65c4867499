/*
 * Loader that calls NewsApi.orangesGet with the OrangesGetRequestAction it holds and returns the
 * OrangesGetRequestResult. The action is stored at construction and reused on each load.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.api.OrangesGetRequestAction;
import cn.fenvonor.news.api.OrangesGetRequestResult;
import cn.fenvonor.news.context.NewsApp;

public class OrangesGetLoader extends BasicLoader<OrangesGetRequestResult> {
    private NewsApi newsApi;
    private OrangesGetRequestAction orangesGetRequestAction;

    /**
     * newsApi is filled in only when the given context is the NewsApp instance; otherwise it
     * remains null.
     */
    public OrangesGetLoader(Context context, OrangesGetRequestAction orangesGetRequestAction) {
        super(context);
        this.orangesGetRequestAction = orangesGetRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public OrangesGetRequestResult loadInBackground() {
        // The result and any exception from orangesGet pass straight back to the caller.
        return newsApi.orangesGet(orangesGetRequestAction);
    }
}
