/*
 * Shows a share sheet: a fixed title, optional content text, a four-column grid of share platforms
 * from SharePlatformAdapter, and a cancel button. Tapping a platform forwards the adapter's
 * SHARE_MEDIA value to the ShareListener given to the Builder. The selection handler does not
 * dismiss the dialog; the cancel button and an outside touch do. The Builder fills Params, and
 * onCreate reads them when the dialog is first created.
 */
package cn.fenvonor.news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.ui.adapter.SharePlatformAdapter;

public class ShareDialog extends Dialog {
    public interface ShareListener {
        void onPlatformSelected(com.umeng.socialize.bean.SHARE_MEDIA platform);
    }

    private Builder.Params params;

    private ShareDialog(Builder.Params params) {
        super(params.context, R.style.custom_dialog);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        final View v = LayoutInflater.from(params.context).inflate(R.layout.dialog_share, null);
        setContentView(v);

        // title
        TextView tvTitle = (TextView) findViewById(R.id.share_title);
        tvTitle.setText("分享给朋友");

        // content
        TextView tvContent = (TextView) findViewById(R.id.share_content);
        tvContent.setText(params.content);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // Null or empty content sets the view to GONE, so it takes no space in the layout.
        findViewById(R.id.share_content).setVisibility(TextUtils.isEmpty(params.content) ? View.GONE : View.VISIBLE);

        // platform list
        RecyclerView rvPlatList = (RecyclerView) findViewById(R.id.share_platform_list);
        // With nested scrolling off, the list does not take part in nested scrolling with any
        // scrolling parent.
        rvPlatList.setNestedScrollingEnabled(false);
        // Four columns laid out top to bottom, so, for example, eight platforms fill two rows;
        // GridLayoutManager inherits the VERTICAL constant from LinearLayoutManager.
        rvPlatList.setLayoutManager(new GridLayoutManager(params.context, 4, LinearLayoutManager.VERTICAL, false));
        final SharePlatformAdapter platformAdapter = new SharePlatformAdapter(params.context);
        platformAdapter.setOnItemClickListener(new SharePlatformAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, com.umeng.socialize.bean.SHARE_MEDIA share) {
                // Without a listener, taps do nothing; the position is ignored and only the
                // platform value is passed on.
                if (params.listener != null) {
                    params.listener.onPlatformSelected(share);
                }
            }
        });
        rvPlatList.setAdapter(platformAdapter);

        // cancel button
        findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 调整宽度
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics dm = params.context.getResources().getDisplayMetrics();
        // A 720-pixel-wide screen gives (int)(720 * 0.8) = 576 pixels.
        wl.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(wl);
    }

    public static class Builder {
        private final Params params;

        public Builder(Context context) {
            params = new Params(context);
        }

        /**
         * Null or empty content hides the content view when onCreate runs.
         */
        public Builder setContent(String content) {
            params.content = content;
            return this;
        }

        public Builder setListener(ShareListener listener) {
            params.listener = listener;
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(params);
        }

        public class Params {
            public Context context;
            public String content;
            public ShareListener listener;

            public Params(Context context) {
                this.context = context;
            }
        }
    }
}
