/*
 * Shows the user's collected news in a list that is reloaded from NewsApp on every resume. Tapping
 * a row opens the detail screen, and the edit button switches the adapter between list and edit
 * modes. onCreate wires the views and builds the adapter around one list instance, which onResume
 * later refills in place.
 */
package cn.fenvonor.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.adapter.CollectionNewsAdapter;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.CollectionNews;
import cn.fenvonor.news.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends FragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private NewsApp newsApp;

    @InjectView(android.R.id.list) ListView listView;
    @InjectView(R.id.action_edit) TextView actionEdit;
    @InjectView(R.id.action_back_mask) View actionBack;

    private CollectionNewsAdapter mAdapter;

    /**
     * The adapter is built on this exact list instance, so the list is refilled in place rather
     * than replaced.
     */
    private List<CollectionNews> collectionNewsList = new ArrayList<CollectionNews>();

    /**
     * Starts in List mode; onClick flips it and pushes the new mode to the adapter.
     */
    private CollectionNewsAdapter.EditMode editMode = CollectionNewsAdapter.EditMode.List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_activity);
        ButterKnife.inject(this);
        actionBack.setOnClickListener(this);
        actionEdit.setOnClickListener(this);
        newsApp = UiUtil.getNewsApp(getApplication());
        mAdapter = new CollectionNewsAdapter(this, collectionNewsList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<CollectionNews> list = newsApp.getCollections();
        // The list is cleared first and the adapter is notified even when nothing was loaded, so
        // an emptied collection shows as an empty list instead of stale rows.
        collectionNewsList.clear();
        if (list != null && list.size() > 0) {
            collectionNewsList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CollectionNews item = collectionNewsList.get(position);
        Intent intent = new Intent(this, NewsContentActivity.class);
        // The whole CollectionNews goes in under the key "ID", so it must be Parcelable or
        // Serializable for this putExtra overload to compile.
        intent.putExtra("ID", item);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_back_mask:
                finish();
                break;
            case R.id.action_edit:
                // Each tap swaps between List and Edit and switches the button label between
                // action_edit_finish and action_edit_pre. setMode followed by notifyDataSetChanged
                // then redraws the rows in the new mode.
                if (editMode == CollectionNewsAdapter.EditMode.List) {
                    editMode = CollectionNewsAdapter.EditMode.Edit;
                    actionEdit.setText(R.string.action_edit_finish);
                } else if (editMode == CollectionNewsAdapter.EditMode.Edit) {
                    editMode = CollectionNewsAdapter.EditMode.List;
                    actionEdit.setText(R.string.action_edit_pre);
                }
                mAdapter.setMode(editMode);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
