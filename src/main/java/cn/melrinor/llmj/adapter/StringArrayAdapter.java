/*
 * Adapts a fixed String array to stringarray_item rows, one string per row. The row's TextView is
 * kept as the view tag for reuse.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;

/**
 * Plain text rows of a filter popup (order status, time range, rent way).
 */
public class StringArrayAdapter extends BaseAdapter {
	/**
	 * The array is held as given, not copied, so changes made to it appear once the list redraws.
	 */
	private String[] items;
	private LayoutInflater inflater;

	public StringArrayAdapter(Context context, String[] items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null array gives zero rows.
		return items != null ? items.length : 0;
	}

	@Override
	public String getItem(int position) {
		// A position outside 0 to length minus 1 throws ArrayIndexOutOfBoundsException.
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.stringarray_item, null);
			name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		name.setText(getItem(position));
		return convertView;
	}
}
