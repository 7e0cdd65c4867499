package cn.fenvonor.news;

import cn.fenvonor.news.server.NewsServer;

import java.io.File;

/** Starts the stand-in news server once per JVM and points the app at it (property news.server). */
public class TestServer {
    public static String start() {
        // Locked and remembered in the system properties, which every test class loader shares.
        synchronized (System.getProperties()) {
            String url = System.getProperty("news.server.test");
            if (url == null) {
                try {
                    url = NewsServer.start(0, new File("stubs/server/data.json")).getBaseUrl();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                System.setProperty("news.server.test", url);
            }
            System.setProperty("news.server", url);
            return url;
        }
    }
}
