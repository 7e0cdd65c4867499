/*
 * Binds the caller's comments to list rows: each row, from the comment_my_item layout, shows a
 * comment's content and its time as turned into a date string by DataUtil.convert2Date. The list
 * is kept by reference, so changes the caller makes to it show on the next getCount and getView.
 */
package cn.fenvonor.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.model.CommentInfo;
import cn.fenvonor.news.util.DataUtil;

import java.util.List;

/**
 * 我的评论: each row shows a comment's text and its date.
 */
public class CommentMyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CommentInfo> list;

	public CommentMyAdapter(Context context, List<CommentInfo> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only a missing one is inflated, and it is not yet
		// attached to the parent.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.comment_my_item, parent, false);
		}
		CommentInfo commentInfo = list.get(position);
		((TextView) convertView.findViewById(R.id.comment_content)).setText(commentInfo.getContent());
		((TextView) convertView.findViewById(R.id.comment_time)).setText(DataUtil.convert2Date(commentInfo.getTime()));
		return convertView;
	}
}
