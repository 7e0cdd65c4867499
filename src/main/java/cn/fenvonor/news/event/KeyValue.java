package cn.fenvonor.news.event;

/** Event with the mobile (key) and password (value) of a new registration, for the auto-login. */
public class KeyValue {
    private final String key;
    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
