/*
 * Parameters of a start-image request: a device type, a width and a height. The device type can be
 * set but not read back here.
 */
package cn.fenvonor.news.api;

public class OpenimgGetRequestAction {
    private String deviceType;
    private int width;
    private int height;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
