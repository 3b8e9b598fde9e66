/*
 * Shows WarehouseDemand records with the warehousedemand_item layout: type name, capacity, rental
 * period and region. getCount and getItem accept a null list or an out-of-range position,
 * returning zero and null.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.WarehouseDemand;

import java.util.List;

public class WarehouseDemandAdapter extends BaseAdapter {
	private List<WarehouseDemand> list;
	private LayoutInflater inflater;
	private Context context;

	public WarehouseDemandAdapter(Context context, List<WarehouseDemand> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return (list != null) ? list.size() : 0;
	}

	@Override
	public WarehouseDemand getItem(int position) {
		return (position >= 0 && position < getCount()) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids do not tell rows apart.
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once per inflated row and reused through the holder saved in the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.warehousedemand_item, null);
			holder.whe_type = (TextView) convertView.findViewById(R.id.whe_type);
			holder.whe_nvolume = (TextView) convertView.findViewById(R.id.whe_nvolume);
			holder.whe_time = (TextView) convertView.findViewById(R.id.whe_time);
			holder.whe_address = (TextView) convertView.findViewById(R.id.whe_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WarehouseDemand warehouseDemand = getItem(position);
		holder.whe_type.setText(warehouseDemand.getWarehouseTypeName());
		// The capacity is followed by the literal suffix (CMB).
		holder.whe_nvolume.setText(warehouseDemand.getCapacity() + "(CMB)");
		// Start and end of the rental are joined by 至; a null end shows as the text null.
		holder.whe_time.setText(warehouseDemand.getRentStartTime()+"至"+ warehouseDemand.getRentEndTime());
		// Province, city and area are concatenated with no separator; the street address is not
		// shown.
		holder.whe_address.setText(warehouseDemand.getProvinceName()+warehouseDemand.getCityName()
				+ warehouseDemand.getAreaName());
		return convertView;
	}
	
	class ViewHolder {
		private TextView whe_type;
		private TextView whe_nvolume;
		private TextView whe_time;
		private TextView whe_address;
	}

}
