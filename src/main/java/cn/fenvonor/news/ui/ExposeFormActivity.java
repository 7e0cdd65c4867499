/*
 * Collects a report with a title, content and one of two types, and submits it to the server
 * through a support Loader. onCreate inflates the layout, injects the views and registers the
 * activity as listener. A submit tap validates the form, builds an ExposeInfo from the fields and
 * the logged-in user, and hands it to send. send copies it into the shared request action that the
 * loader callbacks read. When a non-null result arrives, that ExposeInfo is placed in the activity
 * result under "baoliao" with RESULT_OK.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.api.OrangesBrokeRequestAction;
import cn.fenvonor.news.api.OrangesBrokeRequestResult;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.loader.OrangesBrokeLoader;
import cn.fenvonor.news.model.ExposeInfo;
import cn.fenvonor.news.model.User;
import cn.fenvonor.news.util.UiUtil;

import com.andreabaccega.widget.FormEditText;

/**
 * 爆料表单
 */
public class ExposeFormActivity extends FragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	@InjectView(R.id.input_content)
	FormEditText inputContent;
	@InjectView(R.id.input_title)
	FormEditText inputTitle;

	@InjectView(R.id.baoliao)
	RadioGroup baoliaoGroup;
	@InjectView(R.id.action_submit)
	TextView actionSubmit;
	@InjectView(R.id.action_back_mask)
	View actionBack;

	private NewsApp newsApp;
	private ExposeInfo exposeInfo;

	private static final int ORANGES_BROKE_LOADER_ID = 0;
	private OrangesBrokeRequestAction orangesBrokeRequestAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expose_form);
		// Injection must follow setContentView, because the views are looked up in the inflated
		// layout and the listener calls below need these fields to be non-null.
		ButterKnife.inject(this);

		newsApp = UiUtil.getNewsApp(getApplication());

		actionBack.setOnClickListener(this);
		actionSubmit.setOnClickListener(this);
		baoliaoGroup.setOnCheckedChangeListener(this);

	}

	@Override
	public void onCheckedChanged (RadioGroup group, int checkedId) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.action_back_mask:
				finish();
				break;
			case R.id.action_submit:
				// Only the content field goes through validation; the title is read as it stands.
				FormEditText[] allFields = {inputContent };
				boolean allValid = UiUtil.ValidForm(allFields);
				if (allValid) {
					String titleVal = UiUtil.getEditTextValue(inputTitle);
					String contentVal = UiUtil.getEditTextValue(inputContent);
					// Any checked id other than baoliao0, including none checked (-1), gives type
					// 1.
					int typeId = baoliaoGroup.getCheckedRadioButtonId() == R.id.baoliao0 ? 0 : 1;
					exposeInfo = new ExposeInfo();
					exposeInfo.setTypeId(typeId);
					exposeInfo.setTitle(titleVal);
					exposeInfo.setContent(contentVal);
					User user = newsApp.getLoginUser();
					exposeInfo.setUserId(user.getId());
					exposeInfo.setUserName(user.getName());
					send(exposeInfo);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Fills the lazily created request action from exposeInfo, then starts loading under
	 * ORANGES_BROKE_LOADER_ID, with the action also placed in the args bundle under
	 * "request_action_key".
	 */
	private void send(ExposeInfo exposeInfo) {
		orangesBrokeRequestAction();
		orangesBrokeRequestAction.setType(exposeInfo.getTypeId());
		orangesBrokeRequestAction.setTitle(exposeInfo.getTitle());
		orangesBrokeRequestAction.setContent(exposeInfo.getContent());
		orangesBrokeRequestAction.setUserId(exposeInfo.getUserId());
		orangesBrokeRequestAction.setUserName(exposeInfo.getUserName());
		UiUtil.loadData(this, ORANGES_BROKE_LOADER_ID, UiUtil.withBundle("request_action_key", orangesBrokeRequestAction), orangesBrokeLoaderCallbacks);
	}

	private LoaderManager.LoaderCallbacks<OrangesBrokeRequestResult> orangesBrokeLoaderCallbacks = new LoaderManager.LoaderCallbacks<OrangesBrokeRequestResult>() {
		@Override
		public Loader<OrangesBrokeRequestResult> onCreateLoader(int id, Bundle args) {
			// The loader is built from the field, not from args, so send must fill the field
			// before it calls loadData.
			return new OrangesBrokeLoader(getApplicationContext(), orangesBrokeRequestAction);
		}

		@Override
		public void onLoadFinished(Loader<OrangesBrokeRequestResult> loader, final OrangesBrokeRequestResult data) {
			if (data != null) {
				// exposeInfo here is the field set in onClick, which holds the most recently
				// submitted form.
				UiUtil.setActivityResult(ExposeFormActivity.this, Activity.RESULT_OK, UiUtil.setIntentParcelable("baoliao", exposeInfo));
			}
		}

		@Override
		public void onLoaderReset(Loader<OrangesBrokeRequestResult> loader) {
		}
	};

	/**
	 * Lazily creates a single request action that is reused across submits, with each send
	 * overwriting its values.
	 */
	public OrangesBrokeRequestAction orangesBrokeRequestAction() {
		if (orangesBrokeRequestAction == null)
			this.orangesBrokeRequestAction = new OrangesBrokeRequestAction();
		return orangesBrokeRequestAction;
	}
}
