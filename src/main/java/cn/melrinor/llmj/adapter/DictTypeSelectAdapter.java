/*
 * Feeds a single-pick popup with Dict entries, one dicttype_sel_item row per entry showing its
 * label. The row's TextView is stored as the view tag, so a recycled row is refilled without a
 * second lookup.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.Dict;

import java.util.List;

/**
 * Single-pick popup list of dictionary entries; each row shows the entry's label.
 */
public class DictTypeSelectAdapter extends BaseAdapter {
	private List<Dict> list;
	private LayoutInflater inflater;

	public DictTypeSelectAdapter(Context context, List<Dict> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be built before any data exists.
		return list != null ? list.size() : 0;
	}

	@Override
	public Dict getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever the list contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dicttype_sel_item, null);
			name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		// getItem indexes the list directly, so position must stay below getCount.
		name.setText(getItem(position).label);
		return convertView;
	}
}
