/*
 * Builds the tab pager for one column. instance stores the column id in the arguments.
 * onCreateView reads the id back, picks a layout and binds the views. onActivityCreated wires the
 * title bar buttons and calls initTabs, which fills the channel list and attaches a new adapter
 * and indicator. When the column settings screen returns RESULT_OK, initTabs runs again. Each
 * channel becomes a child fragment in the adapter, and the menu buttons are handed to the host
 * activity only if it implements MenuShower.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.ChannelInfo;
import cn.fenvonor.news.model.ColumnItem;
import cn.fenvonor.news.util.UiUtil;

import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager of channel tabs for one column. Column id 0 is the news column, with user-chosen
 * channels and a settings button. Any other id shows that column's child channels in a layout
 * without the settings menu.
 */
public class NewsFragment extends Fragment {

	private final static String TAG = NewsFragment.class.getSimpleName() ;
	/**
	 * Request code that onActivityResult matches to rebuild the tabs.
	 */
	private static final int COLUMN_SETTING = 0;
	@InjectView(R.id.pager)
	ViewPager pager ;
	@InjectView(R.id.column_setting_menu)
	View columnSettingMenu ;
	@InjectView(R.id.action_profile_mask)
	View actionTitlebarProfile;
	@InjectView(R.id.action_menu_mask)
	View actionTitlebarMenu;
	@InjectView(R.id.indicator)
	TabPageIndicator indicator ;
	private NewsApp newsApp ;
	private int columnId;

	/**
	 * When the host is not a MenuShower, the button does nothing.
	 */
	private void showLeftMenu () {
		Activity activity = getActivity();
		if(activity instanceof MenuShower ){
			((MenuShower)activity).showLeftMenu();
		}
		
	}
	
	private void showRightMenu () {
		Activity activity = getActivity();
		if(activity instanceof MenuShower){
			((MenuShower)activity).showRightMenu();
		}
		
	}
	/**
	 * The column id travels in the arguments so it survives the fragment being recreated.
	 */
	public static Fragment instance(int columnId) {
		Fragment f = new NewsFragment() ;
		Bundle bundle = new Bundle() ;
		bundle.putInt("column_index", columnId);
		f.setArguments(bundle);
		return f ;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		UiUtil.logInfo(TAG, "3onCreateView" );
		// Needs the arguments that instance() sets; a fragment created any other way has none
		// here.
		columnId = getArguments().getInt("column_index");
		int targetLayout = R.layout.news_fragment ;
		if (!isNewsColumn()){
			targetLayout = R.layout.news_non_menu_setting_fragment;
		}
		View view = inflater.inflate(targetLayout, null);
		ButterKnife.inject(this, view);
		return view;
	}
	
