/*
 * Loader that gets a CommentMyRequestResult from NewsApi.commentMy, using the
 * CommentMyRequestAction given at construction. The API comes from the NewsApp context, and the
 * action is kept for every later load.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.CommentMyRequestAction;
import cn.fenvonor.news.api.CommentMyRequestResult;
import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.context.NewsApp;

public class CommentMyLoginLoader extends BasicLoader<CommentMyRequestResult> {
    private NewsApi newsApi;
    private CommentMyRequestAction commentMyRequestAction;

    /**
     * newsApi is set only if the context passed in is a NewsApp; otherwise it is left null.
     */
    public CommentMyLoginLoader(Context context, CommentMyRequestAction commentMyRequestAction) {
        super(context);
        this.commentMyRequestAction = commentMyRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public CommentMyRequestResult loadInBackground() {
        // Returns the commentMy result unchanged and does no mapping or error handling of its own.
        return newsApi.commentMy(commentMyRequestAction);
    }
}
