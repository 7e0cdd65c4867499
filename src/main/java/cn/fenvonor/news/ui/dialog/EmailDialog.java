/*
 * Shows a dialog with a fixed layout and no text or callbacks of its own, sized to 80% of the
 * screen width and dismissed by a touch outside it. Its Builder holds only the context, and the
 * constructor is private, so instances come from Builder.build().
 */
package cn.fenvonor.news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.fenvonor.news.R;

public class EmailDialog extends Dialog {
    private Builder.Params params;

    private EmailDialog(Builder.Params params) {
        super(params.context, R.style.custom_dialog);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        final View v = LayoutInflater.from(params.context).inflate(R.layout.dialog_email, null);
        setContentView(v);

        // 调整宽度
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = params.context.getResources().getDisplayMetrics();
        // The width is applied in onCreate after setContentView, from the window's current
        // attributes; a 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864 pixels.
        wl.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(wl);
    }

    public static class Builder {
        private final Params params;

        public Builder(Context context) {
            params = new Params(context);
        }

        public EmailDialog build() {
            return new EmailDialog(params);
        }

        public class Params {
            public Context context;

            public Params(Context context) {
                this.context = context;
            }
        }
    }
}
