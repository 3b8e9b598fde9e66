/*
 * Shows LocationPage entries as locationpage_item rows with each entry's Chinese name. The same
 * adapter serves whatever level of the region list it is given. The row's TextView is kept as the
 * view tag, so a recycled row skips findViewById.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.LocationPage;

import java.util.List;

/**
 * Province, city or district rows of the region picker, showing the Chinese name.
 */
public class LocationPageAdapter extends BaseAdapter {
	private List<LocationPage> list;
	private LayoutInflater inflater;

	public LocationPageAdapter(Context context, List<LocationPage> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so an empty picker level simply shows nothing.
		return list != null ? list.size() : 0;
	}

	@Override
	public LocationPage getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.locationpage_item, null);
			name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		// The name goes straight to setText, so a null Chinese name shows as a blank row rather
		// than the text "null".
		name.setText(getItem(position).getNameCn());
		return convertView;
	}
}
