// Stand-in for DragSortListView (com.mobeta.android.dslv): a ListView whose rows are dragged
// after a long press; letting go over another row reports the drop to the DropListener, which
// reorders the adapter.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Unlike the library, which lifts a floating copy of the row that follows the finger while the
 * other rows shift aside, this stub only dims the pressed row and reads the drop position when the
 * finger lifts.
 */
public class DragSortListView extends ListView {
    public interface DropListener {
        void drop(int from, int to);
    }

    private DropListener mDropListener;
    private int mDragFrom = INVALID_POSITION;
    private View mDragView;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mDragFrom = position;
                mDragView = view;
                view.setAlpha(0.5f);
                return true;
            }
        });
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    /** Moves the checked state at from to to; the states between shift by one toward from. */
    public void moveCheckState(int from, int to) {
        boolean moved = isItemChecked(from);
        if (from < to) {
            for (int i = from; i < to; i++) {
                setItemChecked(i, isItemChecked(i + 1));
            }
        } else {
            for (int i = from; i > to; i--) {
                setItemChecked(i, isItemChecked(i - 1));
            }
        }
        setItemChecked(to, moved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int from = mDragFrom;
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            mDragFrom = INVALID_POSITION;
            mDragView.setAlpha(1f);
            mDragView = null;
            if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && mDropListener != null) {
                mDropListener.drop(from, to);
            }
        }
        return true;
    }
}
