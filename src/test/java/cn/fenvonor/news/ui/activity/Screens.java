package cn.fenvonor.news.ui.activity;

import android.app.Activity;
import android.content.Intent;

import cn.fenvonor.news.server.NewsServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;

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

/** What the main screen tests share: waiting for replies, a server of their own. */
final class Screens {

    /** Runs the main looper (its clock too) until the condition holds; fails after 10 s. */
    static void await(BooleanSupplier condition) {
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

    /** Waits until no request of the app is under way, and its answers have run. */
    static void settle() {
        await(() -> OkGo.client.dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /** A news server serving data.json as changed here; the app uses it until TestServer.start(). */
    static NewsServer serverWith(Consumer<JsonObject> change) throws IOException {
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

    /** Starts the activity that the intent names. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
