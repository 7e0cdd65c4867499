/*
 * Base RecyclerView adapter that can add one footer row after the data list and use it to load
 * pages. Subclasses create and bind data rows through onCreateHolder, onBindHolder and
 * getChildItemViewType. The final overrides send the last position to one shared FooterHolder
 * while load-more is enabled. A load starts when the footer is tapped or reattached to the window:
 * it sets isLoading, shows the loading text and calls the OnLoadMoreListener. The caller then
 * updates the list and calls notifyDataChanged, or calls setHasMore(false) to stop further loads.
 */
package cn.fenvonor.news.ui.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenvonor.news.R;

import java.util.List;

public abstract class AbsRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type given to the footer row; onCreateViewHolder and onBindViewHolder compare against
     * it to tell the footer apart from data rows.
     */
    private static final int FOOT_TYPE = 0xffff0000;

    protected List<T> mList;
    protected Context mContext;
    private OnLoadMoreListener mOnLoadMoreListener;
    protected LayoutInflater mInflater;

    private String textLoading = null;     //默认文字：加载中...
    private String textLoadFinished = null; //默认文字：点击加载更多
    private String textHasNoMore = null;    //默认文字：全部加载完毕

    /**
     * Starts at 1 so the footer's first attach does not load; a detach resets it to 0, and the
     * next attach starts a load.
     */
    private long attachToWindow = 1L;//显示到界面标识
    private boolean isLoadMoreEnable = false;    //底部加载更多，是否开启
    private boolean isLoading = false;           //是否正在加载
    /**
     * Cleared by setHasMore(false); while false, neither a tap nor reattaching the footer starts a
     * load.
     */
    private boolean hasMore = true;
    private boolean isMultiType = false;//是否允许多ItemType
    private boolean isFooterViewCustomed = false;//是否是开发者自定义LoadMoreView

    /**
     * Either set by setCustomLoadMoreView or built lazily by getFooterHolder; this one view and
     * its holder serve the footer row.
     */
    private View mFooterView;
    private FooterHolder mFooterHolder;

    private static final String DEFAULT_LOADING_TEXT = "加载中...";
    private static final String DEFAULT_LOAD_FINISHED_TEXT = "点击加载更多";
    private static final String DEFAULT_HAS_NO_MORE_TEXT = "全部加载完毕";

    public AbsRecyclerViewAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        // The text fields are always null at this point, so these checks install the defaults; the
        // five-argument constructor then overwrites them with its arguments as given, null
        // included.
        if (TextUtils.isEmpty(textLoading))
            textLoading = DEFAULT_LOADING_TEXT;
        if (TextUtils.isEmpty(textLoadFinished))
            textLoadFinished = DEFAULT_LOAD_FINISHED_TEXT;
        if (TextUtils.isEmpty(textHasNoMore))
            textHasNoMore = DEFAULT_HAS_NO_MORE_TEXT;
    }


    /**
     * 根据ItemViewType创建选定的ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    protected abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);


    /**
     * 除了FootView外，绑定数据到View
     *
     * @param holder
     * @param position
     */
    protected abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);


    public AbsRecyclerViewAdapter(
            Context context,
            List<T> list,
            String loadingText,
            String loadFinishedText,
            String hasNoMoreText) {
        // Chaining first sets the context, list and inflater before the texts are replaced.
        this(context, list);
        this.textLoading = loadingText;
        this.textLoadFinished = loadFinishedText;
        this.textHasNoMore = hasNoMoreText;
    }

    /**
     * Consulted by getItemViewType only after setIsMultiType(true); otherwise every data row gets
     * the default view type.
     */
    protected abstract int getChildItemViewType(int position);

    /**
     * 重写ItemViewType，覆盖原有的基本ItemViewType
     * @param isMultiType
     */
    public void setIsMultiType(boolean isMultiType) {
        this.isMultiType = isMultiType;
    }

    /**
     * 重写ItemViewType，覆盖原有的基本ItemViewType
     * @param position
     * @return
     */
    @Override
    public final int getItemViewType(int position) {
        // Example: with three items and load-more on, getItemCount is 4, so position 3 is the
        // footer and positions 0 to 2 go to the subclass, or to the default type 0.
        return isLoadMoreEnable && position == getItemCount() - 1
                ? FOOT_TYPE
                : isMultiType ? getChildItemViewType(position) : super.getItemViewType(position);
    }

    public boolean isLoadMoreEnable() {
        return isLoadMoreEnable;
    }

    /**
     * Toggling this adds or drops the footer slot in getItemCount and getItemViewType.
     */
    public void setLoadMoreEnable(boolean isLoadMoreEnable) {
        this.isLoadMoreEnable = isLoadMoreEnable;
    }

    /**
     * 自定义LoadingView
     *
     * @param customView
     */
    public void setCustomLoadMoreView(View customView) {
        // A custom footer switches load-more on, and the adapter never writes text into it or
        // reacts to taps on it; reattaching it still starts loads.
        this.isLoadMoreEnable = true;
        this.isFooterViewCustomed = true;
        this.mFooterView = customView;
    }

    /**
     * 内部使用的LoadingView
     *
     * @return
     */
    private View getInternalFooterView() {
        // Screen density turns the 80dp height into pixels, rounded to nearest: at density 2.0 the
        // height is (int)(160 + 0.5) = 160 px.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * dm.density + 0.5f))));
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_646464));
        tv.setGravity(Gravity.CENTER);
        tv.setText(DEFAULT_LOADING_TEXT);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        return tv;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type always gets the one cached FooterHolder instead of a new holder.
        return isLoadMoreEnable && viewType == FOOT_TYPE
                ? getFooterHolder()
                : onCreateHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are skipped; data rows are bound with the holder's current adapter position
        // rather than the position argument.
        if (!(isLoadMoreEnable && getItemViewType(position) == FOOT_TYPE)) {
            onBindHolder(holder, holder.getAdapterPosition());
        }
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows even with load-more on, so no footer appears; otherwise the
        // footer adds one row.
        return mList == null
                ? 0
                : isLoadMoreEnable
                ? mList.size() + 1
                : mList.size();
    }

    /**
     * 获取底部加载更多的Holder，不存在时创建
     *
     * @return
     */
    public FooterHolder getFooterHolder() {
        // Builds the holder once; without a custom view it falls back to the internal TextView
        // footer.
        if (mFooterHolder == null) {
            if (mFooterView == null) {
                mFooterView = getInternalFooterView();
            }
            mFooterHolder = new FooterHolder(mFooterView);
        }
        return mFooterHolder;
    }


    /**
     * Wraps the footer view and wires taps and window attach events to start a load; mLoadMoreText
     * is the footer view itself when it is the internal TextView.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView mLoadMoreText;

        public View findViewById(@IdRes int id) {
            return mView.findViewById(id);
        }

        public FooterHolder(final View itemView) {
            super(itemView);
            mView = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //正在加载时不响应点击，防止用户连续点击
                    // After setHasMore(false) a tap loads nothing and the no-more text stays.
                    if (!isLoading && !isFooterViewCustomed && hasMore) {
                        isLoading = true;
                        setLoadMoreText(textLoading);
                        // isLoading stays true until notifyDataChanged resets it, which blocks
                        // further taps and attach-triggered loads.
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });

            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Example: attachToWindow starts at 1, so the first attach only raises it to
                    // 2; scrolling the footer away sets 0, and the next attach loads and raises it
                    // to 1.
                    if (attachToWindow == 0 && !isLoading && hasMore) {
                        isLoading = true;
                        setLoadMoreText(textLoading);
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                    attachToWindow++;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    attachToWindow = 0;
                }
            });

            // Only the internal footer is used as the text view; a custom footer leaves
            // mLoadMoreText null.
            if (!isFooterViewCustomed) {
                try {
                    mLoadMoreText = (TextView) itemView;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置LoadMoreView的文字，开发者自定义的View，内部不会进行任何设置
     *
     * @param loadMoreText
     */
    public void setLoadMoreText(String loadMoreText) {
        // This creates the footer holder if none exists yet, so it works before the footer is
        // first shown.
        if (!isFooterViewCustomed) {
            getFooterHolder().mLoadMoreText.setText(loadMoreText);
        }
    }


    public final void
    notifyDataChanged() {
        // Clearing isLoading lets the next tap or attach load again; the finished text replaces
        // the loading text only while more pages remain, so a no-more text from setHasMore(false)
        // stays.
        isLoading = false;
        if (hasMore) {
            setLoadMoreText(textLoadFinished);
        }
        notifyDataSetChanged();
    }

    /**
     * 是否还有更多页，如果没有，提示用户加载完毕
     *
     * @param hasMore
     */
    public void setHasMore(boolean hasMore) {
        // Setting true leaves the text alone; the next notifyDataChanged shows the finished text.
        this.hasMore = hasMore;
        if (!this.hasMore) {
            setLoadMoreText(textHasNoMore);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return this.mOnLoadMoreListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Base for data-row holders whose row clicks report the adapter position to an
     * OnItemClickListener.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        public OnItemClickListener getmOnItemClickListener() {
            return mOnItemClickListener;
        }

        public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        private OnItemClickListener mOnItemClickListener;

        public BaseHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            mOnItemClickListener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on the last position are ignored while load-more is on, since that
                    // slot is the footer; other clicks go to the listener passed to the
                    // constructor, which the field also starts with.
                    if (isLoadMoreEnable && getAdapterPosition() == getItemCount() - 1)
                        return;
                    if (null != listener) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }

}
