/*
 * Keeps one lazily made instance holding the application context, icon and current task; init must
 * run before download, which reads both. download starts a thread that streams the body to the
 * file, stopping when cancelled, and passes whole-percent progress and then cancel or the success
 * flag to the notification callback when there is one.
 */
package cn.fenvonor.news.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's file (named by the last part of its URL) into the app's download
 * folder on a worker thread, one download at a time; with showNotification its progress shows in
 * a notification with the icon given to init.
 */
public class UpdateDownloader {
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "update";
    /**
     * Created on first getInstance, which is synchronized so two threads get the same instance.
     */
    private static UpdateDownloader instance;

    private Context context;
    private int iconRes;
    private CancellableTask task;

    public static synchronized UpdateDownloader getInstance() {
        if (instance == null) {
            instance = new UpdateDownloader();
        }
        return instance;
    }

    public void init(Context context, int iconRes) {
        // The application context keeps the long-lived instance from holding an activity.
        this.context = context.getApplicationContext();
        this.iconRes = iconRes;
    }

    public void download(final String url, boolean showNotification) {
        // A call while a download runs returns silently, even for another URL.
        if (task != null && !task.isFinished()) {
            return;
        }
        // Saves e.g. a URL ending in /files/app.apk as app.apk, replacing any earlier file of that
        // name.
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                url.substring(url.lastIndexOf('/') + 1));
        // The notification is posted here, on the calling thread, before the worker starts.
        final ProgressCallback callback = showNotification ? new NotificationProgress() : null;
        task = new CancellableTask() {
            private boolean success;

            @Override
            public void doWork() {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                     InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    long total = response.body().contentLength();
                    long done = 0;
                    int shown = 0;
                    byte[] buffer = new byte[8192];
                    // Cancellation is checked before every read, so it stops within one 8192-byte
                    // buffer.
                    for (int n; !isCancelled() && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Reports only when the whole percent rises: with 1,000,000 bytes, 8192
                        // done gives 0 and no call, 16384 gives 1. An unknown length (-1) gives no
                        // progress.
                        if (callback != null && total > 0 && done * 100 / total > shown) {
                            shown = (int) (done * 100 / total);
                            callback.onProgress(shown);
                        }
                    }
                    // Needs a 2xx status and no cancel; an exception above leaves it false.
                    success = response.isSuccessful() && !isCancelled();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(boolean isCanceled) {
                if (callback == null) {
                    return;
                }
                // Cancel removes the notification; otherwise the flag picks the final title.
                if (isCanceled) {
                    callback.onCancel();
                } else {
                    callback.onResult(success, 0);
                }
            }
        };
        new Thread(task).start();
    }

    /** The download's notification: a progress bar, then the result. */
    private class NotificationProgress implements ProgressCallback {
        private final NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        private final NotificationCompat.Builder builder;

        NotificationProgress() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "更新", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(iconRes).setContentTitle("正在下载更新").setProgress(100, 0, false);
            // Posted at once so the bar shows 0% before any data arrives.
            manager.notify(NOTIFICATION_ID, builder.build());
        }

        @Override
        public void onProgress(int progress) {
            manager.notify(NOTIFICATION_ID, builder.setProgress(100, progress, false).build());
        }

        @Override
        public void onResult(boolean success, int arg1) {
            // A zero max removes the bar, leaving only the result title.
            manager.notify(NOTIFICATION_ID, builder.setProgress(0, 0, false)
                    .setContentTitle(success ? "更新下载完成" : "更新下载失败").build());
        }

        @Override
        public void onCancel() {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
