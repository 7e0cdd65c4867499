/*
 * Builds the side-menu rows from MenuItem entries, inflating a fresh home_menu_item row on every
 * getView call. The row at selectedPosition gets the pressed background and a selected icon. Split
 * items keep the layout's defaults. Other items show a name, an icon and a count badge, capped at
 * 99 and hidden when the count is zero or below. setSelectedPosition only records the index; the
 * highlight moves on the next refresh.
 */
package cn.fenvonor.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.model.MenuItem;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MenuItem> list;
	/**
	 * Defaults to 0, so the first row is highlighted until a position is set.
	 */
	private int selectedPosition;

	public MenuAdapter(Context context, List<MenuItem> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Unlike the position-based adapters, the row id comes from the item's own id.
		return list == null ? 0 : Long.valueOf(list.get(position).getId());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MenuItem menuItem = list.get(position);
		// Because every row is new, the highlight and badge need no reset for rows that are no
		// longer selected.
		convertView = inflater.inflate(R.layout.home_menu_item, parent, false);
		ViewHolder holder = new ViewHolder(convertView);
		if (position == selectedPosition) {
			convertView.setBackgroundResource(R.drawable.menu_press_bg);
		}

		convertView.setTag(holder);
		// Split items get no text, icon or badge changes, so they show only what the layout
		// defines.
		if (menuItem.getMenuType() != MenuItem.Type.SPLITMENUITEM) {
			holder.name.setText(menuItem.getName());
			holder.icon.setImageResource(menuItem.getIconDrawableId());
			if(position == selectedPosition){
				holder.icon.setSelected(true);
			}

			int count = menuItem.getCount();
			if (count > 0) {
				String countStr = null;
				// For example, a count of 120 shows "99", 5 shows "5", and 0 hides the badge.
				if (count > 99) {
					countStr = "99";
				}
				else {
					countStr = String.valueOf(count);
				}
				holder.badge.setText(countStr);
				holder.badge.setVisibility(View.VISIBLE);
			}
			else {
				holder.badge.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	static class ViewHolder {
		@InjectView(R.id.badge)
		TextView badge;
		@InjectView(R.id.name)
		TextView name;
		@InjectView(R.id.icon)
		ImageView icon;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
