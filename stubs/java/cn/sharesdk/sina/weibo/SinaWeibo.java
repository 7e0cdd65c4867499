/*
 * Stand-in for ShareSDK's Sina Weibo platform; its stand-in account has "id" and "name".
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> standInUser() {
        HashMap<String, Object> user = new HashMap<String, Object>();
        user.put("id", "sina-user");
        user.put("name", "sina-user");
        return user;
    }
}
