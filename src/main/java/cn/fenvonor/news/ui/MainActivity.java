/*
 * Hosts the home screen: a content frame between a left column menu and a right menu inside a
 * SlidingMenu. onCreate sizes both menus, fills the three frames and starts an update check.
 * Column fragments are created once per id and cached in a map, so returning to a column reuses
 * the same instance. Back closes an open menu; otherwise a second press within two seconds is
 * needed to exit.
 */
package cn.fenvonor.news.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

import cn.fenvonor.news.R;
import cn.fenvonor.news.update.UpdateDialog;
import cn.fenvonor.news.value.Constants;

import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Hashtable;
import java.util.Map;

public class MainActivity extends SlidingFragmentActivity implements MenuShower,ColumnChangedListener{

    /**
     * The column currently shown in the content frame. onColumnChanged compares against it so the
     * same column is not replaced again.
     */
    private int currentColumnId = 0;
    /**
     * Set by the first back press and cleared 2000 ms later. While it is true, back exits.
     */
    private boolean canExit;
    private Map<Integer,Fragment> fragments = new Hashtable<Integer, Fragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBehindContentView(R.layout.home_menu_frame);

        SlidingMenu sm = getSlidingMenu();

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The behind offset is the part of the content left visible when the left menu is open, so
        // the menu ends up 100dp wide. Example: a 1080 px wide screen at density 3.0 gives px =
        // 300 and xOffset = 780.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, dm);
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int xOffset = screenWidth - px;
        sm.setBehindOffset(xOffset);

        sm.setSecondaryMenu(R.layout.menu_frame_two);
        // The right menu is the screen width less 120 px, for example 960 px on a 1080 px screen.
        sm.setSecondaryBehindWidth(dm.widthPixels-120);

        sm.setMode(SlidingMenu.LEFT_RIGHT);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);


        setContentView(R.layout.home_content_frame);

        Fragment homeLeftMenuFragment = LeftMenuFragment.newInstance(MainActivity.this);

        Fragment homeRightMenuFragment = new RightMenuFragment();


        replaceContent(R.id.menu_frame,homeLeftMenuFragment);
        // currentColumnId starts at 0, so a NewsFragment for column 0 is shown first.
        replaceContent(R.id.content_frame, getFragmentByColumn(currentColumnId));
        replaceContent(R.id.menu_frame_two,homeRightMenuFragment);

        checkVersion();

    }

    @Override
    public void toggle() {
        getSlidingMenu().toggle();
    }

    private void replaceContent(int frameLayoutId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(frameLayoutId, fragment).commit();
    }

    /**
     * Returns the cached fragment for a column, or creates and caches one. Two column ids get a
     * WebColumnFragment for a fixed page; every other id gets a NewsFragment.
     */
    private Fragment getFragmentByColumn(int columnId) {
        Fragment fragment = fragments.get(columnId);
        if (fragment == null) {
            if(columnId==Constants.Values.COLUMN_HUDONG_VAL)fragment = WebColumnFragment.instance("http://mobile-portal.example/?mobile=1",true);
            else  if(columnId==Constants.Values.COLUMN_BAOLIAO_VAL)fragment = WebColumnFragment.instance("http://news-site.example/e/czbl/czblMobile.php",true);
            else fragment = NewsFragment.instance(columnId);
            fragments.put(columnId, fragment);
        }
        return fragment;
    }

	@Override
	public void onColumnChanged(int columnId) {
        // Choosing the current column only toggles the menu. Choosing another column swaps the
        // content fragment first.
        if (currentColumnId != columnId) {
            currentColumnId = columnId;
            replaceContent(R.id.content_frame, getFragmentByColumn(currentColumnId));
        }
        getSlidingMenu().toggle();
	}

    @Override
    public void showLeftMenu() {
        getSlidingMenu().showMenu();
    }

    @Override
    public void showRightMenu() {
        getSlidingMenu().showSecondaryMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed(){
        SlidingMenu slidingMenu = getSlidingMenu();
        // While either menu is showing, back goes straight to the default handling, without the
        // exit prompt.
        if (slidingMenu.isMenuShowing() || slidingMenu.isSecondaryMenuShowing()) {
            super.onBackPressed();
        } else {
            if (canExit) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                canExit = true;
                // The reset is posted on the menu view, so the exit window closes after 2000 ms.
                slidingMenu.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        canExit = false;

                    }
                }, 2000);
            }
        }
    }

    /**
     * 检测版本
     */
    private void checkVersion() {
        // Each creation of this activity builds an update dialog, with null for its last three
        // arguments, and asks it to check for an update.
        new UpdateDialog(this, null, null, null).checkUpdate();
    }
}
