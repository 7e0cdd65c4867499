package cn.fenvonor.news.bean;

import java.util.List;

/**
 * One page of a news list: the news, the banner items (scroll) and the pinned top item (may be
 * null).
 */
public class NewsList {
    private List<NewsInfo> news;
    private List<BannerBean> scroll;
    private TopBean top;

    public List<NewsInfo> getNews() {
        return news;
    }

    public List<BannerBean> getScroll() {
        return scroll;
    }

    public TopBean getTop() {
        return top;
    }

    /** What a list item, a banner item and the top item all have. */
    public static class Item {
        private int id;
        private String title;
        private String url;
        private String img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }

    /** A list item; ordertime and id are the cursor for the next page. istop > 0 marks it pinned. */
    public static class NewsInfo extends Item {
        private int istop;
        private String ordertime;

        public int getIstop() {
            return istop;
        }

        public String getOrdertime() {
            return ordertime;
        }
    }

    public static class BannerBean extends Item {
    }

    public static class TopBean extends Item {
    }
}
