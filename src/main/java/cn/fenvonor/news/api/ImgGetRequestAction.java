/*
 * Holds a request class, an id and a request type, readable through getters but with no setters or
 * constructor to fill them.
 */
package cn.fenvonor.news.api;

public class ImgGetRequestAction {
    private String requestClass;
    private int id;
    private int requestType;

    public String getRequestClass() {
        return requestClass;
    }

    public int getId() {
        return id;
    }

    public int getRequestType() {
        return requestType;
    }
}
