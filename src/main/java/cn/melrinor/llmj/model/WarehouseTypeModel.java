package cn.melrinor.llmj.model;

import android.content.Context;

import cn.melrinor.llmj.protocol.WarehouseType;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the warehouse type dictionary (ProtocolConst.warehouseType) into types.
 */
public class WarehouseTypeModel extends BaseModel {
	/**
	 * Made once and filled in place on each successful reply, so an adapter built over it
	 * before the reply sees the rows.
	 */
	public List<WarehouseType> types = new ArrayList<WarehouseType>();

	public WarehouseTypeModel(Context context) {
		super(context);
	}

	/** Listeners get the request url (ending with ProtocolConst.warehouseType) and types. */
	public void getType() {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WarehouseTypeModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					if (STATUS.fromJson(jo).result) {
						JSONArray jArray = jo.optJSONArray("data");
						types.clear();
						for (int i = 0; jArray != null && i < jArray.length(); i++) {
							types.add(WarehouseType.fromJson(jArray.optJSONObject(i)));
						}
						WarehouseTypeModel.this.OnMessageResponse(url, types, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		cb.url(ProtocolConst.warehouseType).type(JSONObject.class);
		aq.progress(pd).ajax(cb);
	}
}
