/*
 * Manages channels across two grids, both backed by lists loaded from NewsData: a drag-sortable
 * grid of subscribed channels and a plain grid of the rest. Tapping an item saves the subscribe or
 * unsubscribe through NewsData, moves the item to the other list and refreshes both adapters.
 * Dragging reorders the subscribed list and saves the new order. Every successful change sets
 * isChange, which decides whether leaving reports RESULT_OK or RESULT_CANCELED. The entry with
 * classid 24 can't be moved, can't be the target of a move and can't be unsubscribed.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.adapter.ColumnAdapter;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.db.NewsData;
import cn.fenvonor.news.model.ChannelInfo;
import cn.fenvonor.news.util.DataUtil;
import cn.fenvonor.news.util.UiUtil;

import com.studioirregular.dragsortgridview.DragSortGridView;

import java.util.ArrayList;
import java.util.List;

public class ColumnSettingActivity2 extends FragmentActivity implements DragSortGridView.OnReorderingListener {

    private NewsApp newsApp;
    private NewsData newsData;

    @InjectView(R.id.grid_yidingyue) DragSortGridView gridYidingyue;
    @InjectView(R.id.grid_dingyue) GridView gridDingyue;

    private BaseAdapter yidingyueAdapter;
    private BaseAdapter dingyueAdapter;
    /**
     * Stays false until a reorder, subscribe or unsubscribe succeeds, and is never reset.
     */
    private boolean isChange;
    private List<ChannelInfo> yidingyueList = new ArrayList<ChannelInfo>();
    private List<ChannelInfo> dingyueList = new ArrayList<ChannelInfo>();

    /**
     * Only the back-mask id is handled; any other id is ignored.
     */
    public void viewOnClick(View v) {
        int id = v.getId();
        if (id == R.id.action_back_mask) {
            setChangeResult();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not run here; leaving goes
        // through setChangeResult.
        setChangeResult();
    }

    private void setChangeResult() {
        UiUtil.setActivityResult(this, isChange ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingyue_lanmu_activity);
        ButterKnife.inject(this);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        // One transparent drawable replaces the selector on both grids, hiding the default press
        // highlight.
        gridYidingyue.setSelector(cd);
        gridDingyue.setSelector(cd);
        newsApp = NewsApp.getInstance();
        newsData = newsApp.getNewsData();

        boolean hasColumns = newsData.hasColumns();
        // When nothing is stored, the loaded list is dropped in favour of the DataUtil defaults;
        // otherwise the classid 24 entry is inserted at index 0.
        yidingyueList = newsData.getColumnItems(1);
        if (!hasColumns) {
            yidingyueList = DataUtil.getDefaultColumnItems();
        } else {
            yidingyueList.add(0, new ChannelInfo(24, "头条"));
        }
        dingyueList = newsData.getColumnItems(2);
        if (dingyueList != null) {
            // Removes from the unsubscribed list every entry equal, by ChannelInfo.equals, to a
            // subscribed one, so the two grids do not show the same channel.
            dingyueList.removeAll(yidingyueList);
        } else {
            dingyueList = new ArrayList<ChannelInfo>();
        }
        yidingyueAdapter = new ColumnAdapter(this, yidingyueList);
        gridYidingyue.setAdapter(yidingyueAdapter);
        gridYidingyue.setOnReorderingListener(this);
        gridYidingyue.setOnItemClickListener(yidingyueItemClickListener);

        dingyueAdapter = new ColumnAdapter(this, dingyueList);
        gridDingyue.setAdapter(dingyueAdapter);
        gridDingyue.setOnItemClickListener(dingyueItemClickListener);
    }

    @Override
    public void onReordering(int fromPosition, int toPosition) {
        ChannelInfo from = yidingyueList.get(fromPosition);
        ChannelInfo to = yidingyueList.get(toPosition);
        // A move that starts or ends on the classid 24 entry is ignored, which keeps that entry in
        // place.
        if (from.classid == 24 || to.classid == 24) {
            return;
        }

        ChannelInfo fromItem = yidingyueList.remove(fromPosition);
        yidingyueList.add(toPosition, fromItem);
        // The grid is refreshed and isChange set only when the new order is persisted; otherwise
        // the item goes back, so the list still matches the grid.
        if (newsData.changePosition(yidingyueList)) {
            ((ColumnAdapter) gridYidingyue.getAdapter()).notifyDataSetChanged();
            isChange = true;
        } else {
            // This undoes the move: with [A,B,C,D], a move from 1 to 3 gives [A,C,D,B], and
            // removing index 3 and reinserting it at 1 restores [A,B,C,D].
            yidingyueList.add(fromPosition, yidingyueList.remove(toPosition));
            UiUtil.alert(this, "操作失败");
        }
    }

    private GridView.OnItemClickListener dingyueItemClickListener = new GridView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChannelInfo removeItem = dingyueList.get(position);

            // The item's order is reassigned from DataUtil.getMaxOrder over the subscribed list
            // before the item is handed to NewsData.dingyue.
            removeItem.displayorder = DataUtil.getMaxOrder(yidingyueList, removeItem.displayorder);

            newsApp.getNewsData().dingyue(removeItem);

            // The lists change only after the NewsData call; dataChanged then flags the change and
            // redraws both grids.
            dingyueList.remove(removeItem);
            yidingyueList.add(removeItem);
            dataChanged();
        }
    };

    private void dataChanged() {
        isChange = true;
        yidingyueAdapter.notifyDataSetChanged();
        dingyueAdapter.notifyDataSetChanged();
    }

    private GridView.OnItemClickListener yidingyueItemClickListener = new GridView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChannelInfo removeItem = yidingyueList.get(position);


            if (removeItem.classid == 24) // 头条不允许退订
                return;

            removeItem.displayorder = DataUtil.getMaxOrder(dingyueList, removeItem.displayorder);

            newsApp.getNewsData().quxiaoDingyue(removeItem);

            yidingyueList.remove(removeItem);
            dingyueList.add(removeItem);
            dataChanged();
        }
    };
}
