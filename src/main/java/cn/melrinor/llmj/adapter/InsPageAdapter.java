/*
 * Lists InsPage entries with a checkbox and keeps the ticked ones. setIns marks the entries whose
 * names appear in a given array, filling checkBooleans by position and adding those entries to
 * params. A click on a row toggles its box, and the box listener keeps params and checkBooleans in
 * step with the tick. getKey and getName join params into an "&"-separated string of eoinId query
 * pairs or of names.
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
import cn.melrinor.llmj.protocol.InsPage;

import java.util.ArrayList;
import java.util.List;

public class InsPageAdapter extends BaseAdapter {
	private List<InsPage> list;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Ticked entries, in the order they were last ticked.
	 */
	private List<InsPage> params=new ArrayList<InsPage>();
	/**
	 * One tick flag per position; it stays empty until setIns runs.
	 */
	private List<Boolean> checkBooleans=new ArrayList<Boolean>();
	private String[] ins=null;
	public InsPageAdapter(Context context,List<InsPage> list) {
		this.context=context;
		this.list=list;
		inflater=LayoutInflater.from(context);
	}
	/**
	 * list and ins must be non-null. Each call appends list.size() more false entries. Only the
	 * first item with a given name is marked; it goes into params at once, shown or not.
	 */
	public void setIns(String[] ins){
		this.ins=ins;
		for(int i=0;i<list.size();i++){
			checkBooleans.add(false);
		}
		for(int i=0;i<ins.length;i++){
			for(int j=0;j<list.size();j++){
				if(ins[i].equals(list.get(j).name)){
					checkBooleans.set(j, true);
					params.add(list.get(j));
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
	public InsPage getItem(int position) {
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
			convertView=inflater.inflate(R.layout.inspage_item,null);
			holder.name=(TextView) convertView.findViewById(R.id.tv_name);
			holder.cb_type=(CheckBox) convertView.findViewById(R.id.cb_type);
			holder.layout=(LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final InsPage insPage=getItem(position);
		holder.name.setText(insPage.name);
		final ViewHolder rowHolder=holder;
		// A click anywhere on the row flips the box, which runs the listener below.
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
					// Removing before adding keeps each entry in params once and moves a re-ticked
					// entry to the end.
					params.remove(insPage);
					params.add(insPage);
				}
				else{
					params.remove(insPage);
				}
				checkBooleans.set(position, isChecked);
			}
		});
		// The tick is restored after the new listener is attached. When it differs from the box's
		// current state, the listener runs for this item and updates params. Before setIns runs,
		// checkBooleans is empty and the box keeps its state.
		if(checkBooleans.size()!=0) holder.cb_type.setChecked(checkBooleans.get(position));
		return convertView;
	}
	/**
	 * Returns "" for a null or empty list. Otherwise, params with eoinId 3 then 7 gives
	 * "condition.ins=3&condition.ins=7", because the flag puts "&" before every pair but the
	 * first.
	 */
	public String getKey(){
		if (list == null || list.size() < 1) {
			return "";
		}
		StringBuilder result = new StringBuilder();
		boolean flag = false;
		for (InsPage insPage : params) {
			if (flag) {
				result.append("&");
			} else {
				flag = true;
			}
			result
					.append("condition.ins=" + insPage.eoinId);
		}
		return result.toString();
	}
	/**
	 * Joins names the same way, so A and B give "A&B"; an empty params gives "".
	 */
	public String getName(){
		StringBuilder result = new StringBuilder();
		boolean flag = false;
		for (InsPage insPage : params) {
			if (flag) {
				result.append("&");
			} else {
				flag = true;
			}
			result.append(insPage.name);
		}
		return result.toString();
	}
	class ViewHolder{
		private TextView name;
		private CheckBox cb_type;
		private LinearLayout layout;
	}
}
