/*
 * Stand-in for ShareSDK's Tencent Weibo platform; its stand-in account has "openid" and "nick".
 */
package cn.sharesdk.tencent.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class TencentWeibo extends Platform {
    public static final String NAME = "TencentWeibo";

    public TencentWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> standInUser() {
        HashMap<String, Object> user = new HashMap<String, Object>();
        // A fixed account stands in for the user data that ShareSDK fetches from Tencent Weibo.
        user.put("openid", "tencent-user");
        user.put("nick", "tencent-user");
        return user;
    }
}
