package cn.fenvonor.news.model;

/**
 * A column of the news menu: its id, its name, whether the user checked it, and, for a column
 * shown as a web page, the page address.
 */
public class ColumnItem {

    private String id;
    private String name;
    private boolean checked;
    private String webPage;

    public ColumnItem(String id, String name) {
        this(id, name, false);
    }

    public ColumnItem(String id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setWebPage(String webPage) {
        this.webPage = webPage;
    }
}
