package cn.fenvonor.news.model;

/**
 * One row of the left menu: a column id, its name and icon, and an optional count badge.
 */
public class MenuItem {

    public enum Type {
        DYNAMICMENUITEM, SPLITMENUITEM
    }

    private int id;
    private String name;
    private int iconDrawableId;
    private Type menuType;
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconDrawableId() {
        return iconDrawableId;
    }

    public void setIconDrawableId(int iconDrawableId) {
        this.iconDrawableId = iconDrawableId;
    }

    public Type getMenuType() {
        return menuType;
    }

    public void setMenuType(Type menuType) {
        this.menuType = menuType;
    }

    public int getCount() {
        return count;
    }
}
