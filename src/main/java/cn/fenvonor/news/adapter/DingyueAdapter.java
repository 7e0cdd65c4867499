package cn.fenvonor.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.model.ChannelInfo;

import java.util.List;

/**
 * The channels not yet subscribed, by name, in the same cells as ColumnAdapter.
 */
public class DingyueAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ChannelInfo> channelList;

	public DingyueAdapter(Context context, List<ChannelInfo> channelList) {
		this.inflater = LayoutInflater.from(context);
		this.channelList = channelList;
	}

	@Override
	public int getCount() {
		return channelList == null ? 0 : channelList.size();
	}

	@Override
	public Object getItem(int position) {
		return channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dingyue_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(channelList.get(position).classname);
		return convertView;
	}
}
