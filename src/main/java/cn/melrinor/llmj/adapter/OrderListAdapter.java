/*
 * Shows orders with the order number, the full consignee address and the consignee name. setList
 * appends one OrderPage to the shared list, and getView binds each order into a recycled row
 * through a ViewHolder.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.OrderPage;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	private List<OrderPage> list;
	private LayoutInflater inflater;
	/**
	 * Adds to the list passed to the constructor. It does not call notifyDataSetChanged, so the
	 * rows shown change only after that is called.
	 */
	public void setList(OrderPage page){
		list.add(page);
	}
	public OrderListAdapter(Context context, List<OrderPage> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public OrderPage getItem(int position) {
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
			convertView = inflater.inflate(R.layout.order_item, null);
			holder.orderNo = (TextView) convertView.findViewById(R.id.orderNo);
			holder.end_add = (TextView) convertView.findViewById(R.id.end_add);
			holder.actualInfo = (TextView) convertView.findViewById(R.id.actualInfo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderPage orderpage = getItem(position);
		holder.orderNo.setText(orderpage.getOrderNo());
		// Province, city, area and street address run together with no separator.
		holder.end_add.setText(orderpage.getConsigneeprovinceName() + orderpage.getConsigneecityName()
				+ orderpage.getConsigneeareaName() + orderpage.getConsigneeAddress());
		holder.actualInfo.setText(orderpage.getConsigneeName());
		return convertView;
	}

	/**
	 * getView fills only orderNo, end_add and actualInfo.
	 */
	class ViewHolder {
		private TextView orderNo;
		private TextView orderStatus;
		private TextView start_add;
		private TextView end_add;
		private TextView actualamount;
		private TextView actualInfo;
	}

}
