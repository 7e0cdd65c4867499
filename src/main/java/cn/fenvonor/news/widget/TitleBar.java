package cn.fenvonor.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenvonor.news.R;

/**
 * The screens' title bar: a back action (id action_back_mask) on the left and the title given by
 * android:text in the layout, on the app's red unless the layout sets a background.
 */
public class TitleBar extends RelativeLayout {

    private final View leftAction;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_titlebar, this, true);
        if (getBackground() == null) {
            setBackgroundColor(0xFFCA0A0F);
        }
        leftAction = findViewById(R.id.action_back_mask);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.titlebar_title)).setText(a.getText(0));
        a.recycle();
    }

    public void setLeftActionOnClickListener(View.OnClickListener listener) {
        leftAction.setOnClickListener(listener);
    }
}
