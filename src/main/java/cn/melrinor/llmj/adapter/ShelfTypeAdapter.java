/*
 * Lists shelf types with a checkbox and builds request parameters from the ticked ones. setIns
 * ticks the entries whose label appears in a given array, recording them in checkBooleans by
 * position and adding key/label pairs to a RequestParams. A tap on a row flips its box, and the
 * box listener adds or removes that type's key. getKey and getValues return what RequestParams
 * builds from the pairs it holds.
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
import cn.melrinor.llmj.protocol.ShelfType;
import cn.melrinor.util.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ShelfTypeAdapter extends BaseAdapter {
	/**
	 * Holds one key/label pair for each ticked type.
	 */
	private RequestParams params=new RequestParams();
	private List<ShelfType> list;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * One tick flag per position; it stays empty until setIns runs.
	 */
	private List<Boolean> checkBooleans=new ArrayList<Boolean>();
	private String[] ins=null;
	public ShelfTypeAdapter(Context context,List<ShelfType> list) {
		this.context=context;
		this.list=list;
		inflater=LayoutInflater.from(context);
	}
	/**
	 * list and ins must be non-null. Names are matched against label. Each call appends
	 * list.size() more entries, and only the first matching label is marked; it goes into params
	 * at once, shown or not.
	 */
	public void setIns(String[] ins){
		this.ins=ins;
		for(int i=0;i<list.size();i++){
			checkBooleans.add(false);
		}
		for(int i=0;i<ins.length;i++){
			for(int j=0;j<list.size();j++){
				if(ins[i].equals(list.get(j).label)){
					checkBooleans.set(j, true);
					params.add(list.get(j).key, list.get(j).label);
					break;
				}
			}
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ShelfType getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.whtype_item,null);
			holder.name=(TextView) convertView.findViewById(R.id.tv_name);
			holder.cb_type=(CheckBox) convertView.findViewById(R.id.cb_type);
			holder.lay_whtype=(LinearLayout) convertView.findViewById(R.id.lay_whtype);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final ShelfType shelfType=getItem(position);
		holder.name.setText(shelfType.label);
		final ViewHolder rowHolder=holder;
		holder.lay_whtype.setOnClickListener(new View.OnClickListener() {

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
					// Removing the key before adding keeps a single pair per type.
					params.remove(shelfType.key);
					params.add(shelfType.key, shelfType.label);
				}
				else{
					params.remove(shelfType.key);
				}
				checkBooleans.set(position, isChecked);
			}
		});
		// The tick is restored after the new listener is set. When the state changes here, the
		// listener runs and updates params and checkBooleans for this type. Before setIns runs,
		// the list is empty and the box keeps its state.
		if(checkBooleans.size()!=0) holder.cb_type.setChecked(checkBooleans.get(position));
		return convertView;
	}
	/**
	 * Built by RequestParams.toKey from the current pairs; getValues below uses toValues the same
	 * way.
	 */
	public String getKey(){
		return params.toKey();
	}
	public String getValues(){
		return params.toValues();
	}
	class ViewHolder{
		private TextView name;
		private CheckBox cb_type;
		private LinearLayout lay_whtype;
	}
}
