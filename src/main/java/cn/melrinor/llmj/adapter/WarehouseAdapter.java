/*
 * Binds Warehouse search results to warehouse_item rows. Location is split into a
 * city-plus-district line and a separate address line, with no province shown. The type is shown
 * as returned by getType, and the area with 平方米 appended. Views are found once per inflated row
 * and kept in a ViewHolder tag, so recycled rows reuse them.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.Warehouse;
import cn.melrinor.util.Util;

import java.util.List;

/**
 * Warehouse search results: name, district, address, type and floor area.
 */
public class WarehouseAdapter extends BaseAdapter {
	private List<Warehouse> list;
	private LayoutInflater inflater;

	public WarehouseAdapter(Context context, List<Warehouse> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before the first search
		// returns.
		return list != null ? list.size() : 0;
	}

	@Override
	public Warehouse getItem(int position) {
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
			convertView = inflater.inflate(R.layout.warehouse_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.areaname = (TextView) convertView.findViewById(R.id.areaname);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.area = (TextView) convertView.findViewById(R.id.area);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Warehouse item = getItem(position);
		holder.title.setText(item.getTitle());
		// fromJson turns missing names into "", so they join without "null"
		holder.areaname.setText(item.getCityName() + item.getAreaName());
		holder.address.setText(item.getAddress());
		// The raw getType value is shown; unlike WareHousingExplorerAdapter, no separate type name
		// is read.
		holder.type.setText(item.getType());
		// The number goes through Util.doubleToString before the unit is joined; for example, a
		// value formatted as "80" shows as "80平方米".
		holder.area.setText(Util.doubleToString(item.getArea()) + "平方米");
		return convertView;
	}

	/**
	 * Holds one row's five views; it is created only in the inflate branch of getView.
	 */
	class ViewHolder {
		private TextView title;
		private TextView areaname;
		private TextView address;
		private TextView type;
		private TextView area;
	}
}
