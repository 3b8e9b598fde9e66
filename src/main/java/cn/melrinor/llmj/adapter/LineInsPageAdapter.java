/*
 * Lists LineInsPage entries with a checkbox and collects the names of the ticked ones. params
 * holds eoinName strings. Each row's tick is drawn from whether its name is in params, and the box
 * listener adds or removes the name as the user toggles it. A click on the row flips the box,
 * which goes through the same listener.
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
import cn.melrinor.llmj.protocol.LineInsPage;

import java.util.ArrayList;
import java.util.List;

public class LineInsPageAdapter extends BaseAdapter {
	private List<LineInsPage> list;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * remove drops only the first copy of a name, so a name added twice stays after one untick.
	 */
	private List<String> params=new ArrayList<String>();
	public List<String> getParams(){
		return params;
	}
	public LineInsPageAdapter(Context context,List<LineInsPage> list) {
		this.context=context;
		this.list=list;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public LineInsPage getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.lineinspage_item,null);
			holder.name=(TextView) convertView.findViewById(R.id.tv_name);
			holder.cb_type=(CheckBox) convertView.findViewById(R.id.cb_type);
			holder.layout=(LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final LineInsPage insPage=getItem(position);
		holder.name.setText(insPage.getEoinName());
		// A recycled box shows this item's tick; the old listener is dropped first, so the
		// restore changes no params.
		holder.cb_type.setOnCheckedChangeListener(null);
		// Entries with the same eoinName share one tick, since the lookup is by name.
		holder.cb_type.setChecked(params.contains(insPage.getEoinName()));
		final ViewHolder rowHolder=holder;
		holder.layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rowHolder.cb_type.setChecked(!rowHolder.cb_type.isChecked());
			}
		});
		holder.cb_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					// Adds without checking for a copy; the listener runs only when the box's
					// state actually changes.
					params.add(insPage.getEoinName());
				}
				else{
					params.remove(insPage.getEoinName());
				}
			}
		});
		return convertView;
	}
	class ViewHolder{
		private TextView name;
		private CheckBox cb_type;
		private LinearLayout layout;
	}

}
