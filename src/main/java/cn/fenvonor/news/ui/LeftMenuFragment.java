/*
 * Shows the left-hand column menu as a list and reports the chosen column's id to a listener.
 * newInstance stores the listener, and onCreateView inflates the layout and binds the list. Once
 * the activity is created, init attaches the adapter and fills the shared menu list from
 * resources. A tap marks that row selected in the adapter, redraws it and passes the row's column
 * id to the listener.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.adapter.MenuAdapter;
import cn.fenvonor.news.model.MenuItem;
import cn.fenvonor.news.value.Constants;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuFragment extends Fragment implements MenuFragmentRefreshable {

	public LeftMenuFragment() {
	}

	private MenuAdapter mMenuAdapter;

	@InjectView(R.id.menu_list)
	ListView mListView;
	private List<MenuItem> menuList = new ArrayList<MenuItem>();
	private ColumnChangedListener columnChangedListener;

	/**
	 * Use this rather than the bare constructor, because item clicks call the listener with no
	 * null check.
	 */
	public static Fragment newInstance(ColumnChangedListener columnChangedListener) {
		LeftMenuFragment homeLeftMenuFragment = new LeftMenuFragment();
		homeLeftMenuFragment.setColumnChangedListener(columnChangedListener);
		return homeLeftMenuFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_menu, null);
		ButterKnife.inject(this, view);
		return view;
	}

	/**
	 * init runs after onCreateView has bound the views, so mListView is set by then.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	private void init() {
		Activity activity = getActivity();
		// The adapter keeps the menuList instance, so the clear and addAll below show up through
		// notifyDataSetChanged.
		mMenuAdapter = new MenuAdapter(activity, menuList);
		mListView.setAdapter(mMenuAdapter);
		mListView.setOnItemClickListener(listOnItemClickListener);
		// The items are built before the list is cleared, so the list is only emptied once the new
		// items are ready.
		List<MenuItem> menuItems = getLeftMenuItems();
		this.menuList.clear();
		menuList.addAll(menuItems);
		mMenuAdapter.notifyDataSetChanged();
	}

	private AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The selection is stored in the adapter, and the notify call redraws the rows so the
			// highlight moves to the tapped item.
			mMenuAdapter.setSelectedPosition(position);
			mMenuAdapter.notifyDataSetChanged();
			// position indexes menuList directly, so the list and the adapter rows must stay in
			// the same order.
			LeftMenuFragment.this.columnChangedListener.onColumnChanged(menuList.get(position).getId());
		}
	};

	private List<MenuItem> getLeftMenuItems() {
		Resources resources = getResources();
		List<MenuItem> arrayList = new ArrayList<MenuItem>();
		// Ids, names and icons are matched by index: entry i of each array describes the same menu
		// item.
		int[] dynamicColumnIds = { Constants.Values.COLUMN_RECOMMEND_VAL, Constants.Values.COLUMN_NEWS_VAL,
				Constants.Values.COLUMN_IMAGE_VAL, Constants.Values.COLUMN_TAIDU_VAL, Constants.Values.COLUMN_WENHUA_VAL,
				Constants.Values.COLUMN_XIAOFEI_VAL, Constants.Values.COLUMN_BAOLIAO_VAL, Constants.Values.COLUMN_HUDONG_VAL };
		String[] dynamicColumns = resources.getStringArray(R.array.left_menu_names);
		int[] icons = { R.drawable.tuijian, R.drawable.xinwen, R.drawable.yingxiang, R.drawable.taidu,
				R.drawable.wenhua, R.drawable.xiaofei, R.drawable.baoliao, R.drawable.hudong };
		// The loop runs over the name array's length, so that array must have at most eight
		// entries, the size of the id and icon arrays.
		int len = dynamicColumns.length;
		for (int i = 0; i < len; i++) {
			MenuItem menuItem = new MenuItem();
			menuItem.setId(dynamicColumnIds[i]);
			menuItem.setName(dynamicColumns[i]);
			menuItem.setIconDrawableId(icons[i]);
			menuItem.setMenuType(MenuItem.Type.DYNAMICMENUITEM);
			arrayList.add(menuItem);
		}
		return arrayList;
	}

	/**
	 * Does nothing; the items stay as init set them.
	 */
	@Override
	public void refresh() {
	}

	public void setColumnChangedListener(ColumnChangedListener columnChangedListener) {
		this.columnChangedListener = columnChangedListener;
	}

}
