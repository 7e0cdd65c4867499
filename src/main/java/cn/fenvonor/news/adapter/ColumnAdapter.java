/*
 * Shows channels as named tiles in dingyue_item rows and lets them be reordered. Each row reuses
 * its tagged ViewHolder when recycled. Because of that, the background is set on every call,
 * either the special no-check background for channel 24 or the normal one. reorder moves one
 * channel within the backing list, which the caller passes in and shares, then refreshes the list.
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
import cn.fenvonor.news.model.ChannelInfo;

import java.util.List;

public class ColumnAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ChannelInfo> columnItemList;

	public ColumnAdapter(Context context, List<ChannelInfo> columnItemList) {
		this.inflater = LayoutInflater.from(context);
		this.columnItemList = columnItemList;
	}

	@Override
	public int getCount() {

		return columnItemList == null ? 0 : columnItemList.size();
	}

	@Override
	public Object getItem(int position) {

		return columnItemList == null ? null : columnItemList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelInfo channelInfo = columnItemList.get(position);
		int id = channelInfo.classid;
		String name = channelInfo.classname;
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		}
		else {
			convertView = inflater.inflate(R.layout.dingyue_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		//id 为 24 的频道使用不可选中的背景
		if (id == 24) {
			holder.name.setBackgroundResource(R.drawable.column_no_check_bg);
		} else {
			holder.name.setBackgroundResource(R.drawable.column_bg);
		}
		holder.name.setText(name);

		return convertView;
	}

	/**
	 * 调整频道位置
	 */
	public void reorder(int from, int to) {
		// Moving an item onto itself changes nothing, so no refresh is triggered.
		if (from == to) {
			return;
		}

		// The item is removed first, so to refers to positions after the removal. For example, in
		// [A,B,C,D,E] moving 1 to 3 gives [A,C,D,E], then [A,C,D,B,E].
		ChannelInfo categoryInfo = columnItemList.remove(from);
		columnItemList.add(to, categoryInfo);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		@InjectView(R.id.name)
		TextView name;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
