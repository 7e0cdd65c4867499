/*
 * Lists the user's saved items in a RecyclerView with pull-to-refresh, plus an edit mode for
 * deleting several at once. A refresh asks the presenter, which is built with this activity as its
 * CollectView, for up to PAGE_SIZE items. Results come back through the CollectView callbacks
 * updateNewsData, showEmptyView, hideEmptyView, showError and stopRefresh. The toolbar edit item
 * switches the adapter's selection mode and shows the delete button. That button sends the
 * adapter's selected ids to the presenter, and deleteSelectedItem removes the selected rows from
 * the adapter.
 */
package cn.fenvonor.news.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvonor.news.R;
import cn.fenvonor.news.bean.Collect;
import cn.fenvonor.news.context.MyApp;
import cn.fenvonor.news.mvp.presenter.CollectPresenter;
import cn.fenvonor.news.mvp.view.CollectView;
import cn.fenvonor.news.ui.adapter.Collection1Adapter;
import cn.fenvonor.news.ui.widget.XSwipeRefreshLayout;
import cn.fenvonor.news.util.ErrorViewHelper;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CollectView {
    /**
     * All items are requested in one go, so a user with more than 100 saved items sees only the
     * first 100 returned.
     */
    private static final int PAGE_SIZE = 100;
    @BindView(R.id.collect_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.collect_delete)
    TextView tv_deleteBtn;
    @BindView(R.id.collect_empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.collect_empty_icon)
    ImageView mEmptyIcon;
    @BindView(R.id.collect_empty_hint)
    TextView mEmptyHint;
    @BindView(R.id.collect_swipe_refresh)
    XSwipeRefreshLayout mRefreshLayout;


    private LinearLayoutManager linearLayoutManager;
    /**
     * Handed to the adapter once and then refilled in place by updateNewsData, never replaced.
     */
    private List<Collect> mList = new ArrayList<>();
    private Collection1Adapter mAdapter;
    private RecyclerView.OnScrollListener loadMoreListener;
    private CollectPresenter mPresenter;
    private int currentPage = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initToolBar(true, R.string.toolbar_title_collecting);
        mPresenter = new cn.fenvonor.news.mvp.CollectPresenter(this);

        mAdapter = new Collection1Adapter(this, mList);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows are split by light-grey dividers of size 40 instead of being drawn touching.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(40).color(Color.parseColor("#F0F0F0")).build());
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#FF8B4C39"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.refresh();
    }

    @Override
    public void onRefresh() {
        // Called by the refresh layout on a pull; the spinner stays up until stopRefresh runs.
        mPresenter.loadCollects(PAGE_SIZE);
    }

    /**
     * 获取选中的coId生成字符串
     */
    public String getCoIds() {

        // deleteCollectBtnClick reads a null result as nothing selected.
        return mAdapter.getSelectionItems();
    }

    /**
     * 删除选中的条目
     */
    @Override
    public void deleteSelectedItem() {
        mAdapter.deleteSelectedItems();
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyHint.setText(R.string.tv_collect_text_empty);
        mEmptyIcon.setBackgroundResource(R.mipmap.ic_no_collection_icon);
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_collect, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.toolbar_collect_edit:
                // The title names the action the next tap performs: "done" while rows can be
                // selected, "edit" otherwise.
                if (mAdapter.isSelectable()) {
                    item.setTitle(getResources().getString(R.string.toolbar_menu_edit_title));
                    mAdapter.setSelectable(false);

                } else {
                    item.setTitle(getResources().getString(R.string.toolbar_menu_done_title));
                    mAdapter.setSelectable(true);
                }
                // The delete button is shown only in selection mode, so deletes can't be sent
                // while rows can't be chosen.
                tv_deleteBtn.setVisibility(mAdapter.isSelectable() ? View.VISIBLE : View.GONE);

                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.collect_delete)
    void deleteCollectBtnClick() {
        // With no selection only a toast is shown and the presenter is not called.
        if (getCoIds() == null) {
            MyApp.getInstance().showLongToast("请选择后删除");
        } else {
            mPresenter.deleteCollects(getCoIds());
        }
    }

    @Override
    public void stopRefresh() {
        // The view field can be null, for example after unbinding, when this callback arrives
        // late.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateNewsData(List<Collect> list) {
        // Clearing first makes each load replace the list instead of appending duplicates.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg) {
        ErrorViewHelper.showErrorView(mRefreshLayout);
    }
}
