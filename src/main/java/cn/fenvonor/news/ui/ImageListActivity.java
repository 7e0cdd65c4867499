/*
 * Shows one news item's photo set as swipeable pages, and lets the user go back, share, or save
 * the current photo. onCreate reads the news item and column id from the launching Intent, wires
 * the pager and buttons, puts the item's id on the request and starts a loader. When the loader
 * returns images, they are appended to the list the adapter reads, and the counter and caption are
 * filled. Page changes update the caption, the 1-based index and currentPosition, which the save
 * task reads on a worker thread before reporting back through the handler.
 */
package cn.fenvonor.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.fenvonor.news.R;
import cn.fenvonor.news.adapter.ImgInfoAdapter;
import cn.fenvonor.news.api.AtlasGetRequestAction;
import cn.fenvonor.news.api.AtlasGetRequestResult;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.loader.AtlasGetLoader;
import cn.fenvonor.news.model.ImgInfo;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageListActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener {
	/**
	 * These are Intent extra keys: CLASS carries the column id string, and ID carries the
	 * parcelable news item.
	 */
	public static final String CLASS = "CLASS";
	public static final String ID = "ID";
	/**
	 * This list is shared with the adapter built in onCreate. The loader appends to it, and both
	 * the page listener and the save task read from it by position.
	 */
	private List<ImgInfo> list = new ArrayList<ImgInfo>();
	@InjectView(R.id.pager)
	ViewPager mViewPager;
	private ImgInfoAdapter mAdapter;
	@InjectView(R.id.action_collect_mask)
	View actionCollect;
	@InjectView(R.id.action_share_mask)
	View actionShare;
	@InjectView(R.id.countView)
	TextView countView;
	@InjectView(R.id.action_back_mask)
	View actionBack;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.datetime)
	TextView datetime;
	@InjectView(R.id.currentIndex)
	TextView currentIndex;
	private NewsInfo newsInfo;
	@InjectView(R.id.picname)
	TextView picname;
	private String classId;
	private AtlasGetRequestAction atlasGetRequestAction;
	private NewsApp newsApp;

	/**
	 * Starts runnable on a new thread for each tap; the outcome comes back through handler, not to
	 * this caller.
	 */
	private void collect() {
		new Thread(runnable).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_list);
		// Must follow setContentView, because the views are looked up in the layout just set.
		ButterKnife.inject(this);
		newsApp = UiUtil.getNewsApp(getApplication());
		Intent intent = getIntent();
		this.newsInfo = intent.getParcelableExtra(ID);
		this.classId = intent.getStringExtra(CLASS);
		actionBack.setOnClickListener(viewOnClickListener);
		actionShare.setOnClickListener(viewOnClickListener);
		actionCollect.setOnClickListener(viewOnClickListener);
		// The adapter gets the same list instance the loader later fills, so notifyDataSetChanged
		// alone shows new images.
		mAdapter = new ImgInfoAdapter(this, list);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(this);
		// Called for its side effect of creating atlasGetRequestAction before the id is set on it.
		getAtlasGetRequestAction();
		atlasGetRequestAction.setId(Integer.valueOf(newsInfo.getId()));
		// Starts the load under ATLAS_GET_LOADER_ID, with the request in the bundle;
		// atlasGetLoaderCallbacks builds the loader and receives the result.
		atlasGet();
	}

	private void atlasGet() {
		UiUtil.loadData(this, ATLAS_GET_LOADER_ID,
				UiUtil.withBundle("request_action_key", atlasGetRequestAction),
				atlasGetLoaderCallbacks);
	}

	/**
	 * Creates the request once; later calls return the same instance, which the loader also holds.
	 */
	public AtlasGetRequestAction getAtlasGetRequestAction() {
		if (atlasGetRequestAction == null) {
			atlasGetRequestAction = new AtlasGetRequestAction();
		}
		return atlasGetRequestAction;
	}

	private View.OnClickListener viewOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.action_back_mask:
				finish();
				break;
			// Initializes ShareSDK with this activity before the share panel, titled with the
			// share string, is shown.
			case R.id.action_share_mask:
				final OnekeyShare oks = new OnekeyShare();
				Context context = ImageListActivity.this;
				ShareSDK.initSDK(context);
				oks.setTitle(context.getString(R.string.share));
				oks.show(ImageListActivity.this);
				break;
			case R.id.action_collect_mask:
				collect();
				break;
			}
		}
	};

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may show
	 * alerts for results sent from the save thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			boolean value = msg.getData().getBoolean("value");
			// Chooses the success text when the save returned true, otherwise the failure text.
			String message = value ? "已将图集收藏到相册" : "收藏失败";
			UiUtil.alert(ImageListActivity.this, message);
		}
	};
	/**
	 * Index of the page last selected. It stays 0 until the user swipes, which matches the first
	 * page shown after loading.
	 */
	private int currentPosition = 0;
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Before the images have loaded, or after an empty load, there is nothing to save.
			boolean result = !list.isEmpty() && newsApp.downloadImg(list.get(currentPosition));
			// Packs the result under the "value" key that handleMessage reads.
			Message msg = new Message();
			Bundle b = new Bundle();// 存放数据
			b.putBoolean("value", result);
			msg.setData(b);
			handler.sendMessage(msg);
		}

	};

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Keeps the display 1-based: selecting position 2 shows "3" beside the "/N" total.
	 */
	@Override
	public void onPageSelected(int position) {
		ImgInfo imageInfo = list.get(position);
		this.currentIndex.setText(String.valueOf(position + 1));
		picname.setText(imageInfo.getImgText());
		this.currentPosition = position;
	}

	private LoaderManager.LoaderCallbacks<AtlasGetRequestResult> atlasGetLoaderCallbacks = new LoaderManager.LoaderCallbacks<AtlasGetRequestResult>() {

		@Override
		public void onLoaderReset(Loader<AtlasGetRequestResult> loader) {

		}

		@Override
		public void onLoadFinished(Loader<AtlasGetRequestResult> loader,
				AtlasGetRequestResult result) {
			// A null result or a null image list leaves the screen unchanged. An empty list does
			// too, because the update below is skipped when the count is 0.
			if (result == null) {
				return;
			}
			List<ImgInfo> list = result.getImgs();
			if (list == null) {
				return;
			}
			int countNum = list.size();
			if (countNum > 0) {
				// Appends rather than replaces. For example, five images give currentIndex "1",
				// countView "/5" and the first image's caption, matching page 0.
				ImageListActivity.this.list.addAll(list);
				mAdapter.notifyDataSetChanged();
				ImageListActivity.this.countView.setText("/" + countNum);
				ImageListActivity.this.currentIndex.setText("1");
				ImageListActivity.this.picname.setText(list.get(0)
						.getImgText());
			}
		}

		@Override
		public Loader<AtlasGetRequestResult> onCreateLoader(int id,
				Bundle args) {
			// Hands the loader the same request object whose id was set in onCreate.
			return new AtlasGetLoader(getApplicationContext(),
					atlasGetRequestAction);
		}
	};
	/**
	 * Loader id passed to UiUtil.loadData together with the callbacks above.
	 */
	private static final int ATLAS_GET_LOADER_ID = 0;

}
