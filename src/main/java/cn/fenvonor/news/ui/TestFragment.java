/*
 * Fragment that shows a label given through initData and, once its activity is created, requests
 * rotating images for column class "N000" on a background AsyncTask. onCreateView binds the views
 * and takes the NewsApi from the application. Fragment lifecycle order guarantees this happens
 * before onActivityCreated uses both of them. The task only logs its result.
 */
package cn.fenvonor.news.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.api.RotateImgGetRequestAction;
import cn.fenvonor.news.api.RotateImgGetRequestResult;
import cn.fenvonor.news.loader.RotateImgGetLoader;
import cn.fenvonor.news.util.UiUtil;

public class TestFragment extends Fragment {

	@InjectView(R.id.label)
	TextView labelView;

	private String label;

	private static final int FOCUS_NEWS_LOADER_ID = 1;
	private RotateImgGetRequestAction rotateImgGetRequestAction;

	/**
	 * Each callback only logs; onCreateLoader builds a RotateImgGetLoader over the same request
	 * action the task uses.
	 */
	private LoaderManager.LoaderCallbacks<RotateImgGetRequestResult> rotateImgGetLoaderCallbacks = new LoaderManager.LoaderCallbacks<RotateImgGetRequestResult>() {

		@Override
		public Loader<RotateImgGetRequestResult> onCreateLoader(int id,
				Bundle args) {
			UiUtil.logInfo("Loader", "onCreateLoader");
			return new RotateImgGetLoader(getActivity()
					.getApplicationContext(), rotateImgGetRequestAction);
		}

		@Override
		public void onLoadFinished(Loader<RotateImgGetRequestResult> loader,
				RotateImgGetRequestResult data) {
			UiUtil.logInfo("Loader", "onLoadFinished");
		}

		@Override
		public void onLoaderReset(Loader<RotateImgGetRequestResult> loader) {
			UiUtil.logInfo("Loader", "onLoaderReset");
		}
	};
	private NewsApi newsApi;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.test_fragment, null);
		ButterKnife.inject(this, view);
		// Has to run before loadFocusNewsFromServer, which hands newsApi to the task.
		newsApi = UiUtil.getNewsApp(getActivity().getApplication())
				.getAppApi();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		labelView.setText(label);
		loadFocusNewsFromServer();

	}

	/**
	 * Only stores the text; it reaches labelView in onActivityCreated, so it must be called before
	 * that point to be shown.
	 */
	public void initData(String label) {
		this.label = label;

	}

	/**
	 * The first call creates the action and sets its size to 5. Later calls reuse that same
	 * action, keep its size and set the column class again. Each call starts a new task.
	 */
	private void loadFocusNewsFromServer() {
		if (rotateImgGetRequestAction == null) {
			UiUtil.logInfo("Loader", "rotateImgGetRequestAction is null");
			getRotateImgGetRequestAction();

			rotateImgGetRequestAction.setSize(5);
			rotateImgGetRequestAction.setColumnClass("N000");
			new RotateImgGetTask(newsApi).execute(rotateImgGetRequestAction);
		} else {
			UiUtil.logInfo("Loader", "rotateImgGetRequestAction");
			rotateImgGetRequestAction.setColumnClass("N000");
			new RotateImgGetTask(newsApi).execute(rotateImgGetRequestAction);
		}
	}

	/**
	 * Lazily creates one action and returns that same instance on every later call.
	 */
	public RotateImgGetRequestAction getRotateImgGetRequestAction() {
		if (rotateImgGetRequestAction == null) {
			rotateImgGetRequestAction = new RotateImgGetRequestAction();
		}
		return rotateImgGetRequestAction;
	}

	/**
	 * Static, so it keeps no reference to the fragment; it receives the NewsApi through its
	 * constructor and sends only the first action passed to execute.
	 */
	static class RotateImgGetTask extends
			AsyncTask<RotateImgGetRequestAction, Integer, RotateImgGetRequestResult> {
		private NewsApi newsApi;

		public RotateImgGetTask(NewsApi newsApi) {
			super();
			this.newsApi = newsApi;
		}

		@Override
		protected RotateImgGetRequestResult doInBackground(
				RotateImgGetRequestAction... params) {
			UiUtil.logInfo("Loader", "doInBackground");
			return newsApi.rotateImgGet(params[0]);
		}

		@Override
		protected void onPostExecute(RotateImgGetRequestResult result) {
			UiUtil.logInfo("Loader", "onPostExecute");
		}
	}

}
