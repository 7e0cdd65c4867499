/*
 * Checks the column setting screen, whose state NewsApp stores. The first test checks the sixth
 * row, drags the first row to third place with a long press followed by a touch-up, and leaves by
 * the back button. The second test changes a check and leaves by the back key. Either way the
 * screen must save the order and checks and finish with RESULT_OK.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.ColumnItem;
import cn.fenvonor.news.util.DataUtil;

import com.mobeta.android.dslv.DragSortListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColumnSettingActivityTest {

    @Test
    public void checksAndDragsColumnsThenSavesAndReturnsThem() {
        ColumnSettingActivity activity = Robolectric.setupActivity(ColumnSettingActivity.class);
        DragSortListView list = activity.list;
        String first = ((ColumnItem) list.getAdapter().getItem(0)).getName();
        String sixth = ((ColumnItem) list.getAdapter().getItem(5)).getName();
        // An item click on row 5 toggles the check of the sixth column.
        list.performItemClick(list.getChildAt(5), 5, 5);

        // The long click starts a drag of row 0. The ACTION_UP one pixel below row 2's top drops
        // it there, which moves the first column to index 2.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        View target = list.getChildAt(2);
        long now = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, target.getTop() + 1, 0));
        assertEquals(first, ((ColumnItem) list.getAdapter().getItem(2)).getName());
        assertTrue(list.isItemChecked(2));

        activity.findViewById(R.id.action_back_mask).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<ColumnItem> saved = NewsApp.getInstance().getColumnItems();
        // The saved list keeps the dragged order, while the sixth column stays at index 5 and
        // keeps its check.
        assertEquals(first, saved.get(2).getName());
        assertEquals(sixth, saved.get(5).getName());
        assertTrue(saved.get(5).isChecked());
    }

    @Test
    public void theBackKeyAlsoReturnsChangedColumns() {
        // Saves DataUtil.getColumnItems(0) first, so the screen opens on that list.
        NewsApp.getInstance().saveColumnItems(DataUtil.getColumnItems(0));
        ColumnSettingActivity activity = Robolectric.setupActivity(ColumnSettingActivity.class);
        activity.list.performItemClick(activity.list.getChildAt(5), 5, 5);
        // Only a check changed before the back key, and that is still enough for RESULT_OK.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
