/*
 * Looks up one warehouse by warehouse id and office id and stores the parsed "data" object in
 * detial. Listeners are notified only when the reply's status result is true, and they receive the
 * findWarehouse endpoint constant as the url.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.Warehouse;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class WarehouseDetialModel extends BaseModel {

	public STATUS responseStatus;

	public Warehouse detial;

	public WarehouseDetialModel(Context c) {
		super(c);
	}

	/**
	 * 根据仓库ID和officeId查询仓库详情
	 * 
	 * @param cdwaId
	 *            仓库ID
	 * @param officeId
	 */
	public void findWarehouse(long cdwaId, String officeId) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WarehouseDetialModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				Log.i("findWarehouse", jo.toString());
				try {
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						JSONObject jsonObject = jo.optJSONObject("data");
						detial = Warehouse.fromJson(jsonObject);
						// The endpoint constant is passed instead of the callback's url argument.
						OnMessageResponse(ProtocolConst.findWarehouse, jo, status);
					}
				} catch (JSONException e) {
					// On a parse failure the stack trace is printed, no listener is called, and
					// responseStatus may still hold an earlier value.
					e.printStackTrace();
				}
			}
		};
		params.put("condition.cdwaId", cdwaId);
		params.put("condition.officeId", officeId);
		cb.url(ProtocolConst.findWarehouse).type(JSONObject.class).params(params);

		aq.progress(pd).ajax(cb);
	}

}
