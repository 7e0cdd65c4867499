/*
 * Shows a small translucent dialog with a message and a round progress indicator that fills from 0
 * to 100 on a background thread, sized to a fraction of the screen width. A nested Builder
 * collects the context and message into Params, and the constructor is private, so instances come
 * only from Builder.build(). Inflation, the animation thread and the sizing all happen in
 * onCreate, which runs when the dialog is first created, such as by show().
 */
package cn.fenvonor.news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.ui.view.RoundProgress;

public class CleanCacheDialog extends Dialog {
    private Builder.Params params;

    private CleanCacheDialog(Builder.Params params) {
        super(params.context, R.style.custom_dialog);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        final View v = LayoutInflater.from(params.context).inflate(R.layout.dialog_clean_cache, null);
        setContentView(v);

        TextView tvMessage = (TextView) findViewById(R.id.clean_cache_text);
        // A message never set on the builder is null, which leaves the text empty.
        tvMessage.setText(params.message);
        // Alpha is set on the root view, so the message and the progress ring are both drawn at
        // 60% opacity.
        v.setAlpha(0.6f);

        final RoundProgress roundProgress = ButterKnife.findById(v, R.id.clean_cache_img);
        // The loop runs off the UI thread and calls postInvalidate, which queues each redraw on
        // the UI thread; 100 steps with 30 ms sleeps take about 3 seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int max = 100;
                roundProgress.setMax(max);
                roundProgress.setProgress(0);//每次刷新的时候把进度设置为0
                for (int i = 0; i < max; i++) {
                    // Each step adds 1 to the current value, so after the 100 iterations the
                    // progress equals max.
                    roundProgress.setProgress(roundProgress.getProgress() + 1);//进度进行+1操作
                    SystemClock.sleep(30);
                    roundProgress.postInvalidate();
                }

            }
        }).start();
        // 调整宽度
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = params.context.getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.38) = 410 pixels.
        wl.width = (int) (dm.widthPixels * 0.38);
        window.setAttributes(wl);
    }

    public static class Builder {
        private final Params params;

        public Builder(Context context) {
            params = new Params(context);
        }

        public Builder setMessage(String message) {
            params.message = message;
            return this;
        }

        public CleanCacheDialog build() {
            return new CleanCacheDialog(params);
        }

        public class Params {
            public Context context;
            public String message;

            public Params(Context context) {
                this.context = context;
            }
        }
    }
}
