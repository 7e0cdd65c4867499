/*
 * Loader that calls NewsApi.memberQuit, which takes no arguments, and returns its RequestResult.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.api.RequestResult;
import cn.fenvonor.news.context.NewsApp;

public class MemberQuitLoader extends BasicLoader<RequestResult> {
    private NewsApi newsApi;

    /**
     * newsApi is assigned only when the context is the NewsApp instance.
     */
    public MemberQuitLoader(Context context) {
        super(context);
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public RequestResult loadInBackground() {
        // Sends no request data, since memberQuit takes no arguments.
        return newsApi.memberQuit();
    }
}
