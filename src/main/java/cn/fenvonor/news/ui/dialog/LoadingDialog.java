/*
 * Shows a translucent loading dialog at half the screen width, with an optional message set
 * through its Builder. The Builder fills a Params object that the private constructor keeps;
 * onCreate then inflates the layout, applies the message and sizes the window.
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
import android.widget.TextView;

import cn.fenvonor.news.R;

public class LoadingDialog extends Dialog {
    private Builder.Params params;

    private LoadingDialog(Builder.Params params) {
        super(params.context, R.style.custom_dialog);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        final View v = LayoutInflater.from(params.context).inflate(R.layout.dialog_loading, null);
        setContentView(v);
        // The builder's message replaces the layout's default text.
        if (params.message != null)
            ((TextView) v.findViewById(R.id.dialog_loading_message)).setText(params.message);

        // Alpha on the root view makes all of the dialog content, the text included, 60% opaque.
        v.setAlpha(0.6f);

        // 调整宽度
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = params.context.getResources().getDisplayMetrics();
        // A 1080-pixel-wide screen gives (int)(1080 * 0.5) = 540 pixels.
        wl.width = (int) (dm.widthPixels * 0.5);
        window.setAttributes(wl);
    }

    public static class Builder {
        private final Params params;

        public Builder(Context context) {
            params = new Params(context);
        }

        /**
         * Returns the same Builder so that calls can be chained before build().
         */
        public Builder setMessage(String message) {
            params.message = message;
            return this;
        }

        /**
         * Every dialog built here shares this Builder's Params object, and message is read only in
         * onCreate, so a setMessage call made before a dialog is first shown changes what that
         * dialog displays.
         */
        public LoadingDialog build() {
            return new LoadingDialog(params);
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
