/*
 * Lists four share targets as icon-over-label cells whose views are built in code rather than
 * inflated. Three parallel arrays hold, per index, the SHARE_MEDIA value, the label text and the
 * icon drawable. onBindViewHolder reads label and icon by position, and the click handler reads
 * the SHARE_MEDIA at the clicked position, so the arrays must keep the same length and order. A
 * click is passed on only to a listener set through setOnItemClickListener.
 */
package cn.fenvonor.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.util.DisplayUtils;

/**
 * 分享页面内容的adapter
 */

public class SharePlatformAdapter extends RecyclerView.Adapter<SharePlatformAdapter.ViewHolder> {
    private com.umeng.socialize.bean.SHARE_MEDIA[] mPlatformArray = new com.umeng.socialize.bean.SHARE_MEDIA[]{
            com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,           // 微信
            com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE,    // 朋友圈
            com.umeng.socialize.bean.SHARE_MEDIA.SINA,             // 新浪微博
            com.umeng.socialize.bean.SHARE_MEDIA.QQ                // QQ好友
    };
    private String[] mPlatformStringArray = new String[]{
            "微信",
            "朋友圈",
            "新浪微博",
            "QQ"
    };
    private int[] mPlatformIconIds = new int[]{
            R.drawable.umeng_socialize_wechat,
            R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_sina,
            R.drawable.umeng_socialize_qq

    };

    public interface OnItemClickListener {
        public void onItemClick(int position, com.umeng.socialize.bean.SHARE_MEDIA platform);
    }

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public SharePlatformAdapter(Context context) {
        mContext = context;
    }

    @Override
    public SharePlatformAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are given in dp and converted to pixels for the current screen: 3 dp of padding
        // around the icon and the cell's sides, and 12 dp above and below the cell.
        int padding = DisplayUtils.dp2px(mContext, 3.0F);
        int margin = DisplayUtils.dp2px(mContext, 12.0F);

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // ViewHolder finds the icon again through this ID with findViewById, so the two values
        // must stay equal.
        imageView.setId(0x3e7);
        imageView.setPadding(padding, padding, padding, padding);

        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#FF4C5356"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        // Must match the ID that ViewHolder uses to look up the label.
        textView.setId(0x3e9);
        /**
         * 分享项父容器
         */
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setPadding(padding, margin, padding, margin);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // A pressed cell shows a light grey fill, and any other state shows white. The pressed
        // entry is added first because a StateListDrawable uses the first entry that matches, and
        // the empty state set matches every state.
        StateListDrawable selectedDrawable = new StateListDrawable();
        selectedDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#FFFAFAFA")));
        selectedDrawable.addState(new int[0], new ColorDrawable(Color.WHITE));
        linearLayout.setBackgroundDrawable(selectedDrawable);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // The icon is a 42 dp square, and the vertical layout puts the label under it, centred
        // horizontally.
        int iconSize = DisplayUtils.dp2px(mContext, 42.0F);
        linearLayout.addView(imageView, new LinearLayout.LayoutParams(iconSize, iconSize));
        linearLayout.addView(textView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(SharePlatformAdapter.ViewHolder holder, int position) {
        holder.icon.setImageResource(mPlatformIconIds[position]);
        holder.text.setText(mPlatformStringArray[position]);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the label array, so a new platform needs an entry in all three
        // arrays; a label with no SHARE_MEDIA entry would index past mPlatformArray when clicked.
        return mPlatformStringArray.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView text;

        public ViewHolder(final View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(0x3e7);
            text = (TextView) itemView.findViewById(0x3e9);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition(),
                                mPlatformArray[getAdapterPosition()]);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
