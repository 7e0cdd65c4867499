/*
 * Loader that fetches a UserGetRequestResult through NewsApi.userGet, sending the
 * UserGetRequestAction it received at construction. Both the action and the API handle are held
 * for the loader's lifetime.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.api.UserGetRequestAction;
import cn.fenvonor.news.api.UserGetRequestResult;
import cn.fenvonor.news.context.NewsApp;

public class MemberGetLoader extends BasicLoader<UserGetRequestResult> {
    private NewsApi newsApi;
    private UserGetRequestAction userGetRequestAction;

    /**
     * Only a NewsApp context supplies the API; with another context type newsApi remains null.
     */
    public MemberGetLoader(Context context, UserGetRequestAction userGetRequestAction) {
        super(context);
        this.userGetRequestAction = userGetRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public UserGetRequestResult loadInBackground() {
        // Returns the userGet result as is, and any exception from the API call propagates to the
        // caller.
        return newsApi.userGet(userGetRequestAction);
    }
}
