/*
 * Collect list adapter built on AbsRecyclerViewAdapter, so it gets the load-more footer row and
 * keeps the check-box selection mode of Collection1Adapter. The base class separates footer and
 * data rows, and only data rows reach onCreateHolder and onBindHolder. Selection state lives in
 * this class's MultiSelector, keyed by position, and getSelectionItems and deleteSelectedItems
 * read it against the inherited list. The footer always comes after the last item, so data
 * positions equal list indexes.
 */
package cn.fenvonor.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvonor.news.R;
import cn.fenvonor.news.bean.Collect;
import cn.fenvonor.news.image.ImageLoaderFactory;
import cn.fenvonor.news.util.ActivityHelper;
import cn.fenvonor.news.ui.activity.NewsActivity;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.orhanobut.logger.Logger;

import java.util.List;

public class CollectionAdapter extends AbsRecyclerViewAdapter<Collect> {

    private MultiSelector mMultiSelector = new MultiSelector();

    public CollectionAdapter(Context context, List<Collect> list) {
        // Passes the same texts the base class uses as its defaults.
        super(context, list, "加载中...", "点击加载更多", "全部加载完毕");
    }

    public CollectionAdapter(Context context, List<Collect> list, String loadingText, String loadFinishedText, String hasNoMoreText) {
        super(context, list, loadingText, loadFinishedText, hasNoMoreText);
    }

    /**
     * 可选可不选
     *
     * @param isSelectable
     */
    public void setSelectable(boolean isSelectable) {
        // Turning selection off also clears it; either way all rows rebind to show or hide check
        // boxes and arrows.
        mMultiSelector.setSelectable(isSelectable);
        if (!isSelectable) {
            mMultiSelector.clearSelections();
        }
        notifyDataSetChanged();
    }

    /**
     * 是否可选
     *
     * @return
     */
    public boolean isSelectable() {
        return mMultiSelector.isSelectable();
    }

    /**
     * 获取选中的条目
     * @return
     */
    public String getSelectionItems() {
        StringBuilder sb = new StringBuilder();
        // Only list indexes are checked, so the footer slot past the end is never read as a
        // selection; co_ids A and C selected give "A,C", and none gives null.
        int count = mList.size();
        for (int i = 0; i < count; i++) {
            if (mMultiSelector.isSelected(i,0)) {
                Logger.e("co_id " + mList.get(i).getCo_id());
                sb.append(mList.get(i).getCo_id()).append(",");
            }
        }
        return TextUtils.isEmpty(sb) ? null : sb.substring(0, sb.length() - 1);
    }

    /**
     * 删除选中的条目
     */
    public void deleteSelectedItems() {
        if (mMultiSelector.isSelectable()) {
            synchronized (CollectionAdapter.class) {
                int count = mList.size();
                // Removes from the end so lower indexes stay valid; notifyItemRemoved gets the
                // list index, which equals the adapter position because the footer comes last.
                for (int i = count; i > 0; i--) {
                    if (mMultiSelector.isSelected(i - 1,0)) {
                        mList.remove(i - 1);
                        notifyItemRemoved(i - 1);
                    }
                }
            }
            // Positions held by the selector no longer match after removal, so they are reset.
            mMultiSelector.clearSelections();
        }
    }

    @Override
    protected int getChildItemViewType(int position) {
        // Only consulted after setIsMultiType(true); every data row then shares type 0.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Uses the inflater made by the base constructor; the footer never reaches here because
        // onCreateViewHolder handles its type.
        return new CollectionViewHolder(mInflater.inflate(R.layout.item_collect_recycler, parent, false));
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // The cast holds because the base class calls this only for data rows, and onCreateHolder
        // creates the holders for those rows.
        CollectionViewHolder holder = (CollectionViewHolder) rawHolder;
        holder.tv_title.setText(mList.get(position).getName());
        // Selection mode shows the check box and hides the arrow.
        holder.mCheckBox.setVisibility(mMultiSelector.isSelectable() ? View.VISIBLE : View.GONE);
        holder.mCheckBox.setChecked(mMultiSelector.isSelected(position,0));
        if (mMultiSelector.isSelectable()) {
            holder.mArrow.setVisibility(View.GONE);
        } else {
            holder.mArrow.setVisibility(View.VISIBLE);
        }
        ImageLoaderFactory.getDefaultLoader().load(mContext, holder.mImageView, mList.get(position).getTitle_pic());
    }

    class CollectionViewHolder extends SwappingHolder {
        @BindView(R.id.item_collect_img)
        ImageView mImageView;
        @BindView(R.id.item_collect_text)
        TextView tv_title;
        @BindView(R.id.item_arrow)
        View mArrow;
        @BindView(R.id.item_check_box)
        CheckBox mCheckBox;


        public CollectionViewHolder(View view) {
            // Shares the adapter's MultiSelector; ButterKnife then fills the bound fields from the
            // row view.
            super(view, mMultiSelector);
            ButterKnife.bind(this, view);
            setSelectionModeBackgroundDrawable(getStateListDrawable());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMultiSelector.isSelectable()) {
                        // Toggles the current position and updates the check box in place.
                        mMultiSelector.setSelected(getAdapterPosition(), 0, !mMultiSelector.isSelected(getAdapterPosition(), 0));
                        mCheckBox.setChecked(mMultiSelector.isSelected(getAdapterPosition(), 0));
                    } else {
                        // Opens NewsActivity with id, title, url and img extras from the tapped
                        // entry.
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mList.get(getAdapterPosition()).getId());
                        bundle.putString("title", mList.get(getAdapterPosition()).getName());
                        bundle.putString("url", mList.get(getAdapterPosition()).getUrl());
                        bundle.putString("img", mList.get(getAdapterPosition()).getTitle_pic());
                        ActivityHelper.startActivityWithExtras(mContext, NewsActivity.class, bundle);
                    }
                }
            });
        }

        private StateListDrawable getStateListDrawable() {
            StateListDrawable stateListDrawable = new StateListDrawable();
            // The pressed state comes first because the first matching state wins, and the empty
            // state set matches every state.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#FFFAFAFA")));
            stateListDrawable.addState(new int[]{}, new ColorDrawable(Color.WHITE));
            return stateListDrawable;
        }
    }
}
