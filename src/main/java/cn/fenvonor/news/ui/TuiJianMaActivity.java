/*
 * Lets the user enter a code and submit it as a recommendation. A click on the enter button checks
 * the form field, hides the keyboard and starts loader 0. That loader sends the code through the
 * application's NewsApi, and its callback shows a success or failure alert. The request action is
 * created once and reused, and the loader reads it from the activity field rather than from the
 * bundle, so the field must be filled before the load starts.
 */
package cn.fenvonor.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.api.NewsApi;
import cn.fenvonor.news.api.RecommendGetRequestAction;
import cn.fenvonor.news.api.RecommendGetRequestResult;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.loader.BasicLoader;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.widget.TitleBar;

import com.andreabaccega.widget.FormEditText;

public class TuiJianMaActivity extends FragmentActivity {

    @InjectView(R.id.button_enter)
    Button buttonEnter;
    @InjectView(R.id.titlebar)
    TitleBar titleBar;
    @InjectView(R.id.edit_code)
    FormEditText editCode;

    private RecommendGetRequestAction recommendGetRequestAction;

    private static final int RECOMMEND_GET_LOADER_ID = 0;

    /**
     * Serves both the title bar's left action and the enter button, telling them apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.action_back_mask:
                    TuiJianMaActivity.this.finish();
                    break;

                case R.id.button_enter:
                    // Nothing is sent while the field fails its validators.
                    if (editCode.testValidity()) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editCode.getWindowToken(), 0);
                        // The entered text becomes the code of the one shared request action.
                        recommendGet(UiUtil.getEditTextValue(editCode));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijianma);
        ButterKnife.inject(this);
        titleBar.setLeftActionOnClickListener(onClickListener);
        buttonEnter.setOnClickListener(onClickListener);
    }

    /**
     * Creates the request action on first use and returns the same object afterwards, so each
     * submission overwrites the code of that single action.
     */
    public RecommendGetRequestAction getRecommendGetRequestAction() {
        if (recommendGetRequestAction == null) {
            recommendGetRequestAction = new RecommendGetRequestAction();
        }
        return recommendGetRequestAction;
    }

    /**
     * Going through the getter first guarantees the field is non-null before onCreateLoader hands
     * that field to the loader. Every request uses loader id 0, and the action is also put in the
     * bundle under request_action_key.
     */
    private void recommendGet(String code) {
        RecommendGetRequestAction requestAction = getRecommendGetRequestAction();
        requestAction.setCode(code);
        UiUtil.loadData(this, RECOMMEND_GET_LOADER_ID,
                UiUtil.withBundle("request_action_key", requestAction),
                recommendGetLoaderCallbacks);
    }

    private LoaderManager.LoaderCallbacks<RecommendGetRequestResult> recommendGetLoaderCallbacks =
            new LoaderManager.LoaderCallbacks<RecommendGetRequestResult>() {
                @Override
                public Loader<RecommendGetRequestResult> onCreateLoader(int id, Bundle args) {
                    // The application context and a static nested class mean the loader holds no
                    // reference to the activity. The action passed is the activity's field, which
                    // recommendGet has already set.
                    return new RecommendGetLoader(getApplicationContext(),
                            recommendGetRequestAction);
                }

                @Override
                public void onLoadFinished(Loader<RecommendGetRequestResult> loader,
                                           RecommendGetRequestResult data) {
                    // A success result shows one alert text and any other result shows the other;
                    // nothing else changes on screen.
                    if (data.success()) {
                        UiUtil.alert(TuiJianMaActivity.this, "推荐成功");
                    } else {
                        UiUtil.alert(TuiJianMaActivity.this, "推荐失败");
                    }
                }

                @Override
                public void onLoaderReset(Loader<RecommendGetRequestResult> loader) {
                }
            };

    private static class RecommendGetLoader extends
            BasicLoader<RecommendGetRequestResult> {

        private RecommendGetRequestAction recommendGetRequestAction;
        private NewsApi newsApi;


        /**
         * Keeps the shared request action and, when the context is a NewsApp, that application's
         * NewsApi.
         */
        public RecommendGetLoader(Context context,
                                  RecommendGetRequestAction recommendGetRequestAction) {
            super(context);
            this.recommendGetRequestAction = recommendGetRequestAction;
            if (context instanceof NewsApp) {
                NewsApp newsApp = (NewsApp) context;
                newsApi = newsApp.getAppApi();
            }
        }

        @Override
        public RecommendGetRequestResult loadInBackground() {
            // Reads the code at load time, so it sends whatever code the shared action holds when
            // the load runs.
            return newsApi.recommendGet(recommendGetRequestAction.getCode());
        }
    }
}
