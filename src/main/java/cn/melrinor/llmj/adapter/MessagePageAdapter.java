/*
 * Binds MessageInfo items to message_item rows: the title, the creation time shortened by
 * TimeUtil.timeAgo, and the content. The three TextViews are held in a ViewHolder stored as the
 * view tag, so recycled rows are refilled without new lookups.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.MessageInfo;
import cn.melrinor.util.TimeUtil;

import java.util.List;

/**
 * Message rows: title, a short time ("HH:mm", 昨天, 前天 or "MM-dd") and the content.
 */
public class MessagePageAdapter extends BaseAdapter {
	private List<MessageInfo> list;
	private LayoutInflater inflater;

	public MessagePageAdapter(Context context, List<MessageInfo> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public MessageInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.message_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.message_title);
			holder.time = (TextView) convertView.findViewById(R.id.message_time);
			holder.content = (TextView) convertView.findViewById(R.id.message_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageInfo item = getItem(position);
		holder.title.setText(item.getTitle());
		// timeAgo gives "" for a time it cannot parse ("yyyy-MM-dd HH:mm:ss" expected)
		String time = item.getCreateTime();
		// A null time is caught here and shown blank, just as an unparsable one is, so timeAgo
		// only ever receives a string.
		holder.time.setText(time == null ? "" : TimeUtil.timeAgo(time));
		holder.content.setText(item.getContent());
		return convertView;
	}

	/**
	 * Holds one row's views; it is made once per inflated row and reached later through the view
	 * tag.
	 */
	class ViewHolder {
		private TextView title;
		private TextView time;
		private TextView content;
	}
}
