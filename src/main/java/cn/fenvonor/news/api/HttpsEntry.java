package cn.fenvonor.news.api;

import java.util.AbstractMap;

/**
 * One form field of a POST, sent in list order by AppHttpsClient.
 */
public class HttpsEntry extends AbstractMap.SimpleEntry<String, String> {

    public HttpsEntry(String key, String value) {
        super(key, value);
    }
}
