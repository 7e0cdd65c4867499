/*
 * Shows a list of NewsList.NewsInfo items as RecyclerView rows inflated from item_news_recycler,
 * one row per list entry. onBindViewHolder fills the title, shows the top label when getIstop() is
 * positive, and shows and loads the image only when a URL is present. The click listener, set once
 * in each ViewHolder, reads the current adapter position and opens NewsActivity with that item's
 * title, url, id and img in a Bundle.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页新闻recyclerview adapter
 */

public class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.ViewHolder> {
    /**
     * The constructor overwrites this initializer with the caller's list itself, not a copy, so
     * that list's size is what getItemCount reports.
     */
    private List<NewsList.NewsInfo> mList = new ArrayList<>();
    private Context mContext;

    public HomePageAdapter(Context mContext, List<NewsList.NewsInfo> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_recycler, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.tv_title.setText(mList.get(position).getTitle());
        // Visibility is set in both branches so a recycled row that showed the label for an
        // earlier item hides it for this one.
        if (mList.get(position).getIstop() > 0) {
            viewHolder.tv_top.setText(mContext.getString(R.string.recycler_item_top));
            viewHolder.tv_top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_top.setVisibility(View.GONE);
        }

        // Null and empty URLs are treated alike: the image is hidden and no load is started.
        if (mList.get(position).getImg() == null || mList.get(position).getImg().isEmpty()) {
            viewHolder.img.setVisibility(View.GONE);
        } else {
            viewHolder.img.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mList.get(position).getImg())
                    .placeholder(R.mipmap.ic_default)
                    .centerCrop()
                    .into(viewHolder.img);
            ImageLoaderFactory.getDefaultLoader().load(mContext, viewHolder.img, mList.get(position).getImg());
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_view_image)
        ImageView img;
        @BindView(R.id.recycler_view_text_top)
        TextView tv_top;
        @BindView(R.id.recycler_view_text)
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is created once per holder rather than on each bind, so it looks the
            // item up by getAdapterPosition at click time instead of capturing it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row being removed or not yet laid out has no position to open.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mList.get(getAdapterPosition()).getTitle());
                    bundle.putString("url", mList.get(getAdapterPosition()).getUrl());
                    bundle.putInt("id", mList.get(getAdapterPosition()).getId());
                    bundle.putString("img", mList.get(getAdapterPosition()).getImg());
                    ActivityHelper.startActivityWithExtras(mContext, NewsActivity.class, bundle);
                }
            });
        }
    }
}
