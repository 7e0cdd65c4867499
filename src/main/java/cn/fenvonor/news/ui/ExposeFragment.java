/*
 * Shows the first page of exposure reports for the type selected in a two-button radio group, and
 * opens either the expose form or the login screen from the edit action. Once the activity is
 * created, showBaoliao fills a shared request action and starts the list loader. The loader's
 * callbacks reread the selected type to pick the adapter. Changing the radio selection reloads the
 * list, and so does a RESULT_OK from the form that carries "baoliao". A RESULT_OK from login
 * stores the returned user in NewsApp.
 */
package cn.fenvonor.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.adapter.Baoliao0Adapter;
import cn.fenvonor.news.adapter.Baoliao1Adapter;
import cn.fenvonor.news.api.OrangesGetRequestAction;
import cn.fenvonor.news.api.OrangesGetRequestResult;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.loader.OrangesGetLoader;
import cn.fenvonor.news.model.ExposeInfo;
import cn.fenvonor.news.model.User;
import cn.fenvonor.news.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆料
 */
public class ExposeFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	@InjectView(R.id.action_edit)
	TextView actionEdit;
	@InjectView(R.id.list)
	ListView mListView;
	@InjectView(R.id.baoliao)
	RadioGroup baoliaoGroup;

	private NewsApp newsApp;

	/**
	 * Backing list handed to whichever adapter is current; it is cleared and refilled on every
	 * finished load that has a list.
	 */
	private List<ExposeInfo> baoliaoList = new ArrayList<ExposeInfo>();

	/**
	 * Request code for the expose form. The login screen uses LoginActivity.LOGIN_REQUEST_CODE.
	 */
	private static final int EXPOSE_EDIT_REQUEST_CODE = 1;
	private static final int ORANGES_GET_LOADER_ID = 0;
	private OrangesGetRequestAction orangesGetRequestAction;

	/**
	 * Return a new instance of this fragment
	 */
	public static Fragment instance() {
		return new ExposeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the layout params of the XML root are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.expose_fragment, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		newsApp = UiUtil.getNewsApp(getActivity().getApplication());

		actionEdit.setOnClickListener(this);
		baoliaoGroup.setOnCheckedChangeListener(this);
		// The first load starts only after newsApp and the listeners are set, because later taps
		// and results depend on them.
		showBaoliao();
	}

	private int getTypeId() {
		// No selection (-1) falls to type 0, whereas the form maps no selection to type 1.
		return baoliaoGroup.getCheckedRadioButtonId() == R.id.baoliao1 ? 1 : 0;
	}

	private void showBaoliao() {
		int typeId = getTypeId();
		orangesGetRequestAction();
		// Always page 1 with size 5, and this code never requests any other page.
		orangesGetRequestAction.setSize(5);
		orangesGetRequestAction.setType(typeId);
		orangesGetRequestAction.setPageNum(1);
		UiUtil.loadData(this, ORANGES_GET_LOADER_ID, UiUtil.withBundle("request_action_key", orangesGetRequestAction), orangesGetLoaderCallbacks);
	}

	private static final int LOADER_ID_GET_LIST = 0;
	private LoaderManager.LoaderCallbacks<OrangesGetRequestResult> orangesGetLoaderCallbacks = new LoaderManager.LoaderCallbacks<OrangesGetRequestResult>() {
		@Override
		public Loader<OrangesGetRequestResult> onCreateLoader(int id, Bundle args) {
			// Reads the request action field rather than args, so showBaoliao must fill it before
			// calling loadData.
			return new OrangesGetLoader(getActivity().getApplicationContext(), orangesGetRequestAction);
		}

		@Override
		public void onLoadFinished(Loader<OrangesGetRequestResult> loader, final OrangesGetRequestResult data) {
			// A null result or a null list leaves the previous adapter and items on screen.
			if (data != null && data.getList() != null) {
				baoliaoList.clear();
				// The type is read when the load finishes, so the adapter follows the current
				// selection; for example, baoliao1 checked gives 1 and a Baoliao1Adapter.
				int typeId = getTypeId();
				if (typeId == 0) {
					// A new adapter is created on each load and given the cleared list, which is
					// then refilled; notifyDataSetChanged redraws the list with the added items.
					Baoliao0Adapter mAdapter = new Baoliao0Adapter(getActivity(), baoliaoList);
					mListView.setAdapter(mAdapter);
					baoliaoList.addAll(data.getList());
					mAdapter.notifyDataSetChanged();
				} else if (typeId == 1) {
					Baoliao1Adapter mAdapter = new Baoliao1Adapter(getActivity(), baoliaoList);
					mListView.setAdapter(mAdapter);
					baoliaoList.addAll(data.getList());
					mAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void onLoaderReset(Loader<OrangesGetRequestResult> loader) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.action_edit:
				// Logged-in users go straight to the form. Others are sent to login, and after
				// returning they must tap edit again, since onActivityResult only stores the user.
				if (newsApp.userIsLogin()) {
					editBaoliao();
				} else {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					// This request code is handled in onActivityResult as the login result.
					startActivityForResult(intent, LoginActivity.LOGIN_REQUEST_CODE);
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == EXPOSE_EDIT_REQUEST_CODE) {
				// The form returns its submitted ExposeInfo under "baoliao"; the reload uses the
				// current radio selection, not the submitted type.
				ExposeInfo exposeInfo = data.getParcelableExtra("baoliao");
				if (exposeInfo != null) {
					showBaoliao();
				}
			} else if (requestCode == LoginActivity.LOGIN_REQUEST_CODE) {
				User user = data.getParcelableExtra("user");
				if (user != null) {
					newsApp.setLoginUser(user, false);
				}
			}
		}
	}

	private void hiddenProgressBar() {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each change of selection reloads page 1 for the newly checked type.
		showBaoliao();
	}

	private void editBaoliao() {
		startActivityForResult(new Intent(getActivity(), ExposeFormActivity.class), EXPOSE_EDIT_REQUEST_CODE);
	}

	/**
	 * Lazily creates one request action that every showBaoliao call overwrites.
	 */
	public OrangesGetRequestAction orangesGetRequestAction() {
		if (orangesGetRequestAction == null)
			this.orangesGetRequestAction = new OrangesGetRequestAction();
		return orangesGetRequestAction;
	}
}
