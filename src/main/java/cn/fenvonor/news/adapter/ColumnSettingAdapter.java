/*
 * Lists ColumnItem entries by name in column_select_order_item rows, reusing a tagged ViewHolder
 * for recycled rows. remove and insert change the shared backing list in place. Neither one calls
 * notifyDataSetChanged, so the list only redraws when the caller triggers a refresh. Moving an
 * item is done by calling remove and then insert at the new index.
 */
package cn.fenvonor.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.model.ColumnItem;

import java.util.List;

public class ColumnSettingAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ColumnItem> columnItemList;

	public ColumnSettingAdapter(Context context, List<ColumnItem> columnItemList) {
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
		ColumnItem column = columnItemList.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.column_select_order_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the text is written; the checked state of the CheckedTextView is left as it is.
		holder.name.setText(column.getName());

		return convertView;
	}

	public void remove(ColumnItem objToRemove) {

		// Removes by equals, and only the first match; the positions of later items shift down by
		// one.
		this.columnItemList.remove(objToRemove);
	}

	public void insert(ColumnItem item, int posToInsert) {
		// posToInsert may equal the current size to append; later items shift up by one.
		this.columnItemList.add(posToInsert, item);
	}

	static class ViewHolder {
		@InjectView(R.id.name)
		CheckedTextView name;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
