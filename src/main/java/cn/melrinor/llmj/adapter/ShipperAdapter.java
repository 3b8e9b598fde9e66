/*
 * Feeds a list of ShipperPage records to an AdapterView, one row per record built from the
 * shipperpage_item layout. getView reuses recycled rows through a ViewHolder kept in the view tag
 * and fills six text fields from the record at that position. The list passed in is held as is, so
 * getCount and getItem read it directly.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.ShipperPage;

import java.util.List;

public class ShipperAdapter extends BaseAdapter {
	private List<ShipperPage> list;
	private LayoutInflater inflater;
	
	public ShipperAdapter(Context context, List<ShipperPage> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ShipperPage getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflating and the six findViewById lookups happen only for a new row; a recycled row
		// gets back the holder that was stored in its tag here.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shipperpage_item, null);
			holder.orderno = (TextView) convertView.findViewById(R.id.orderno);
			holder.warehouse = (TextView) convertView.findViewById(R.id.warehouse);
			holder.orderTime = (TextView) convertView.findViewById(R.id.orderTime);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			holder.payAmount = (TextView) convertView.findViewById(R.id.payAmount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShipperPage shipperPage = getItem(position);
		holder.orderno.setText(shipperPage.getOrderno());
		holder.warehouse.setText(shipperPage.getTitle());
		// Only the first ten characters of the order time are shown; a string shorter than ten
		// characters makes substring throw StringIndexOutOfBoundsException.
		holder.orderTime.setText(shipperPage.getOrderTime().substring(0,10) + "");
		// The four address parts are joined with no separator, and a null part shows as the text
		// null.
		holder.address.setText(shipperPage.getProvinceName() + shipperPage.getCityName() + shipperPage.getAreaName() + shipperPage.getAddress());
		// Appending an empty string passes a String to setText, so a numeric amount is not taken
		// as a resource id.
		holder.amount.setText(shipperPage.getAmount() + "");
		holder.payAmount.setText(shipperPage.getPayAmount() + "");
		return convertView;
	}
	class ViewHolder {
		private TextView orderno;
		private TextView warehouse;
		private TextView orderTime;
		private TextView address;
		private TextView amount;
		private TextView payAmount;
	}

}
