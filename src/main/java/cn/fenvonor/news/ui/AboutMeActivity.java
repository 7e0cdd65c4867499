/*
 * A plain activity that shows the about_me_activity layout and wires a single listener; it keeps
 * no state and loads nothing.
 */
package cn.fenvonor.news.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.fenvonor.news.R;
import cn.fenvonor.news.widget.TitleBar;

/**
 * 关于我们: opened from the settings screen's about row; the title bar's back closes it.
 */
public class AboutMeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_me_activity);
        // The cast throws ClassCastException if the titlebar view in that layout is not a
        // TitleBar.
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftActionOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
