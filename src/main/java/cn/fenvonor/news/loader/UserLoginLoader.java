/*
 * Loader that passes the UserLoginRequestAction given at construction to NewsApi.userLogin and
 * returns the UserLoginRequestResult. The API handle is taken from the NewsApp context.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.api.UserLoginRequestAction;
import cn.fenvonor.news.api.UserLoginRequestResult;
import cn.fenvonor.news.context.NewsApp;

public class UserLoginLoader extends BasicLoader<UserLoginRequestResult> {
    private NewsApi newsApi;
    private UserLoginRequestAction userLoginRequestAction;

    /**
     * With a context that is not NewsApp, newsApi is left null and never set later.
     */
    public UserLoginLoader(Context context, UserLoginRequestAction userLoginRequestAction) {
        super(context);
        this.userLoginRequestAction = userLoginRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public UserLoginRequestResult loadInBackground() {
        // Returns userLogin's result unchanged; the stored action is reused if the loader loads
        // again.
        return newsApi.userLogin(userLoginRequestAction);
    }
}
