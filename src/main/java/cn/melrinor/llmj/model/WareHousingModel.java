/*
 * Sends four warehousing requests (save a storage record, fetch one record's details, delete a
 * record, submit a pre-order) through aq with the progress dialog pd. Each reply first goes to the
 * inherited callback, even when jo is null. Each callback then parses STATUS into responseStatus
 * and calls OnMessageResponse only when its result is true. Shared fields are set before that
 * notification, so listeners can read them at once. getWarehouseInfo also fills warehouseInfo from
 * the reply's "data" object.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.WareHousingOrder;
import cn.melrinor.llmj.protocol.WareHousingReq;
import cn.melrinor.llmj.protocol.Warehousing;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class WareHousingModel extends BaseModel {

	/**
	 * Status from the latest reply to any request in this model, overwritten by each callback that
	 * gets a JSON body; if STATUS.fromJson throws, it keeps its previous value.
	 */
	public STATUS responseStatus;

	/**
	 * Set only by getWarehouseInfo from the reply's "data" object; it stays null until a
	 * successful reply arrives.
	 */
	public Warehousing warehouseInfo;

	public WareHousingModel(Context c) {
		super(c);
	}

	public void storagesave(WareHousingReq req) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// The inherited handler runs before the null check, so it also sees requests that
				// returned no JSON.
				WareHousingModel.this.callback(url, jo, status);
				if (jo != null) {
					try {
						Log.v("jo", jo.toString());
						responseStatus = STATUS.fromJson(jo);
						// A false result or a JSONException leaves listeners uncalled.
						if (responseStatus.result) {
							OnMessageResponse(url, jo, status);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		};
		// Parameters come entirely from req.toParms(), not from the inherited params map that the
		// lookup and delete methods fill.
		cb.url(ProtocolConst.storagesave).type(JSONObject.class)
				.params(req.toParms());

		aq.progress(pd).ajax(cb);

	}

	/**
	 * 获取入库信息
	 */
	public void getWarehouseInfo(Long cdwaId) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WareHousingModel.this.callback(url, jo, status);
				if (jo == null)
					return;

				try {
					responseStatus = STATUS.fromJson(jo);
					Log.v("jo", jo.toString());
					if (responseStatus.result) {
						// optJSONObject yields null when "data" is absent or not an object, and
						// that null goes straight to Warehousing.fromJson.
						warehouseInfo = Warehousing.fromJson(jo
								.optJSONObject("data"));
						OnMessageResponse(url, jo, status);
					}

				} catch (JSONException e) {
					Log.e("WarehouseModel", e.getMessage());
				}
			};

		};
		// The id is put as a Long under the condition-prefixed key.
		params.put("condition.cdwaId", cdwaId);
		cb.url(ProtocolConst.getWareHousingDetail).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
	/**
	 * 删除入库信息
	 * @param id
	 */
	public void deletetWareHousing(long id) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WareHousingModel.this.callback(url, jo, status);
				if (jo == null)
					return;

				try {
					responseStatus = STATUS.fromJson(jo);
					Log.v("jo", jo.toString());
					if (responseStatus.result) {
						OnMessageResponse(url, jo, status);
					}

				} catch (JSONException e) {
					Log.e("WarehouseModel", e.getMessage());
				}
			};

		};
		// The id is sent as a string, with the current user's id and code from
		// MyApplication.option as the modifier fields.
		params.put("condition.cdwaIdStr", String.valueOf(id));
		params.put("condition.modifier",
				String.valueOf(MyApplication.option.getUserId()));
		params.put("condition.modifyName",
				MyApplication.option.getUserCode());
		cb.url(ProtocolConst.deletetWareHousing).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
	/**
	 * 入库预订单
	 * @param req
	 */
	public void warehouseOrder(WareHousingOrder req) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WareHousingModel.this.callback(url, jo, status);
				if (jo == null)
					return;

				try {
					responseStatus = STATUS.fromJson(jo);
					Log.v("jo", jo.toString());
					if (responseStatus.result) {
						OnMessageResponse(url, jo, status);
					}

				} catch (JSONException e) {
					Log.e("WarehouseModel", e.getMessage());
				}
			};
		};
		cb.url(ProtocolConst.warehouseOrder).type(JSONObject.class)
				.params(req.toParms());

		aq.progress(pd).ajax(cb);
	}
}
