/*
 * Fills the about screen's version text from the package manager inside init, which BaseActivity
 * calls after it has set the layout and bound the views.
 */
package cn.fenvonor.news.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.fenvonor.news.R;

/**
 * 关于: opened from the settings screen's about row; shows the app's version name.
 */
public class AboutActivity extends BaseActivity {
    /**
     * Package-private so that the generated view binding can assign it; it is set before init
     * runs.
     */
    TextView tv_versionName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, R.string.toolbar_title_about);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tv_versionName.setText(getString(R.string.about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
