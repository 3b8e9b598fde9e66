/*
 * Fetches one named dictionary from the server and turns its data array into Dict objects. The
 * chosen query string is appended to the dictionary endpoint, and on success the list goes to
 * OnMessageResponse keyed by that same query string.
 */
package cn.melrinor.llmj.model;

import android.content.Context;

import cn.melrinor.llmj.protocol.Dict;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DictModel extends BaseModel {
	public STATUS responseStatus;
	public DictModel(Context context) {
		super(context);
	}
	
	/**
	 * Each value is appended verbatim to ProtocolConst.getDict, hence the leading question mark;
	 * getType(SHIPPINGWAY) requests getDict + "?dictCode=ShippingWay".
	 */
	public static String WAREHOUSETYPE = "?dictCode=WarehouseType";
	public static String SHELFTYPE = "?dictCode=ShelfType";
	public static String STRUCTURETYPE = "?dictCode=StructureType";
	public static String BUSINESS = "?dictCode=BUSINESS";
	public static String EQUIPMENT = "?dictCode=Equipment";
	public static String FIREEQUIPMENT = "?dictCode=FireEquipment";
	public static String GOODSTYPE = "?dictCode=GoodsType";
	public static String MANAGERS = "?dictCode=MANAGERS";
	public static String GOODSTYPESUB = "?dictCode=GoodsTypeSub";
	public static String SHIPPINGWAY = "?dictCode=ShippingWay";
	
	public void getType(final String dictCode){
		
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				DictModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						JSONArray jArray=jo.optJSONArray("data");
						// A successful reply with no data array, or an empty one, notifies nobody.
						if(jArray==null||jArray.length()<=0)
						{
							return;
						}
						List<Dict> dictes=new ArrayList<Dict>();
						for (int i = 0; i < jArray.length(); i++) {// 遍历JSONArray
							JSONObject items_ = jArray.optJSONObject(i); 
							Dict dict=Dict.fromJson(items_);
							dictes.add(dict);
						}
						// Passes dictCode rather than url, plus the parsed list, so a listener can
						// tell which dictionary arrived.
						DictModel.this.OnMessageResponse(dictCode, dictes, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		String url=ProtocolConst.getDict+dictCode;
		cb.url(url).type(JSONObject.class);
		aq.progress(pd).ajax(cb);
	}
}
