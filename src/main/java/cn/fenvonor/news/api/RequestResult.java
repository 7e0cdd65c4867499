package cn.fenvonor.news.api;

/**
 * The fields every answer of the news server carries: error_type ("0" means success) and
 * error_msg.
 */
public class RequestResult {
    private String errorType;
    private String errorMsg;

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean success() {
        return "0".equals(errorType);
    }
}
