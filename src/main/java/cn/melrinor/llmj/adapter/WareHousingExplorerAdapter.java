/*
 * Binds Warehousing items to warehousing_item rows. Each row shows the title, the province, city
 * and area names run straight into the street address, the type name, and the floor area formatted
 * by Util.doubleToString with 平方米 appended. Views are found once per inflated row and kept in a
 * ViewHolder tag.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.Warehousing;
import cn.melrinor.util.Util;

import java.util.List;

/**
 * "My warehouses" rows: name, full address, type and floor area.
 */
public class WareHousingExplorerAdapter extends BaseAdapter {
	private List<Warehousing> list;
	private LayoutInflater inflater;

	public WareHousingExplorerAdapter(Context context, List<Warehousing> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public Warehousing getItem(int position) {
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
			convertView = inflater.inflate(R.layout.warehousing_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.addr = (TextView) convertView.findViewById(R.id.addr);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.area = (TextView) convertView.findViewById(R.id.area);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Warehousing item = getItem(position);
		holder.title.setText(item.getTitle());
		// Same address form as WareHousingDetailActivity: region names, then the street
		holder.addr.setText(item.getProvinceName() + item.getCityName() + item.getAreaName()
				+ item.getAddress());
		holder.type.setText(item.getTypeName());
		// The unit is added in code, not from a string resource; for example, an area formatted as
		// "120" shows as "120平方米".
		holder.area.setText(Util.doubleToString(item.getArea()) + "平方米");
		return convertView;
	}

	/**
	 * Holds one row's four views and is reached again through the view tag.
	 */
	class ViewHolder {
		private TextView title;
		private TextView addr;
		private TextView type;
		private TextView area;
	}
}
