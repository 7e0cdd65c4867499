/*
 * Loader that fetches comments by handing its stored CommentGetRequestAction to the application's
 * NewsApi.commentGet. The action is set once in the constructor and sent unchanged on each load.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.CommentGetRequestAction;
import cn.fenvonor.news.api.CommentGetRequestResult;
import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.context.NewsApp;

public class CommentGetLoader extends BasicLoader<CommentGetRequestResult> {
    private NewsApi newsApi;
    private CommentGetRequestAction commentGetRequestAction;

    /**
     * Precondition: the context must be the NewsApp instance, or newsApi is never assigned.
     */
    public CommentGetLoader(Context context, CommentGetRequestAction commentGetRequestAction) {
        super(context);
        this.commentGetRequestAction = commentGetRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public CommentGetRequestResult loadInBackground() {
        // The same action reference is passed on every reload, so any change made to it later
        // shows up in the next request.
        return newsApi.commentGet(commentGetRequestAction);
    }
}
