package cn.fenvonor.news.bean;

/** A collected article: co_id is the collection entry, id the article; name is its title. */
public class Collect {
    private int co_id;
    private int id;
    private String name;
    private String url;
    private String title_pic;

    public int getCo_id() {
        return co_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle_pic() {
        return title_pic;
    }
}
