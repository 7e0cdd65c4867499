/*
 * Maps each of COUNT stop indexes to an x through stopX, which touch handling and drawing share,
 * so the thumb is drawn on the stop a touch chose.
 */
package cn.fenvonor.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of evenly spaced stops (the font sizes, smallest first) with a thumb on one of them. A
 * touch moves the thumb to the nearest stop and tells the listener when the stop changed.
 */
public class RangeBar extends View {
    private static final int COUNT = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPosition;
    private RangeBarListener listener;

    public interface RangeBarListener {
        void onPositionChanged(int position);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPosition(int position) {
        // Clamps to 0..COUNT-1, e.g. 7 gives 3 and -1 gives 0, without calling the listener.
        currentPosition = Math.max(0, Math.min(COUNT - 1, position));
        invalidate();
    }

    public void setOnRangeBarListener(RangeBarListener listener) {
        this.listener = listener;
    }

    private float stopX(int position) {
        // Insets both ends by half the height: 300x40 puts the stops at 20, 106.7, 193.3 and 280.
        float margin = getHeight() / 2f;
        return margin + (getWidth() - 2 * margin) * position / (COUNT - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int nearest = 0;
        for (int i = 1; i < COUNT; i++) {
            // Only a strictly closer stop wins, so a touch midway between two stops goes to the
            // lower index.
            if (Math.abs(event.getX() - stopX(i)) < Math.abs(event.getX() - stopX(nearest))) {
                nearest = i;
            }
        }
        // Down, move and up all snap here, so a drag steps stop by stop and reports each change
        // once.
        if (nearest != currentPosition) {
            setCurrentPosition(nearest);
            if (listener != null) {
                listener.onPositionChanged(nearest);
            }
        }
        // Consuming the down event makes the later move and up events come here too.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4);
        canvas.drawLine(stopX(0), y, stopX(COUNT - 1), y, paint);
        for (int i = 0; i < COUNT; i++) {
            canvas.drawCircle(stopX(i), y, 8, paint);
        }
        paint.setColor(0xFFCA0A0F);
        canvas.drawCircle(stopX(currentPosition), y, y / 2, paint);
    }
}