	private boolean isNewsColumn() {
		return columnId == 0 ;
	}




	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		UiUtil.logInfo(TAG, "4onActivityCreated");
		newsApp = UiUtil.getNewsApp(getActivity().getApplication());
		settingTitlebarAction();
		initTabs();
	}
	
	
	private void settingTitlebarAction() {
		actionTitlebarMenu.setOnClickListener(viewOnClickListener);
		actionTitlebarProfile.setOnClickListener(viewOnClickListener);
		// Only the news column reacts to the settings button.
		if(isNewsColumn()){
			columnSettingMenu.setOnClickListener(viewOnClickListener);
		}
	}
	
	private View.OnClickListener viewOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.action_profile_mask:
				showRightMenu();
				break;
				
			case R.id.action_menu_mask:
				showLeftMenu();
				break;
				
			case R.id.column_setting_menu:
				Activity activity = getActivity() ;
				// Started from the fragment, so the result comes back to this fragment's
				// onActivityResult with COLUMN_SETTING.
				startActivityForResult(new Intent(activity, ColumnSettingActivity2.class), COLUMN_SETTING);
				activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				break;
				
			}
			
		}
	};
	
	private List<ChannelInfo> columnItemList = null ;
	private NewsFragmentAdapter adapter = null ;
	private void initTabs(){
		// isEmpty is false only on a rebuild, when an earlier call already created the list; only
		// then are the adapter and indicator notified.
		boolean isEmpty =true  ;
		if (columnItemList != null){
			isEmpty = false;
		}
		// With stored columns, the checked channels are used, with a fixed channel (id 24) put
		// first, e.g. three checked channels give four tabs. Without stored columns the defaults
		// are used, and other columns show their child channels.
		if (columnId == 0) {
			boolean hasColumns = newsApp.getNewsData().hasColumns();
			if( hasColumns){
				if (columnItemList == null)
					columnItemList = new ArrayList<ChannelInfo>();
				else
					columnItemList.clear();
				columnItemList.addAll(newsApp.getCheckedColumnItems());
				//硬编码实现头条
				columnItemList.add(0,new ChannelInfo(24,"头条"));
			}else{
				columnItemList = newsApp.getDefaultColumnItems() ;
			}
		}else{
			columnItemList = newsApp.getChildColumnItems(columnId);
		}
		
		// A new adapter is made on every call, over whatever list the branch above produced.
		adapter = new NewsFragmentAdapter(getChildFragmentManager(),columnItemList);
		pager.setAdapter(adapter);
		indicator.setViewPager(pager) ;
		indicator.setVisibility(View.VISIBLE);
		if (columnItemList != null) {
			if (!isEmpty) {
				adapter.notifyDataSetChanged();
				indicator.notifyDataSetChanged();
			}
			// Selects the first tab only when there is at least one channel.
			if(columnItemList.size()>0){
				pager.setCurrentItem(0);
				indicator.setCurrentItem(0);
			}
		}

	}
	
	/**
	 * A null or empty input is returned as the same reference. Otherwise a new list holds only the
	 * checked items, in their original order.
	 */
	private List<ColumnItem> filterCheckedItem(List<ColumnItem> columnItemList) {
		List<ColumnItem> filteredResult = columnItemList;
		if (columnItemList != null && columnItemList.size()!=0) {
			filteredResult = new ArrayList<ColumnItem>();
			for (ColumnItem item : columnItemList) {
				if (item.isChecked()) {
					filteredResult.add(item);
				}
			}
		}
		return filteredResult;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		UiUtil.logInfo(TAG, "1onAttach" );
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled settings screen leaves the tabs as they are.
		if(resultCode == Activity.RESULT_OK && requestCode == COLUMN_SETTING) {
			initTabs();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		UiUtil.logInfo(TAG, "6onResume" );
	}

	
	@Override
	public void onDetach() {
		super.onDetach();
		UiUtil.logInfo(TAG, "11onDestroy" );
		try {
			// Clears the support Fragment's private child-manager field by reflection. If the
			// field is missing, or cannot be written, detaching throws a RuntimeException.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * Pages are created on demand through getItem, and the state-saving base class handles the
	 * pages that are off screen.
	 */
	static  class NewsFragmentAdapter extends FragmentStatePagerAdapter {

		private List<ChannelInfo> columnItemList ;
		
		public NewsFragmentAdapter(FragmentManager fm, List<ChannelInfo> columnItemList) {
			super(fm);
			this.columnItemList = columnItemList ;
		}
 
		@Override
		public Fragment getItem(int position) {
			ChannelInfo columnItem = columnItemList.get(position);
			// An isurl of 1 gives a web page for extLink; any other value gives a news list for
			// classid.
			return columnItem.isurl == 1 ?  WebColumnFragment.instance(columnItem.extLink) 
										 :  NewsColumnFragment.instance(columnItem.classid);
		}
		

		@Override
		public CharSequence getPageTitle(int position) {
			return columnItemList.get(position).classname;
		}

		@Override
		public int getCount() {
			// A null list gives zero pages, so getItem and getPageTitle are never asked for a
			// position.
			return columnItemList == null ? 0 : columnItemList.size();
		}
		
	}
}
