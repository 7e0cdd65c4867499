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

/**
 * Shows a confirm/cancel prompt whose message, button labels, outside-touch behaviour and listener
 * come from the Builder's Params. Both buttons share one click listener that switches on the view
 * id, calls the matching Listener method with the stored tag, and then dismisses the dialog. Texts
 * are read in onCreate, so Builder values must be set before the dialog is first shown.
 */
public class PromptDialog extends Dialog {
    /**
     * Callbacks for the two buttons; each receives the stored tag, so one listener can tell apart
     * prompts shown with different tags.
     */
    public interface Listener {
        void onConfirm(String tag);

        void onCancel(String tag);
    }

    /**
     * The value passed to showWithTag, which is not shown. The listener gets it, or null if the
     * dialog was opened with plain show().
     */
    private String tag;
    private Builder.Params params;

    private PromptDialog(Builder.Params params) {
        super(params.context, R.style.custom_dialog);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cancelable flag controls only dismissal by an outside touch; the back key keeps
        // Dialog's default behaviour.
        setCanceledOnTouchOutside(params.cancelable);
        final View v = LayoutInflater.from(params.context).inflate(R.layout.dialog_prompt, null);
        setContentView(v);

        TextView tvContent = (TextView) v.findViewById(R.id.prompt_dialog_content);
        // Shows params.message, set through the Builder.
        tvContent.setText(params.message);

        TextView tvConfirm = (TextView) v.findViewById(R.id.prompt_dialog_confirm);
        // Unless the Builder overrides them, the labels are the Params defaults; passing null to a
        // setter leaves the button with no text.
        tvConfirm.setText(params.confirmText);
        tvConfirm.setOnClickListener(clickListener);

        TextView tvCancel = (TextView) v.findViewById(R.id.prompt_dialog_cancel);
        tvCancel.setText(params.cancelText);
        tvCancel.setOnClickListener(clickListener);



        // 调整宽度
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = params.context.getResources().getDisplayMetrics();
        wl.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(wl);
    }

    /**
     * The field initializer runs during construction, before onCreate, so the listener already
     * exists when onCreate attaches it to both buttons.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.prompt_dialog_confirm:
                    if (params.listener != null) {
                        // The listener runs before dismiss, while the dialog is still showing;
                        // with no listener the button only dismisses.
                        params.listener.onConfirm(tag);
                    }

                    dismiss();
                    break;
                case R.id.prompt_dialog_cancel:
                    if (params.listener != null) {
                        params.listener.onCancel(tag);
                    }

                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the tag before show(); the click handler reads the field at click time and passes it
     * to the listener.
     */
    public void showWithTag(String tag) {
        this.tag = tag;
        show();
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

        public Builder setConfirmText(String text) {
            params.confirmText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            params.cancelText = text;
            return this;
        }

        public Builder setListener(Listener l) {
            params.listener = l;
            return this;
        }

        /**
         * Defaults to true, and affects only touches outside the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public PromptDialog build() {
            return new PromptDialog(params);
        }

        public class Params {
            public Context context;
            public String message;
            public Listener listener;
            /**
             * By default an outside touch dismisses the prompt, and the two buttons use the fixed
             * labels below.
             */
            public boolean cancelable = true;
            public String confirmText = "确认";
            public String cancelText = "取消";

            public Params(Context context) {
                this.context = context;
            }
        }
    }

}
