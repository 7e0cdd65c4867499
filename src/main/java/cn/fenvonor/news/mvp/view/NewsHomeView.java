package cn.fenvonor.news.mvp.view;

import cn.fenvonor.news.bean.NewsList;

import java.util.List;

/**
 * 首页新闻 MVP View; 含轮播图和头条新闻
 */

public interface NewsHomeView extends BaseView, NewsListView {
    /**
     * 显示服务器返回的Banner数据
     * @param banners
     */
    void updateBannerData(List<NewsList.BannerBean> banners);

    /**
     * Banner显示后隐藏
     */
    void setBannerViewGone();

    /**
     * 显示服务器返回的头条新闻数据
     * @param top
     */
    void updateTopData(NewsList.TopBean top);

    /**
     * 头条显示后隐藏
     */
    void setTopViewGone();
}
