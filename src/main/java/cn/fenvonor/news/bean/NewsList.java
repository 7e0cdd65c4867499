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

    /** A list item; ordertime and id are the cursor for the next page. istop > 0 marks it pinned. */
    public static class NewsInfo {
        private int id;
        private String title;
        private String url;
        private String img;
        private int istop;
        private String ordertime;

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

        public int getIstop() {
            return istop;
        }

        public String getOrdertime() {
            return ordertime;
        }
    }

    public static class BannerBean {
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

    public static class TopBean {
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
}
