/*
 * Lists warehouse types as rows with a checkbox and keeps the checked ones in a RequestParams
 * collection keyed by type key. setIns sizes checkBooleans and pre-checks rows by label; it has to
 * run before rows are drawn, since the checkbox listener writes into checkBooleans by position.
 * getView restores each row's state and wires its listeners, which update both checkBooleans and
 * params. getKey and getLabel read params to report the current choice.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.WarehouseType;
import cn.melrinor.util.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class WHTypeAdapter extends BaseAdapter {
	private List<WarehouseType> list;
	private Context context;
	private LayoutInflater inflater;
	private RequestParams params = new RequestParams();
	/**
	 * One flag per row, indexed by position; it holds check state apart from the recycled CheckBox
	 * views.
	 */
	private List<Boolean> checkBooleans = new ArrayList<Boolean>();
	private String[] ins = null;

	public WHTypeAdapter(Context context, List<WarehouseType> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * checkBooleans gets an entry for every row, with null ins too. For each label in ins, only
	 * the first matching row is marked, and it goes into params at once, shown or not.
	 */
	public void setIns(String[] ins) {
		for (int i = 0; i < list.size(); i++) {
			checkBooleans.add(false);
		}
		if (ins != null) {
			this.ins = ins;
			// Pre-check the entries whose label is among the given ones
			for (int i = 0; i < ins.length; i++) {
				for (int j = 0; j < list.size(); j++) {
					if (ins[i].equals(list.get(j).label)) {
						checkBooleans.set(j, true);
						params.add(list.get(j).key, list.get(j).label);
						break;
					}
				}
			}
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public WarehouseType getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.whtype_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.cb_type = (CheckBox) convertView.findViewById(R.id.cb_type);
			holder.lay_whtype = (LinearLayout) convertView
					.findViewById(R.id.lay_whtype);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final WarehouseType wt = getItem(position);
		holder.name.setText(wt.label);
		final ViewHolder rowHolder = holder;
		holder.lay_whtype.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicking the whole row toggles the checkbox, which fires the change listener
				// below, so params is updated in one place.
				rowHolder.cb_type.setChecked(!rowHolder.cb_type.isChecked());
			}
		});
		holder.cb_type
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// Any entry for the key is removed before it is added again, and
							// unchecking only removes it.
							params.remove(wt.key);
							params.add(wt.key, wt.label);
						} else {
							params.remove(wt.key);
						}
						checkBooleans.set(position, isChecked);
					}
				});
		// The new listener is already attached here, so restoring the stored state of a recycled
		// CheckBox fires this row's listener, not the one left from the row it showed before; the
		// size check skips restoring when setIns has not filled checkBooleans.
		if (checkBooleans.size() != 0) {
			holder.cb_type.setChecked(checkBooleans.get(position));
		}
		return convertView;
	}

	class ViewHolder {
		private TextView name;
		private CheckBox cb_type;
		private LinearLayout lay_whtype;
	}

	/**
	 * getKey and getLabel both read params, so they reflect rows checked by setIns and by the user
	 * until now.
	 */
	public String getKey() {
		return params.toKey();
	}

	public String getLabel() {
		return params.toValues();
	}

}
