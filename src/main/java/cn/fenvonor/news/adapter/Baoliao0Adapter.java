/*
 * Feeds a list with ExposeInfo entries, one expose0_list_item row each, showing time, title,
 * content, reply, user name and a colored status label. Rows are recycled. A newly inflated row
 * gets a ViewHolder stored as its tag, and a recycled convertView hands that same holder back.
 * Because of this, each getView call overwrites every field, including the status label's
 * visibility. Status texts and their background colors come from two parallel resource arrays,
 * loaded once in the constructor and read with the same status number.
 */
package cn.fenvonor.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.fenvonor.news.R;
import cn.fenvonor.news.model.ExposeInfo;
import cn.fenvonor.news.util.DataUtil;

import java.util.List;

/**
 * 报料适配器
 */
public class Baoliao0Adapter extends BaseAdapter {
	private List<ExposeInfo> list;
	private LayoutInflater inflater;
	/**
	 * Status labels, read by numeric status; stateBgs is read with the same index, so it needs at
	 * least as many entries.
	 */
	private String[] states;
	private int[] stateBgs;

	public Baoliao0Adapter(Context context, List<ExposeInfo> list) {
		this.list = list;

		this.inflater = LayoutInflater.from(context);

		Resources res = context.getResources();
		states = res.getStringArray(R.array.baoliao_states);
		stateBgs = res.getIntArray(R.array.baoliao_state_bgs);
	}

	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever items move or are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExposeInfo exposeInfo = list.get(position);
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.expose0_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.time.setText(DataUtil.convert2Date(exposeInfo.getTime()));
		holder.title.setText(exposeInfo.getTitle());
		holder.content.setText(exposeInfo.getContent());
		holder.reply.setText(exposeInfo.getReply());
		
		//状态值超出状态列表时隐藏状态
		int status = Integer.valueOf(exposeInfo.getStatus());
		// The status string is parsed as a decimal int. For example, "1" shows states[1] on color
		// stateBgs[1], while a status equal to or above states.length hides the label.
		if (status < states.length) {
			holder.state.setText(states[status]);
			holder.state.setBackgroundColor(stateBgs[status]);
			holder.state.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE keeps the label's space in the row, and it must be set explicitly so a
			// recycled row does not keep a previous item's visible status.
			holder.state.setVisibility(View.INVISIBLE);
		}
		
		holder.userName.setText(exposeInfo.getUserName());	//昵称

		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.baoliao_content) TextView content;	//报料内容
		@InjectView(R.id.baoliao_time) TextView time;	//报料时间
		@InjectView(R.id.baoliao_reply) TextView reply;	//客户回复
		@InjectView(R.id.baoliao_state) TextView state;	//报料状态
		@InjectView(R.id.baoliao_title) TextView title;	//报料标题
		@InjectView(R.id.baoliao_user_name) TextView userName;	//用户名
		
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
