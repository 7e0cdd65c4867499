// Stand-in for DragSortGridView (com.studioirregular.dragsortgridview): a GridView whose cells
// are dragged after a long press; letting go over another cell reports the move to the
// OnReorderingListener, which reorders the adapter.
package com.studioirregular.dragsortgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class DragSortGridView extends GridView {
    public interface OnReorderingListener {
        void onReordering(int fromPosition, int toPosition);
    }

    private OnReorderingListener mListener;
    private int mDragFrom = INVALID_POSITION;
    private View mDragView;

    public DragSortGridView(Context context) {
        this(context, null);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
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

    public void setOnReorderingListener(OnReorderingListener listener) {
        mListener = listener;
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
            if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from && mListener != null) {
                mListener.onReordering(from, to);
            }
        }
        return true;
    }
}
