/*
 * Renders NewsList.NewsInfo items through BaseQuickAdapter, which supplies each row from
 * item_news_recycler and calls convert with the row's helper and its item. convert sets the title,
 * the top label, the image, and a click listener that opens NewsActivity with the item's title,
 * url, id and img.
 */
package cn.fenvonor.news.ui.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.bean.NewsList;
import cn.fenvonor.news.image.ImageLoaderFactory;
import cn.fenvonor.news.ui.activity.NewsActivity;
import cn.fenvonor.news.util.ActivityHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * NewsList
 */

public class NewsTabAdapter extends BaseQuickAdapter<NewsList.NewsInfo> {

    public NewsTabAdapter(List<NewsList.NewsInfo> list) {
        super(R.layout.item_news_recycler, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsList.NewsInfo info) {
        helper.setText(R.id.recycler_view_text, info.getTitle());
        View convertView = helper.getConvertView();

        // For a non-top item the image is hidden here, but the img check below runs afterwards on
        // every call and decides the image's final visibility.
        if (info.getIstop() > 0) {
            helper.setText(R.id.recycler_view_text_top, mContext.getString(R.string.recycler_item_top));
            helper.setVisible(R.id.recycler_view_text_top, true);
        } else {
            helper.setVisible(R.id.recycler_view_text_top, false);
            helper.setVisible(R.id.recycler_view_image, false);
        }

        // The listener is replaced on each convert and captures info, so it opens whichever item
        // the row last showed.
        convertView.setOnClickListener(new View.OnClickListener() {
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

        // Null and empty img strings are treated alike, so neither one reaches the image loader.
        if (info.getImg() == null || info.getImg().isEmpty()) {
            helper.setVisible(R.id.recycler_view_image, false);
        } else {
            helper.setVisible(R.id.recycler_view_image, true);
            ImageLoaderFactory.getDefaultLoader().load(mContext, (ImageView) helper.getView(R.id.recycler_view_image), info.getImg());
        }
    }
}
