package cn.fenvonor.news;

import cn.fenvonor.news.server.NewsServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** A server of its own serving data.json as changed here; the app uses it until start(). */
    public static NewsServer serverWith(Consumer<JsonObject> change) throws IOException {
        JsonObject data;
        try (FileReader in = new FileReader("stubs/server/data.json")) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        change.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        NewsServer server = NewsServer.start(0, file);
        System.setProperty("news.server", server.getBaseUrl());
        return server;
    }

    /** Runs the main looper (its clock too) until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
