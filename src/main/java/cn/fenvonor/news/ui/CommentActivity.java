/*
 * Lists the logged-in user's own comments. onCreate wires the title bar's back action and the
 * adapter, then myComment fills the shared request action and starts a loader. The loader is built
 * from that same action, and its results are appended to the list the adapter was created with.
 */
package cn.fenvonor.news.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.adapter.CommentMyAdapter;
import cn.fenvonor.news.api.CommentMyRequestAction;
import cn.fenvonor.news.api.CommentMyRequestResult;
import cn.fenvonor.news.api.CommentMyType;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.loader.CommentMyLoginLoader;
import cn.fenvonor.news.model.CommentInfo;
import cn.fenvonor.news.util.UiUtil;
import cn.fenvonor.news.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 *
 */
public class CommentActivity extends FragmentActivity {

    private CommentMyAdapter commentMyAdapter;

    @InjectView(R.id.titlebar) TitleBar titleBar;
    @InjectView(android.R.id.list) ListView listView;

    /**
     * Shared with the adapter; loader results are appended here with addAll, and the list is never
     * replaced.
     */
    private List<CommentInfo> list = new ArrayList<CommentInfo>();

    private static final int COMMENT_MY_LOADER_ID = 0;

    /**
     * Created lazily by commentMyRequestAction(); onCreateLoader reads this field directly rather
     * than the bundle passed to loadData.
     */
    private CommentMyRequestAction commentMyRequestAction;

    private LoaderManager.LoaderCallbacks<CommentMyRequestResult> commentMyLoaderCallbacks = new LoaderManager.LoaderCallbacks<CommentMyRequestResult>() {
        @Override
        public Loader<CommentMyRequestResult> onCreateLoader(int id, Bundle args) {
            return new CommentMyLoginLoader(getApplicationContext(), commentMyRequestAction);
        }

        @Override
        public void onLoadFinished(Loader<CommentMyRequestResult> loader, CommentMyRequestResult data) {
            if (data != null) {
                List<CommentInfo> commentInfoList = data.getList();
                // A null result or an empty page leaves the list and the adapter untouched.
                if (commentInfoList != null && commentInfoList.size() > 0) {
                    list.addAll(commentInfoList);
                    commentMyAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<CommentMyRequestResult> loader) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        ButterKnife.inject(this);
        titleBar.setLeftActionOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commentMyAdapter = new CommentMyAdapter(this, list);
        listView.setAdapter(commentMyAdapter);

        myComment();

    }

    private void myComment() {
        NewsApp newsApp = UiUtil.getNewsApp(getApplication());
        // Called for its side effect of creating the field before the setters below use it.
        commentMyRequestAction();
        // Assumes a logged-in user, because getLoginUser() is dereferenced without a check.
        commentMyRequestAction.setUserId(newsApp.getLoginUser().getId());
        commentMyRequestAction.setType(CommentMyType.FROM_MY);
        // The request goes out with nowId 0, a size of 10 and type FROM_MY.
        commentMyRequestAction.setNowId(0);
        commentMyRequestAction.setSize(10);
        UiUtil.loadData(this, COMMENT_MY_LOADER_ID, UiUtil.withBundle("request_action_key", commentMyRequestAction), commentMyLoaderCallbacks);
    }

    /**
     * Returns the single request action, creating it on the first call so that later calls share
     * one instance.
     */
    public CommentMyRequestAction commentMyRequestAction() {
        if (commentMyRequestAction == null) {
            commentMyRequestAction = new CommentMyRequestAction();
        }
        return commentMyRequestAction;
    }

}
