/*
 * Loader that runs NewsApi.imgGet with the ImgGetRequestAction it was built with and returns the
 * ImgGetRequestResult. The API handle is read once from the NewsApp context.
 */
package cn.fenvonor.news.loader;

import android.content.Context;

import cn.fenvonor.news.api.ImgGetRequestAction;
import cn.fenvonor.news.api.ImgGetRequestResult;
import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.context.NewsApp;

public class ImgGetLoader extends BasicLoader<ImgGetRequestResult> {
    private NewsApi newsApi;
    private ImgGetRequestAction imgGetRequestAction;

    /**
     * Assignment of newsApi depends on the context being the NewsApp instance; any other Context
     * leaves it null.
     */
    public ImgGetLoader(Context context, ImgGetRequestAction imgGetRequestAction) {
        super(context);
        this.imgGetRequestAction = imgGetRequestAction;
        if (context instanceof NewsApp) {
            final NewsApp app = (NewsApp) context;
            this.newsApi = app.getAppApi();
        }
    }

    @Override
    public ImgGetRequestResult loadInBackground() {
        // Each load sends the same stored action object.
        return newsApi.imgGet(imgGetRequestAction);
    }
}
