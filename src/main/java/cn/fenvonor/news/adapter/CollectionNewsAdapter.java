/*
 * Lists the news items a user has collected and supports deleting them. Rows are numbered in
 * reverse, so the newest position 0 gets the highest number. In Edit mode each row shows a delete
 * action whose tag holds its position. One shared click listener asks the application object to
 * remove that item; only on success does it lower the application's collection count, drop the
 * item from the list and refresh. setMode only stores the mode, so a refresh is needed before rows
 * change.
 */
package cn.fenvonor.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.CollectionNews;
import cn.fenvonor.news.util.DataUtil;

import java.util.List;

public class CollectionNewsAdapter extends BaseAdapter {

	public enum EditMode {
		List, Edit
	};

	private NewsApp newsApp;
	private List<CollectionNews> list;
	private LayoutInflater inflater;

	/**
	 * Starts null, which getView treats like List mode, because only Edit shows the delete action.
	 */
	private EditMode editMode;

	public CollectionNewsAdapter(Context context, List<CollectionNews> list) {
		this.newsApp = (NewsApp) context.getApplicationContext();
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectionNews newsInfo = list.get(position);
		int total = list.size();

		// A new row is inflated on every call and convertView is ignored, so no holder tag is
		// kept.
		convertView = inflater.inflate(R.layout.collect_news_list_item, parent, false);
		NewsViewHolder holder = new NewsViewHolder(convertView);

		// The number counts down from the list size. With 5 items, position 0 shows "5" and
		// position 4 shows "1"; after a deletion every row is renumbered on refresh.
		holder.day.setText(String.valueOf(total - position));
		holder.yearMonth.setText(DataUtil.convert2Date(newsInfo.getDatetime()));
		holder.title.setText(newsInfo.getTitle());
		holder.subtitle.setText(newsInfo.getSummery());

		int display = editMode == EditMode.Edit ? View.VISIBLE : View.GONE;
		holder.actionDel.setVisibility(display);
		// The position stored here is what the click listener reads to find the item to delete.
		holder.actionDel.setTag(position);
		holder.actionDel.setOnClickListener(actionOnClickListener);

		return convertView;
	}

	public void setMode(EditMode editMode) {
		this.editMode = editMode;
	}

	private View.OnClickListener actionOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int position = Integer.parseInt(v.getTag().toString());
			// The local list and the count change only when the application reports a successful
			// removal; notifyDataSetChanged then rebuilds rows, so the remaining delete actions
			// get fresh position tags.
			if (newsApp.removeCollectionNews(list.get(position))) {
				newsApp.setCollectionCount(-1);
				list.remove(position);
				notifyDataSetChanged();
			}
		}
	};

	static class NewsViewHolder {

		@InjectView(R.id.news_day)
		TextView day; // 序号

		@InjectView(R.id.news_yearMonth)
		TextView yearMonth; // 日期

		@InjectView(R.id.news_title)
		TextView title; // 文章标题

		@InjectView(R.id.news_subtitle)
		TextView subtitle; // 文章摘要

		@InjectView(R.id.action_delete)
		View actionDel;

		public NewsViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
