/*
 * Loader that runs NewsApi.userReg with the UserRegRequestAction supplied at construction and
 * yields a UserRegRequestResult. The action is stored once, and repeated loads send the same
 * object.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.api.UserRegRequestAction;
import cn.fenvonor.news.api.UserRegRequestResult;
import cn.fenvonor.news.context.NewsApp;

public class MemberRegLoader extends BasicLoader<UserRegRequestResult> {
    private NewsApi newsApi;
    private UserRegRequestAction userRegRequestAction;

    /**
     * Precondition: the context must be NewsApp, or newsApi stays null because no other source for
     * it exists here.
     */
    public MemberRegLoader(Context context, UserRegRequestAction userRegRequestAction) {
        super(context);
        this.userRegRequestAction = userRegRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public UserRegRequestResult loadInBackground() {
        // Passes the stored action straight through and returns userReg's result unchanged.
        return newsApi.userReg(userRegRequestAction);
    }
}
