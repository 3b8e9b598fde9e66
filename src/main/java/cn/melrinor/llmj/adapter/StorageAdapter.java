/*
 * Shows WareHousingOrder records in an AdapterView using the storagepage_item layout, one row per
 * list element. Rows are recycled through a ViewHolder stored in the view tag, and each call to
 * getView writes six text fields from the order at that position. The list given to the
 * constructor is kept by reference.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.WareHousingOrder;

import java.util.List;

public class StorageAdapter extends BaseAdapter {
	private List<WareHousingOrder> list;
	private LayoutInflater inflater;
	
	public StorageAdapter(Context context, List<WareHousingOrder> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public WareHousingOrder getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views looked up once; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.storagepage_item, null);
			holder.orderNo = (TextView) convertView.findViewById(R.id.orderNo);
			holder.warehouse = (TextView) convertView.findViewById(R.id.warehouse);
			holder.orderTime = (TextView) convertView.findViewById(R.id.orderTime);
			holder.shipperCode = (TextView) convertView.findViewById(R.id.shipperCode);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			holder.payAmount = (TextView) convertView.findViewById(R.id.payAmount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WareHousingOrder wareHousingOrder = getItem(position);
		holder.orderNo.setText(wareHousingOrder.getOrderno());
		holder.warehouse.setText(wareHousingOrder.getTitle());
		// The order time is cut to its first ten characters, and a shorter string throws
		// StringIndexOutOfBoundsException.
		holder.orderTime.setText(wareHousingOrder.getOrderTime().substring(0,10) + "");
		holder.shipperCode.setText(wareHousingOrder.getShipperCode());
		// The empty-string append hands setText a String, keeping numeric values from being read
		// as resource ids.
		holder.amount.setText(wareHousingOrder.getAmount() + "");
		holder.payAmount.setText(wareHousingOrder.getPayAmount() + "");
		return convertView;
	}
	class ViewHolder {
		private TextView orderNo;
		private TextView warehouse;
		private TextView orderTime;
		private TextView shipperCode;
		private TextView amount;
		private TextView payAmount;
	}

}
