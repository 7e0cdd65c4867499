/*
 * Lets the user pick one of three font scales and returns it to the caller as the activity result.
 * onCreate injects the views and attaches one shared listener to the title bar's left action and
 * to the three options. A tap on an option maps to a scale of 0.8, 1.0 or 1.2, and setFontsize
 * stores that scale as the result.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.widget.TitleBar;

public class FontSizeActivity extends FragmentActivity {

	@InjectView(R.id.titlebar)
	TitleBar titleBar;
	@InjectView(R.id.action_font_small)
	View actionFontSmall;
	@InjectView(R.id.action_font_large)
	View actionFontLarge;
	@InjectView(R.id.action_font_middle)
	View actionFontMiddle;

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Small, middle and large map to 0.8, 1.0 and 1.2; the action_back_mask case closes
			// the screen.
			switch (v.getId()) {
				case R.id.action_font_small:
					setFontsize(0.8f);
					break;
				case R.id.action_font_large:
					setFontsize(1.2f);
					break;
				case R.id.action_font_middle:
					setFontsize(1.0f);
					break;
				case R.id.action_back_mask:
					finish();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_font_size);
		ButterKnife.inject(this);
		titleBar.setLeftActionOnClickListener(onClickListener);
		actionFontSmall.setOnClickListener(onClickListener);
		actionFontMiddle.setOnClickListener(onClickListener);
		actionFontLarge.setOnClickListener(onClickListener);
	}

	/**
	 * 设置字体大小
	 *
	 * @param fontsizeScale 字体缩放比例
	 */
	private void setFontsize(float fontsizeScale) {
		Intent returnData = new Intent();
		// Stored as a float extra under "webview_font_size_scale" with RESULT_OK; setFontsize does
		// not itself finish the activity.
		returnData.putExtra("webview_font_size_scale", fontsizeScale);
		UiUtil.setActivityResult(this, Activity.RESULT_OK, returnData);
	}
}
