package cn.fenvonor.news.bean;

/**
 * The news server's reply envelope: error_type 0 means success, then list holds the payload;
 * otherwise error_msg says what went wrong.
 */
public class ApiResponse<T> {
    public int error_type;
    public String error_msg;
    public T list;

    public int getError_type() {
        return error_type;
    }

    public T getList() {
        return list;
    }
}
