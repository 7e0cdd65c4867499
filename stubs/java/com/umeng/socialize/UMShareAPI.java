// Stand-in for the Umeng social SDK's entry point (com.umeng.socialize.UMShareAPI). No network
// and no platform app: a sign-in completes at once with a fixed local account for the platform
// ("uid"/"openid" local_<platform>, "name" the platform's name; no token, no icon), so the app's
// own code after sign-in runs on.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String id = "local_" + platform.name().toLowerCase(Locale.ROOT);
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("name", platform.name());
        listener.onComplete(platform, 0, data);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
