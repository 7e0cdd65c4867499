/*
 * Sends blocking GET or form POST requests with the HttpRequest library and returns the response
 * body as a string. It returns null when anything fails, because every exception is caught and
 * only printed. Callers must check for null.
 */
package cn.fenvonor.news.api;

import com.github.kevinsawicki.http.HttpRequest;

import java.util.List;
import java.util.Map;

public class AppHttpsClient {

    /**
     * Timeouts are in milliseconds: 10 seconds to connect and 5 seconds for each read.
     */
    private final static int CONNECT_TIMEOUT = 10000;
    private final static int READ_TIMEOUT = 5000;

    /**
     * Returns a new client on each call, since the object holds no state.
     */
    public static AppHttpsClient instance() {
        return new AppHttpsClient();
    }
    public String httpGet(String url) {
        HttpRequest httpRequest = new HttpRequest(url, HttpRequest.METHOD_GET);
        httpRequest.connectTimeout(CONNECT_TIMEOUT);
        httpRequest.readTimeout(READ_TIMEOUT);
        String resultStr = null;
        try {
            resultStr = httpRequest.body();
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
        return resultStr;
    }

    public String httpPost(String url, Map<String,String> data) {
        HttpRequest httpRequest = new HttpRequest(url, HttpRequest.METHOD_POST);
        httpRequest.connectTimeout(CONNECT_TIMEOUT);
        httpRequest.readTimeout(READ_TIMEOUT);
        String resultStr = null;
        try {
            resultStr = httpRequest.form(data).body();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultStr;
    }

    /**
     * Each entry is added as one form field in list order, so the same name can repeat, which the
     * Map overload cannot express.
     */
    public String httpPost(String url, List<Map.Entry<?, ?>> entryList) {
        HttpRequest httpRequest = new HttpRequest(url, HttpRequest.METHOD_POST);
        httpRequest.connectTimeout(CONNECT_TIMEOUT);
        httpRequest.readTimeout(READ_TIMEOUT);
        String resultStr = null;
        try {
            for (Map.Entry<?, ?> entry : entryList) {
                httpRequest.form(entry);
            }
            resultStr = httpRequest.body();
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }

        return resultStr;
    }
}
