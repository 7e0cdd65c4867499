/*
 * Channel record whose identity is classid alone: equals and hashCode both use only that field, so
 * channels with the same id count as duplicates in sets and maps, whatever their other fields
 * hold.
 */
package cn.fenvonor.news.model;

public class ChannelInfo {
    public int classid;
    public String classname;
    public int displayorder;
    public int isurl;
    public String extLink;
    public int fclassid;
    public String fclassname;
    /**
     * Starts at 0 for every new instance, because neither constructor sets it.
     */
    public int dingyue=0;


    /**
     * Leaves displayorder, isurl, fclassid and dingyue at 0, and extLink and fclassname at null.
     */
    public ChannelInfo(int classid, String classname) {
        this.classid = classid;
        this.classname = classname;
    }

    public ChannelInfo(int classid, String classname, int displayorder) {
        this.classid = classid;
        this.classname = classname;
        this.displayorder = displayorder;
    }


    /**
     * For example, new ChannelInfo(3, "a") equals new ChannelInfo(3, "b", 7), because the names
     * and orders are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ChannelInfo) {
            final ChannelInfo c = (ChannelInfo) o;
            return c.classid == this.classid;
        }
        return false;
    }

    /**
     * Returning classid keeps hashCode consistent with equals, since equal ids give equal hashes.
     */
    @Override
    public int hashCode() {
        return classid;
    }
}
