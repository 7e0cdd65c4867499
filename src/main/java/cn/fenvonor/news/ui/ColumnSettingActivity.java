/*
 * Lets the user drag columns into a new order and tick them on or off, writing the whole column
 * list through NewsApp after every change. onCreate loads the stored columns and snapshots their
 * string form. If none are stored it falls back to the DataUtil defaults, and it copies each
 * item's checked flag into the list's check state. On leaving, the snapshot is compared with the
 * current string so the caller gets RESULT_OK or RESULT_CANCELED.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.adapter.ColumnSettingAdapter;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.ColumnItem;
import cn.fenvonor.news.util.DataUtil;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.widget.TitleBar;

import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

/**
 * 订阅栏目
 *
 */
public class ColumnSettingActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

    private NewsApp newsApp;

    @InjectView(R.id.titlebar) TitleBar titleBar;

    @InjectView(android.R.id.list) DragSortListView list;

    private ColumnSettingAdapter columnSettingAdapter;

    /**
     * String form of the stored columns, taken in onCreate before any default fallback; isChange
     * compares against it.
     */
    private String oldColumns;

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener()
    {
        @Override
        public void drop(int from, int to)
        {
            if (from != to)
            {
                ColumnItem item = (ColumnItem) columnSettingAdapter.getItem(from);
                columnSettingAdapter.remove(item);
                columnSettingAdapter.insert(item, to);
                // Moves the list's check states along with the row, so each tick stays on the same
                // column after the drop.
                list.moveCheckState(from, to);
                columnSettingAdapter.notifyDataSetChanged();
                save();
            }
        }
    };

    private List<ColumnItem> columnItemList;

    /**
     * True when the current list's string form differs from the snapshot taken in onCreate.
     */
    private boolean isChange() {
        return (oldColumns == null && newsApp.getColumnItemsStr(columnItemList) != null)
                || !oldColumns.equals(newsApp.getColumnItemsStr(columnItemList));
    }

    private void save() {
        // A null or empty list is never written.
        if (columnItemList != null && columnItemList.size() > 0) {
            newsApp.saveColumnItems(columnItemList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.column_setting_activity);
        ButterKnife.inject(this);
        newsApp = UiUtil.getNewsApp(getApplication());
        titleBar.setLeftActionOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int result = isChange() ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                UiUtil.setActivityResult(ColumnSettingActivity.this, result, null);
            }
        });

        columnItemList = newsApp.getColumnItems();
        oldColumns = newsApp.getColumnItemsStr(columnItemList);
        if (columnItemList == null || columnItemList.isEmpty())
        {
            columnItemList = DataUtil.getColumnItems(0);
        }
        columnSettingAdapter = new ColumnSettingAdapter(this, columnItemList);
        list.setAdapter(columnSettingAdapter);

        int len = columnItemList.size();
        if (len > 0)
        {
            for (int i = 0; i < len; i++)
            {
                // Here the model drives the list's check state; onItemClick copies it back after a
                // tap.
                list.setItemChecked(i, columnItemList.get(i).isChecked());
            }
        }
        list.setDropListener(onDrop);
        list.setOnItemClickListener(this);
    }

    private void back() {
        finish();
        // The transition has to follow finish() immediately to replace the default exit animation.
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_right);
    }

    @Override
    public void onBackPressed() {
        // The same result as the title bar's back action, so the caller reloads changed columns.
        setResult(isChange() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        back();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ColumnItem columnItem = columnItemList.get(position);
        // Copies the list's check state for the tapped row into the model, then saves the whole
        // list.
        columnItem.setChecked(list.isItemChecked(position));
        save();
    }

}
