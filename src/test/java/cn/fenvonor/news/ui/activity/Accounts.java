package cn.fenvonor.news.ui.activity;

import android.view.View;

import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.server.NewsV2Functions;
import cn.fenvonor.news.util.PrefUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the account screen tests share: members made on the current server, and taps. */
final class Accounts {

    /** One call to the current server, as the app makes it; returns the reply. */
    static JsonObject call(String funcName, String... namesAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("func_name", funcName);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("news.server") + "/?").post(form.build()).build()).execute().body().string();
        return JsonParser.parseString(reply).getAsJsonObject();
    }

    /** Registers the mobile with the code the server sent it; returns the new user_id. */
    static int register(String mobile, String password) throws IOException {
        call("xxcb.newsv2.member.registerSms", "mobile", mobile);
        return call("xxcb.newsv2.member.reg", "mobile", mobile, "password", password, "repassword", password,
                "code", NewsV2Functions.smsCode(mobile)).getAsJsonObject("list").get("user_id").getAsInt();
    }

    /** A new member, logged in as the login screen leaves it. */
    static int logIn(String mobile) throws IOException {
        int userId = register(mobile, "123456");
        PrefUtils.put(MyApp.getInstance(), "login", true);
        PrefUtils.put(MyApp.getInstance(), "user_id", userId);
        PrefUtils.put(MyApp.getInstance(), "telephone", mobile);
        return userId;
    }

    /** A tap, then the main looper runs (so the next tap is taken too). */
    static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
