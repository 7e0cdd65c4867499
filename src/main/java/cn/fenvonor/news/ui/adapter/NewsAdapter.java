/*
 * Binds a list of NewsList.NewsInfo items to RecyclerView rows from item_news_recycler. Each bind
 * shows the title, shows the top label when getIstop() is positive, loads the image through the
 * default image loader, and installs a click listener that opens NewsActivity with that item's
 * title, url, id and img. The one-argument constructor keeps the empty list from the field
 * initializer, so that adapter reports zero rows.
 */
package cn.fenvonor.news.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.bean.NewsList;
import cn.fenvonor.news.image.ImageLoaderFactory;
import cn.fenvonor.news.ui.activity.NewsActivity;
import cn.fenvonor.news.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目主页的新闻列表适配器
 */

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private List<NewsList.NewsInfo> mNewsInfoList = new ArrayList<>();
    private Context mContext;

    public NewsAdapter(Context context) {
        mContext = context;
    }

    public NewsAdapter(Context context, List<NewsList.NewsInfo> list) {
        mContext = context;
        this.mNewsInfoList = list;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params suited to the parent
        // without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news_recycler, parent, false);

        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        final NewsList.NewsInfo info = mNewsInfoList.get(pos);
        holder.tv_title.setText(info.getTitle());
        // Visibility is set on every bind so a recycled row hides a label shown for an earlier
        // item; the label text is set either way.
        holder.tv_top.setVisibility(info.getIstop() > 0 ? View.VISIBLE : View.GONE);
        holder.tv_top.setText(mContext.getString(R.string.recycler_item_top));

        // Only a null URL skips the loader, and hides the image so a recycled row drops the
        // previous picture. An empty string is still passed to it.
        holder.mImageView.setVisibility(info.getImg() != null ? View.VISIBLE : View.GONE);
        if (info.getImg() != null) {
            ImageLoaderFactory.getDefaultLoader().load(mContext, holder.mImageView, info.getImg());
        }

        // A new listener replaces the old one on each bind and captures info, so a click opens the
        // item this row was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", info.getTitle());
                bundle.putString("url", info.getUrl());
                bundle.putInt("id", info.getId());
                bundle.putString("img", info.getImg());
                ActivityHelper.startActivityWithExtras(mContext, NewsActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNewsInfoList.size();
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view_image)
        ImageView mImageView;
        @BindView(R.id.recycler_view_text)
        TextView tv_title;
        @BindView(R.id.recycler_view_text_top)
        TextView tv_top;

        public NewsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
