/*
 * Settings screen: one click listener dispatches the title bar's left action and the setting rows
 * by view id, and a checkbox turns push on or off and stores the choice. A font size change goes
 * out to FontSizeActivity and comes back through onActivityResult, which saves the returned scale
 * and updates the label. Cache cleaning removes the image loader's Thumbnails folder while a
 * progress dialog shows for a fixed two seconds. The version label shows the installed package's
 * versionName.
 */
package cn.fenvonor.news.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.util.DataCleanManager;
import cn.fenvonor.news.util.DataUtil;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.widget.TitleBar;

import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class SettingActivity extends FragmentActivity {

	private static final int FONTSIZE_REQUEST_CODE = 2;
	private PackageInfo packageInfo;
	@InjectView(R.id.titlebar)
	TitleBar titleBar;
	@InjectView(R.id.selected_font_size)
	TextView selectedFontSize;
	@InjectView(R.id.action_about_me)
	View actionAboutMe;
	@InjectView(R.id.action_body_font)
	View actionBodyFont;
	@InjectView(R.id.action_feedback)
	View actionFeedback;
	@InjectView(R.id.action_cache)
	View actionCache;
	@InjectView(R.id.action_push_check)
	CheckBox actionPushCheck;
	@InjectView(R.id.label_version)
	TextView version;
	/**
	 * Shared by the title bar and all four rows; ids not listed in the switch fall through and do
	 * nothing.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.action_back_mask:
				finish();
				break;
			case R.id.action_body_font:
				gotoFontSizeActivity();
				break;
			case R.id.action_cache:
				cleanCache();
				break;
			case R.id.action_feedback:
				feedback();
				break;
			case R.id.action_about_me:
				gotoAboutMe();
				break;
			}
		}
	};

	private void gotoAboutMe() {
		UiUtil.gotoActivity(SettingActivity.this, AboutMeActivity.class);
	}

	/**
	 * The message/rfc822 type limits the chooser to apps that handle mail; when no activity can
	 * take the intent, the caught exception turns into an alert instead of a crash.
	 */
	private void feedback() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "feedback@mail.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, "关于新闻客户端的意见反馈");
		i.putExtra(Intent.EXTRA_TEXT, "");
		try {
			startActivity(Intent.createChooser(i, "意见反馈"));
		} catch (android.content.ActivityNotFoundException ex) {
			UiUtil.alert(SettingActivity.this, "您设备中未安装邮箱客户端");
		}
	}

	/**
	 * The path is the image loader's cache directory plus "/Thumbnails". Cleaning is a direct call
	 * on the UI thread, and the dialog is dismissed after a fixed 2000 ms delay, not when cleaning
	 * ends.
	 */
	private void cleanCache() {
		final ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("清理缓存中...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.show();
		String filePath = new File(StorageUtils.getCacheDirectory(
				getApplicationContext()).getAbsolutePath()
				+ File.separatorChar + "Thumbnails").getAbsolutePath();
		Log.d("filePath", filePath);
		DataCleanManager.cleanApplicationData(getApplicationContext(), filePath);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 2000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		// Has to follow setContentView: injection looks the ids up in the inflated layout, and the
		// fields used below are null until it runs.
		ButterKnife.inject(this);
		titleBar.setLeftActionOnClickListener(onClickListener);
		actionCache.setOnClickListener(onClickListener);
		actionBodyFont.setOnClickListener(onClickListener);
		actionFeedback.setOnClickListener(onClickListener);
		actionAboutMe.setOnClickListener(onClickListener);

		setSelectedFontSize(DataUtil.getSettingFontSize(this));

		try {
			// Flag 0 asks only for basic package data, which is enough to read versionName.
			packageInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		version.setText(packageInfo.versionName);

		// The listener is attached before setChecked, so restoring a stored true value on an
		// unchecked box fires it once, calling turnOnPush and saving the same value again.
		actionPushCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					PushManager.getInstance().turnOnPush(SettingActivity.this);
				} else {
					PushManager.getInstance()
							.turnOffPush(SettingActivity.this);
				}
				DataUtil.setSettingPush(SettingActivity.this, isChecked);
			}
		});
		boolean isPush = DataUtil.getSettingPush(SettingActivity.this);
		actionPushCheck.setChecked(isPush);
	}

	/**
	 * FONTSIZE_REQUEST_CODE is the code onActivityResult matches to pick out this result.
	 */
	private void gotoFontSizeActivity() {
		Intent intent = new Intent(this, FontSizeActivity.class);
		startActivityForResult(intent, FONTSIZE_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both checks are needed: a cancelled font screen or another request code leaves the
		// stored size and label unchanged. A missing extra defaults to 1, the middle size.
		if (RESULT_OK == resultCode
				&& FONTSIZE_REQUEST_CODE == requestCode) {
			float scaleValue = data.getFloatExtra(
					"webview_font_size_scale", 1);
            DataUtil.setSettingFontSize(SettingActivity.this, scaleValue);
			setSelectedFontSize(scaleValue);
		}
	}

	/**
	 * Maps a scale to a label around 1: below 1 is small, above 1 is large, exactly 1 is middle.
	 * For example 0.85 gives fontsize_small and 1.15 gives fontsize_large.
	 */
	private void setSelectedFontSize(float scaleValue) {
		int selectedResId = R.string.fontsize_middle;
		if (scaleValue < 1) {
			selectedResId = R.string.fontsize_small;
		} else if (scaleValue > 1) {
			selectedResId = R.string.fontsize_large;
		}
		selectedFontSize.setText(getString(selectedResId));
	}
}
