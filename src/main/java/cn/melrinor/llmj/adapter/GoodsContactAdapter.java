/*
 * Fills contact_item rows from ContactInfo items. Each row shows a heading, the contact's name,
 * and the region names run together, then a space and the street address. The heading is chosen
 * once in the constructor from nameType and is the same for every row. Each row's three TextViews
 * are kept in a ViewHolder set as the view tag, so recycled rows reuse them.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.ContactInfo;

import java.util.List;

/**
 * Contact rows: name under a shipper/consignee heading, then region and street address.
 * nameType "1" is the shipper, anything else the consignee (as in OrderOnlineActivity).
 */
public class GoodsContactAdapter extends BaseAdapter {
	private List<ContactInfo> list;
	private LayoutInflater inflater;
	private String title;

	public GoodsContactAdapter(Context context, List<ContactInfo> list, String nameType) {
		this.list = list;
		inflater = LayoutInflater.from(context);
		// Resolved once because every row shows the same heading. A null or unknown nameType picks
		// goods_contact_title1, since "1".equals returns false for both.
		title = context.getString("1".equals(nameType) ? R.string.goods_contact_title
				: R.string.goods_contact_title1);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public ContactInfo getItem(int position) {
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
			convertView = inflater.inflate(R.layout.contact_item, null);
			holder.contact_title = (TextView) convertView.findViewById(R.id.contact_title);
			holder.contact = (TextView) convertView.findViewById(R.id.contact);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		} else {
			// Only views inflated by the branch above reach here, so the tag is always a
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		ContactInfo item = getItem(position);
		holder.contact_title.setText(title);
		holder.contact.setText(item.getName());
		// The name getters give "" for missing parts, so the region joins without gaps
		holder.address.setText(item.getProvinceName() + item.getCityName()
				+ item.getAreaName() + " " + item.getAddress());
		return convertView;
	}

	/**
	 * Holds one row's views; it lives only as the tag of the row it was made for.
	 */
	class ViewHolder {
		private TextView contact_title;
		private TextView contact;
		private TextView address;
	}
}
