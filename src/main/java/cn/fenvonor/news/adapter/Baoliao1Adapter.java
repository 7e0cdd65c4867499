/*
 * Adapts a list of ExposeInfo entries into expose1_list_item rows showing time, title, content,
 * reply, user name and a status label. The first getView for a row inflates it and stores a
 * ViewHolder in its tag. Later calls with that row as convertView reuse the holder, so every field
 * and the label's visibility are written again each time. The label text and background color are
 * looked up in two parallel resource arrays loaded in the constructor, indexed by the item's
 * numeric status. A null list yields zero rows.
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
import cn.fenvonor.news.context.NewsApp;
import cn.fenvonor.news.model.ExposeInfo;
import cn.fenvonor.news.util.DataUtil;

import java.util.List;

/**
 * 报料适配器
 */
public class Baoliao1Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] states;
    /**
     * Background colors, one per entry in states and at the same index.
     */
    private int[] stateBgs;
    private List<ExposeInfo> list;
    private Context context;

    public Baoliao1Adapter(Context context, List<ExposeInfo> list) {
        this.list = list;
        this.context = context;
        NewsApp app = (NewsApp) context.getApplicationContext();

        this.inflater = LayoutInflater.from(context);

        Resources res = context.getResources();
        states = res.getStringArray(R.array.baoliao_states);
        stateBgs = res.getIntArray(R.array.baoliao_state_bgs);
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list is read directly here; getView is only called for positions below getCount,
        // which is zero for a null list.
        ExposeInfo exposeInfo = list.get(position);
        ViewHolder holder = null;
        // Only a freshly inflated row needs a holder attached; a recycled row already carries one
        // in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expose1_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 时间
        holder.time.setText(DataUtil.convert2Date(exposeInfo.getTime()));
        // 标题
        holder.title.setText(exposeInfo.getTitle());
        // 报料内容
        holder.content.setText(exposeInfo.getContent());
        // 报料回复
        holder.reply.setText(exposeInfo.getReply());

        // 状态值超出状态列表时隐藏状态
        int status = Integer.valueOf(exposeInfo.getStatus());
        // The status string is parsed as a decimal int. For example, status "2" selects states[2]
        // and stateBgs[2] when states has at least three entries; a status at or past the end
        // hides the label.
        if (status < states.length) {
            holder.state.setText(states[status]);
            holder.state.setBackgroundColor(stateBgs[status]);
            holder.state.setVisibility(View.VISIBLE);
        }
        else {
            // Hiding explicitly matters because a recycled row may still show the label from the
            // item it displayed before.
            holder.state.setVisibility(View.INVISIBLE);
        }

        // 用户昵称
        holder.userName.setText(exposeInfo.getUserName());

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.baoliao_title)
        TextView title; // 报料标题

        @InjectView(R.id.baoliao_state)
        TextView state; // 报料状态

        @InjectView(R.id.baoliao_user_name)
        TextView userName; // 用户名

        @InjectView(R.id.baoliao_time)
        TextView time; // 报料时间

        @InjectView(R.id.baoliao_content)
        TextView content; // 报料内容

        @InjectView(R.id.baoliao_reply)
        TextView reply; // 客户回复

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
