package cn.fenvonor.news.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fenvonor.news.R;

/**
 * Base of the new screens: sets the layout, binds its views, then calls init. Screens that call
 * initToolBar include layout/view_toolbar (id toolbar); its back arrow acts as the back key.
 */
public abstract class BaseActivity extends XSwipeBackActivity {
    private Unbinder mUnbinder;

    protected abstract int getLayoutResId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mUnbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    protected void initToolBar(boolean showBack, int titleRes) {
        initToolBar(showBack, getString(titleRes));
    }

    protected void initToolBar(boolean showBack, String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
