/*
 * Feeds a ListView with rows of two layouts, chosen per item by its type. One layout is a
 * single-image row with a tag, a title and a summary, and the other shows up to three images and a
 * title. getView either reuses a recycled row and resets its optional parts, or inflates a new row
 * and stores a view holder in its tag. It then fills that holder from the item. Images load
 * through the ImageLoader taken from the NewsApp application object.
 */
package cn.fenvonor.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.value.NewsType;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    /**
     * Row type ids must run from 0 to getViewTypeCount() - 1 for ListView recycling, so the count
     * is IMG_TYPE + 1, which is 2.
     */
    private static final int NEWS_TYPE = 0;
    private static final int IMG_TYPE = 1;
    private static final int TYPE_MAX_COUNT = IMG_TYPE + 1;   // 获得新闻种类的数量

    private ImageLoader imageLoader;
    private List<NewsInfo> newsInfoList;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The context's application object must be a NewsApp, or the cast throws ClassCastException.
     * The list is held by reference, so later changes to it show up after notifyDataSetChanged.
     */
    public NewsAdapter(Context context, List<NewsInfo> newsInfoList) {
        this.newsInfoList = newsInfoList;
        this.context = context;
        final NewsApp newsApp = (NewsApp) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        imageLoader = newsApp.getImageLoader();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItemViewType are never reached while
        // it is null.
        return newsInfoList == null ? 0 : newsInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsInfoList == null ? null : newsInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return newsInfoList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder that matches the row type gets set; the other stays null and is not used
        // below.
        ImgInfoViewHolder imgInfoViewHolder = null;
        NewsInfoViewHolder newsInfoViewHolder = null;
        NewsInfo newsInfo = newsInfoList.get(position);
        int type = getItemViewType(position);
        // ListView only passes back a recycled view of the same type, so the holder cast matches.
        // The tag and image are hidden, and the three images cleared, first because a reused row
        // may still show the previous item's values.
        if ( null != convertView ) {
            switch ( type ) {
                case NEWS_TYPE:
                    newsInfoViewHolder = (NewsInfoViewHolder) convertView.getTag();
                    newsInfoViewHolder.tag.setVisibility(View.GONE);
                    newsInfoViewHolder.image.setVisibility(View.GONE);
                    break;
                case IMG_TYPE:
                    imgInfoViewHolder = (ImgInfoViewHolder ) convertView.getTag();
                    imageLoader.displayImage(null, imgInfoViewHolder.image1);
                    imageLoader.displayImage(null, imgInfoViewHolder.image2);
                    imageLoader.displayImage(null, imgInfoViewHolder.image3);
                    break;
            }
        } else {
            switch ( type ) {
                case NEWS_TYPE:
                    // Passing false for attachToRoot applies the parent's layout params and leaves
                    // adding the row to the ListView.
                    convertView = inflater.inflate(R.layout.news_item, parent, false);
                    newsInfoViewHolder = new NewsInfoViewHolder(convertView);
                    // The image starts hidden and is shown only when the item has an image URL.
                    newsInfoViewHolder.image.setVisibility(View.GONE);
                    convertView.setTag(newsInfoViewHolder);
                    break;
                case IMG_TYPE:
                    convertView = inflater.inflate(R.layout.imgs_item, parent, false);
                    imgInfoViewHolder = new ImgInfoViewHolder(convertView);
                    convertView.setTag(imgInfoViewHolder);
                    break;
            }
        }

        switch (type) {
            case NEWS_TYPE:
                String tag = newsInfo.getTag();
                // The tag and the image become visible only for non-empty values, which relies on
                // the hiding done above for recycled rows.
                if ( null != tag && tag.length() > 0) {
                    newsInfoViewHolder.tag.setText(tag);
                    newsInfoViewHolder.tag.setVisibility(View.VISIBLE);
                }
                newsInfoViewHolder.title.setText(newsInfo.getTitle());
                newsInfoViewHolder.subtitle.setText(newsInfo.getSummary());
                String imageUrl = newsInfo.getImg();
                if ( null != imageUrl && imageUrl.length() > 0 ) {
                    imageLoader.displayImage(newsInfo.getImg(), newsInfoViewHolder.image);
                    newsInfoViewHolder.image.setVisibility(View.VISIBLE);
                }
                break;
            case IMG_TYPE:
                List<String> imgs =  newsInfo.getImgList();
                // Up to three URLs fill image1 to image3 in order, and any URL after the third is
                // ignored. For example, a list of two URLs fills image1 and image2, and image3
                // stays as it was cleared on reuse.
                if ( null != imgs ) {
                    int imgsCount = imgs.size();
                    if ( imgsCount > 0 ) {
                        UiUtil.displayImage(imageLoader, imgs.get(0), imgInfoViewHolder.image1);
                    }
                    if ( imgsCount > 1 ) {
                        UiUtil.displayImage(imageLoader, imgs.get(1), imgInfoViewHolder.image2);
                    }
                    if ( imgsCount > 2 ) {
                        UiUtil.displayImage(imageLoader, imgs.get(2), imgInfoViewHolder.image3);
                    }

                }
                imgInfoViewHolder.title.setText(newsInfo.getTitle());
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        NewsInfo newsInfo = newsInfoList.get(position);
        // IMG_NEWS and NEWS items both use the single-image row. Any other type, null included,
        // gets the three-image row.
        if ( NewsType.IMG_NEWS.equals(newsInfo.getType() ) || NewsType.NEWS.equals(newsInfo.getType())) {
            return NEWS_TYPE;
        }
        return IMG_TYPE;
    }

    class NewsInfoViewHolder {
        @InjectView(R.id.news_image)
        ImageView image;
        @InjectView(R.id.news_subtitle)
        TextView subtitle;
        @InjectView(R.id.news_title)
        TextView title;
        @InjectView(R.id.news_tag)
        TextView tag;

        public NewsInfoViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    class ImgInfoViewHolder {
        @InjectView(R.id.news_image1)
        ImageView image1;
        @InjectView(R.id.news_image2)
        ImageView image2;
        @InjectView(R.id.news_image3)
        ImageView image3;
        @InjectView(R.id.title)
        TextView title;
        public ImgInfoViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
