/*
 * Loader that gets a ListGetRequestResult by calling NewsApi.listGet with the ListGetRequestAction
 * set at construction. The API handle comes from the NewsApp context.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.ListGetRequestAction;
import cn.fenvonor.news.api.ListGetRequestResult;
import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.context.NewsApp;

public class NewsLoader extends BasicLoader<ListGetRequestResult> {
    private NewsApi newsApi;
    private ListGetRequestAction listGetRequestAction;

    /**
     * When the context is not the NewsApp instance, newsApi is never assigned and stays null.
     */
    public NewsLoader(Context context, ListGetRequestAction listGetRequestAction) {
        super(context);
        this.listGetRequestAction = listGetRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public ListGetRequestResult loadInBackground() {
        // Each load reuses the same action reference, so paging or filter changes must be made on
        // that object, or through a new loader.
        return newsApi.listGet(listGetRequestAction);
    }
}
