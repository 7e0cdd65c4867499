/*
 * This is the splash screen. Init posts a 1500 ms delay, then opens MainActivity and finishes
 * itself, so Back from the main screen does not come back here.
 */
package cn.fenvonor.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.fenvonor.news.R;

public class WelcomeActivity extends BaseActivity {
    private Handler handler;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                WelcomeActivity.this.gotoMain();
            }
        };
        handler.postDelayed(runnable, 1500);
    }

    @Override
    protected void onDestroy() {
        // Left with Back within the delay: the main screen is not opened after all.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing right after the start keeps this screen out of the back stack.
        finish();
    }

}
