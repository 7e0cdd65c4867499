package cn.fenvonor.news.context;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import cn.fenvonor.news.util.PrefUtils;

import com.lzy.okgo.OkGo;

/**
 * The application object of the newer screens: the same running object as NewsApp.
 */
public class MyApp extends NewsApp {

    public static MyApp getInstance() {
        return (MyApp) NewsApp.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.init(this);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /** Set by the login presenters through PrefUtils' "login" key. */
    public boolean isLoggedIn() {
        return (Boolean) PrefUtils.get(this, "login", false);
    }

    /** The Wi-Fi IPv4 address as a dotted string, sent as login_ip. */
    public String getIpAddress() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }
}
