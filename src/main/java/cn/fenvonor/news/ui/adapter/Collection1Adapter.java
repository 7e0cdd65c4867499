/*
 * Standalone RecyclerView adapter that lists Collect entries and has a check-box selection mode
 * backed by a MultiSelector. setSelectable switches modes and rebinds all rows. In selection mode
 * a row tap toggles that row; otherwise the tap opens NewsActivity with the entry's details.
 * Selections are keyed by row position, so getSelectionItems and deleteSelectedItems read them by
 * list index, and deletion clears them afterwards.
 */
package cn.fenvonor.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import java.util.ArrayList;
import java.util.List;

public class Collection1Adapter extends RecyclerView.Adapter<Collection1Adapter.CollectionViewHolder> {

    private MultiSelector mMultiSelector = new MultiSelector();
    private Context mContext;
    /**
     * Starts as an empty list, so the one-argument constructor gives zero rows; the two-argument
     * constructor replaces it with the caller's list, which deletions then modify.
     */
    private List<Collect> mList = new ArrayList<>();


    public Collection1Adapter(Context context){
        mContext = context;
    }

    public Collection1Adapter(Context context, List<Collect> list){
        mContext = context;
        mList = list;
    }

    /**
     * 可选可不选
     *
     * @param isSelectable
     */
    public void setSelectable(boolean isSelectable) {
        mMultiSelector.setSelectable(isSelectable);
        // Selections are cleared only when selection is turned off. Then all rows rebind to show or
        // hide their checkboxes.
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
        // Joins the co_id of each selected index with commas and drops the trailing comma:
        // selecting indexes 0 and 2 with co_ids A and C gives "A,C"; no selection gives null.
        StringBuilder sb = new StringBuilder();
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
        // Outside selection mode nothing is removed and the selections stay.
        if (mMultiSelector.isSelectable()) {
            synchronized (CollectionAdapter.class) {
                int count = mList.size();
                // Walks from the end so removing an index does not shift the lower indexes still
                // to be checked: with indexes 1 and 3 selected, 3 is removed first, then 1.
                for (int i = count; i > 0; i--) {
                    if (mMultiSelector.isSelected(i - 1,0)) {
                        mList.remove(i - 1);
                        notifyItemRemoved(i - 1);
                    }
                }
            }
            // Cleared afterwards because the stored positions no longer match the shortened list.
            mMultiSelector.clearSelections();
        }
    }


    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.item_collect_recycler, parent, false);
        return new CollectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        holder.tv_title.setText(mList.get(position).getName());
        // Selection mode shows the check box and hides the arrow; the check state is read by
        // position, with 0 as the item id.
        holder.mCheckBox.setVisibility(mMultiSelector.isSelectable() ? View.VISIBLE : View.GONE);
        holder.mCheckBox.setChecked(mMultiSelector.isSelected(position,0));

        if (mMultiSelector.isSelectable()) {
            holder.mArrow.setVisibility(View.GONE);
        } else {
            holder.mArrow.setVisibility(View.VISIBLE);
        }
        // Loads the entry's title picture into the row image through the default image loader.
        ImageLoaderFactory.getDefaultLoader().load(mContext, holder.mImageView, mList.get(position).getTitle_pic());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class CollectionViewHolder extends SwappingHolder {
        @BindView(R.id.item_collect_img)
        ImageView mImageView;
        @BindView(R.id.item_collect_text)
        TextView tv_title;
        @BindView(R.id.item_arrow)
        View mArrow;
        @BindView(R.id.item_check_box)
        CheckBox mCheckBox;

        public CollectionViewHolder(View v) {
            // Every holder registers with the adapter's one MultiSelector, so all rows follow the
            // same selection state.
            super(v, mMultiSelector);
            // ButterKnife fills the @BindView fields from this row view.
            ButterKnife.bind(this,v);
            // This pressed/normal drawable is the row background while selection mode is on.
            setSelectionModeBackgroundDrawable(getStateListDrawable());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMultiSelector.isSelectable()) {
                        // Toggles the current position and updates the check box directly, without
                        // a rebind.
                        mMultiSelector.setSelected(getAdapterPosition(), 0, !mMultiSelector.isSelected(getAdapterPosition(), 0));
                        mCheckBox.setChecked(mMultiSelector.isSelected(getAdapterPosition(), 0));
                    } else {
                        // Passes the entry's id, name, url and title picture as extras under the
                        // keys id, title, url and img.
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
            // The pressed state is added first because a StateListDrawable uses the first matching
            // state; the empty state set matches any state, so it must stay last.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#FFFAFAFA")));
            stateListDrawable.addState(new int[]{}, new ColorDrawable(Color.WHITE));
            return stateListDrawable;
        }


    }



}
