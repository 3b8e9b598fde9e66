/*
 * Lets the user tick entries in seven dictionary categories plus one yes/no checkbox, then returns
 * the choice to the calling activity. onCreate reads the previous selection from intent extras as
 * comma-separated key strings and asks DictModel for each category. Each response builds one
 * checkbox row per entry in the matching layout, picking the category by the suffix of the
 * response URL. Ticking or unticking a row adds or removes its Dict in that category's selection
 * list. Submit turns those lists into comma-joined keys per category plus one combined label
 * string.
 */
package cn.melrinor.llmj.basicinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.DictModel;
import cn.melrinor.llmj.protocol.Dict;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DictActivity extends BaseActivity implements View.OnClickListener, BusinessResponse{

	private DictModel model;
	private LinearLayout lay_whtype,lay_shelftype,lay_fireEquipment,lay_equipment,lay_business,lay_structureType,lay_managers;
	private CheckBox cb_lf;
	/**
	 * Incoming yes/no value for cb_lf, checked against "Y" in onCreate.
	 */
	private String isLf;
	/**
	 * Previous selection per category, each a comma-separated key string from the caller, read by
	 * isCheck when rows are built.
	 */
	private String type,shelfType,structureType,business,equipment,fireEquipment,manager;
	
	/**
	 * Current selection per category, kept in tick order. Only the checkbox listeners in
	 * OnMessageResponse fill these, and they are read on submit.
	 */
	private List<Dict> warehouseTypes = new ArrayList<Dict>();
	private List<Dict> shelfTypes = new ArrayList<Dict>();
	private List<Dict> structureTypes = new ArrayList<Dict>();
	private List<Dict> businesss = new ArrayList<Dict>();
	private List<Dict> equipments = new ArrayList<Dict>();
	private List<Dict> fireEquipments = new ArrayList<Dict>();
	private List<Dict> managers = new ArrayList<Dict>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dict);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		lay_whtype = (LinearLayout)findViewById(R.id.lay_whtype);
		lay_shelftype = (LinearLayout)findViewById(R.id.lay_shelftype);
		lay_fireEquipment = (LinearLayout)findViewById(R.id.lay_fireEquipment);
		lay_equipment = (LinearLayout)findViewById(R.id.lay_equipment);
		lay_business = (LinearLayout)findViewById(R.id.lay_business);
		lay_structureType = (LinearLayout)findViewById(R.id.lay_structureType);
		lay_managers = (LinearLayout)findViewById(R.id.lay_managers);
		cb_lf = (CheckBox)findViewById(R.id.cb_lf);
		
		top_view_text.setText(getResources().getString(R.string.whe_eq_string));
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.submit_btn).setOnClickListener(this);
		
		isLf = getIntent().getStringExtra("isLf");
		type = getIntent().getStringExtra("warehouseType");
		shelfType = getIntent().getStringExtra("shelfType");
		structureType = getIntent().getStringExtra("structureType");
		business = getIntent().getStringExtra("business");
		equipment = getIntent().getStringExtra("equipment");
		fireEquipment = getIntent().getStringExtra("fireEquipment");
		manager = getIntent().getStringExtra("manager");
		// Only "Y" checks the box and any other non-empty value unchecks it. Null or empty leaves
		// the box as the layout sets it.
		if(isLf!=null&&!isLf.equals(""))
			cb_lf.setChecked(isLf.equals("Y")?true:false);
		if (model == null) {
			model = new DictModel(this);
		}
		// Registers before the seven requests so each category response reaches OnMessageResponse.
		model.addResponseListener(this);
		model.getType(DictModel.WAREHOUSETYPE);
		model.getType(DictModel.SHELFTYPE);
		model.getType(DictModel.STRUCTURETYPE);
		model.getType(DictModel.BUSINESS);
		model.getType(DictModel.EQUIPMENT);
		model.getType(DictModel.FIREEQUIPMENT);
		model.getType(DictModel.MANAGERS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.submit_btn:
			Intent it = new Intent();
			it.putExtra("name", getName());
			// The checkbox is always sent back as "Y" or "N", whatever value came in.
			it.putExtra("isLf", cb_lf.isChecked()?"Y":"N");
			// Each category gets its own comma-joined key string; a category with nothing ticked
			// gives "".
			it.putExtra("warehouseType", getKey(warehouseTypes));
			it.putExtra("shelfType", getKey(shelfTypes));
			it.putExtra("structureType", getKey(structureTypes));
			it.putExtra("business", getKey(businesss));
			it.putExtra("equipment", getKey(equipments));
			it.putExtra("fireEquipment", getKey(fireEquipments));
			it.putExtra("manager", getKey(managers));
			setResult(RESULT_OK, it);
			finish();
		default:
			break;
		}
	}

	/**
	 * Joins the key of each selected Dict with commas, with no trailing comma; the flag skips the
	 * separator before the first entry. A null or empty list gives "". Example: keys A and B give
	 * "A,B".
	 */
	private String getKey(List<Dict> list) {
		if(list==null||list.size()==0)
			return "";
		StringBuilder result = new StringBuilder();
		boolean flag = false;
		for (Dict object : list) {
			if(flag)
				result.append(",");
			else
				flag = true;
	        result.append(object.key);
		}
		return result.toString();
	}
	
	/**
	 * Joins the labels of all seven lists, in a fixed order, into one string. The single flag is
	 * shared across the loops, so commas only separate items, even across categories. Warehouse
	 * labels X and Y plus manager label Z give "X,Y,Z"; no selection gives "".
	 */
	private String getName(){
		StringBuilder result = new StringBuilder();
		boolean flag = false;
		for (Dict object : warehouseTypes) {
			if(flag)
			    result.append(",");
			else
				flag = true;
		    result.append(object.label);
		}
		for (Dict object : shelfTypes) {
			if(flag)
			    result.append(",");
			else
				flag = true;
		    result.append(object.label);
		}
		for (Dict object : structureTypes) {
			if(flag)
			    result.append(",");
			else
				flag = true;
		    result.append(object.label);
		}
		for (Dict object : businesss) {
			if(flag)
			    result.append(",");
			else
				flag = true;
		    result.append(object.label);
		}
		for (Dict object : equipments) {
			if(flag)
			    result.append(",");
			else
				flag = true;
		    result.append(object.label);
		}
		for (Dict object : fireEquipments) {
			if(flag)
			    result.append(",");
			else
				flag = true;
		    result.append(object.label);
		}
		for (Dict object : managers) {
			if(flag)
			    result.append(",");
			else
				flag = true;
		    result.append(object.label);
		}
		return result.toString();
	}
	
	@Override
	public void OnMessageResponse(final String url, Object object, AjaxStatus status) throws JSONException {
		// Each response object must be a List<Dict>, or the cast fails. One row is inflated per
		// entry.
		for (final Dict item : (List<Dict>)object) {
			View view = LayoutInflater.from(this).inflate(R.layout.dict_item, null);
			TextView name = (TextView)view.findViewById(R.id.tv_name);
			final CheckBox cb_type = (CheckBox)view.findViewById(R.id.cb_type);
			LinearLayout layout = (LinearLayout)view.findViewById(R.id.layout);
			name.setText(item.label);
			// Tapping anywhere on the row flips the box, which then runs the change listener
			// below.
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cb_type.setChecked(!cb_type.isChecked());
				}
			});
			cb_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The category is chosen from the URL captured from this response, so a row
					// only changes the list for its own category.
					if(isChecked){
						if(url.endsWith(DictModel.WAREHOUSETYPE))
						    warehouseTypes.add(item);
						if(url.endsWith(DictModel.SHELFTYPE))
						    shelfTypes.add(item);
						if(url.endsWith(DictModel.STRUCTURETYPE))
						    structureTypes.add(item);
						if(url.endsWith(DictModel.BUSINESS))
						    businesss.add(item);
						if(url.endsWith(DictModel.EQUIPMENT))
						    equipments.add(item);
						if(url.endsWith(DictModel.FIREEQUIPMENT))
						    fireEquipments.add(item);
						if(url.endsWith(DictModel.MANAGERS))
						    managers.add(item);
					}else{
						if(url.endsWith(DictModel.WAREHOUSETYPE))
						    warehouseTypes.remove(item);
						if(url.endsWith(DictModel.SHELFTYPE))
						    shelfTypes.remove(item);
						if(url.endsWith(DictModel.STRUCTURETYPE))
						    structureTypes.remove(item);
						if(url.endsWith(DictModel.BUSINESS))
						    businesss.remove(item);
						if(url.endsWith(DictModel.EQUIPMENT))
						    equipments.remove(item);
						if(url.endsWith(DictModel.FIREEQUIPMENT))
						    fireEquipments.remove(item);
						if(url.endsWith(DictModel.MANAGERS))
						    managers.remove(item);
					}
				}
			});
			// The change listener is set above, before this pre-check. Pre-ticking an entry found
			// in the incoming keys therefore also adds it to the selection list, so an unchanged
			// selection is returned as it came in.
			if(url.endsWith(DictModel.WAREHOUSETYPE)){
				if(isCheck(item.key,type))
					cb_type.setChecked(true);
				lay_whtype.addView(view);
			}
			if(url.endsWith(DictModel.SHELFTYPE)){
				if(isCheck(item.key,shelfType))
					cb_type.setChecked(true);
				lay_shelftype.addView(view);
			}
			if(url.endsWith(DictModel.STRUCTURETYPE)){
				if(isCheck(item.key,structureType))
					cb_type.setChecked(true);
				lay_structureType.addView(view);
			}
			if(url.endsWith(DictModel.BUSINESS)){
				if(isCheck(item.key,business))
					cb_type.setChecked(true);
				lay_business.addView(view);
			}
			if(url.endsWith(DictModel.EQUIPMENT)){
				if(isCheck(item.key,equipment))
					cb_type.setChecked(true);
				lay_equipment.addView(view);
			}
			if(url.endsWith(DictModel.FIREEQUIPMENT)){
				if(isCheck(item.key,fireEquipment))
					cb_type.setChecked(true);
				lay_fireEquipment.addView(view);
			}
			if(url.endsWith(DictModel.MANAGERS)){
				if(isCheck(item.key,manager))
					cb_type.setChecked(true);
				lay_managers.addView(view);
			}
		}
	}
	
	/**
	 * Splits the incoming keys on commas and matches each exactly, so key "1" is not found in
	 * "11,12" but is found in "11,1". Null or empty keys give false.
	 */
	public Boolean isCheck(String key,String keys){
		if(keys==null||keys.equals(""))
			return false;
		String[] result = keys.split(",");
		for (String object : result) {
			if(key.equals(object))
				return true;
		}
		return false;
	}
}
