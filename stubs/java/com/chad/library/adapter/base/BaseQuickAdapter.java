// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library): binds rows
// from one layout through convert, above them the header views and below them the footer views,
// then a load-more row that asks the listener for the next page when it comes into view.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_FOOTER = 0x222;
    private static final int TYPE_LOAD_MORE = 0x333;
    private static final int TYPE_ITEM = 0x444;

    protected Context mContext;
    private List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    private boolean mLoadFailed;
    private boolean mFirstOnly = true;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadFailed = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        mLoading = false;
        mLoadFailed = false;
        notifyDataSetChanged();
    }

    /** A null listener removes the load-more row. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        notifyDataSetChanged();
    }

    /** Ends the current load-more request, so the next one can be asked for. */
    public void loadComplete() {
        mLoading = false;
        notifyDataSetChanged();
    }

    /** Shows the load-more row as failed; a tap on it asks again. */
    public void showLoadMoreFailedView() {
        mLoading = false;
        mLoadFailed = true;
        notifyDataSetChanged();
    }

    /** Whether row animations run only the first time a row shows; rows are not animated here. */
    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    private static LinearLayout newLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private int headerCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int loadMoreCount() {
        return mLoadMoreListener != null && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        position -= headerCount();
        if (position < mData.size()) {
            return TYPE_ITEM;
        }
        position -= mData.size();
        return position < footerCount() ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case TYPE_HEADER:
                return new BaseViewHolder(detach(mHeaderLayout));
            case TYPE_FOOTER:
                return new BaseViewHolder(detach(mFooterLayout));
            case TYPE_LOAD_MORE:
                // The load-more row here is a plain TextView with fixed text, whereas the library
                // inflates its own loading and failed layouts.
                TextView row = new TextView(mContext);
                int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(Gravity.CENTER);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(row);
            default:
                return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        }
    }

    private static View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                convert(holder, mData.get(position - headerCount()));
                break;
            case TYPE_LOAD_MORE:
                bindLoadMore(holder);
                break;
            default:
                break;
        }
    }

    private void bindLoadMore(BaseViewHolder holder) {
        TextView row = (TextView) holder.itemView;
        if (mLoadFailed) {
            row.setText("加载失败，点击重试");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadFailed = false;
                    notifyDataSetChanged();
                }
            });
            return;
        }
        row.setText("正在加载…");
        row.setOnClickListener(null);
        requestMore(row);
    }

    /** Asks once per page, after the current layout pass. */
    private void requestMore(View row) {
        if (mLoading) {
            return;
        }
        mLoading = true;
        row.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMoreRequested();
                } else {
                    mLoading = false;
                }
            }
        });
    }
}
