/*
 * Sends warehouse-demand requests to search, browse, view, update, release and delete demands,
 * each through aq with the progress dialog pd. Each callback hands the reply to the inherited
 * callback, parses STATUS into responseStatus, and only on a true result updates model state and
 * calls OnMessageResponse. The two paged queries share page and list: a page-1 request empties
 * list, and later pages append to it. The detail and delete calls parse "data" into detial and
 * pass that object to the listener instead of the raw JSON.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.WarehouseDemand;
import cn.melrinor.llmj.protocol.WarehouseDemandExplorerReq;
import cn.melrinor.llmj.protocol.WarehouseDemandReq;
import cn.melrinor.llmj.protocol.WarehouseDemandSearchReq;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WarehouseDemandModel extends BaseModel {

	/**
	 * Paging info from the latest successful paged query; both the search and the browse overwrite
	 * it.
	 */
	public PAGE page = new PAGE();
	/**
	 * Rows from both paged queries build up here, and a page-1 request from either one clears it.
	 */
	public List<WarehouseDemand> list = new ArrayList<WarehouseDemand>();

	public STATUS responseStatus;
	/**
	 * Private with no getter here; listeners receive it as the response object instead.
	 */
	private WarehouseDemand detial = new WarehouseDemand();

	public WarehouseDemandModel(Context c) {
		super(c);
	}

	/**
	 * 搜索需求
	 * 
	 * @param req
	 */
	public void warehouseDemandSearch(
			final WarehouseDemandSearchReq req) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WarehouseDemandModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						// A first page starts a fresh list, e.g. page 1 with 10 rows leaves 10
						// items, then page 2 with 10 more leaves 20.
						if (req.getPageIndex() == 1) {
							list.clear();
						}

						JSONObject jsonObject = jo.optJSONObject("data");
						// Without a "data" object, page and list stay as they were, but listeners
						// are still notified.
						if (null != jsonObject) {
							page = PAGE.fromJson(jsonObject
									.optJSONObject("page"));
							JSONArray array = jsonObject.optJSONArray("list");
							if (null != array && array.length() > 0) {

								for (int i = 0; i < array.length(); i++) {
									// jsonObject is reused for each array element, so after the
									// loop it no longer refers to "data".
									jsonObject = array.optJSONObject(i);

									WarehouseDemand item = WarehouseDemand.fromJson(jsonObject);
									list.add(item);
								}
							}
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					Log.e("WarehouseModel", e.getMessage());
				}
			}
		};
		cb.url(ProtocolConst.warehouseDemandSearch).type(JSONObject.class)
				.params(req.toParms());

		aq.progress(pd).ajax(cb);
	}

	/**
	 * 查询需求详情数据
	 */
	public void getDetailInfo(long wadeId) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WarehouseDemandModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				Log.i("WarehouseDemandModel", jo.toString());
				try {
					responseStatus = STATUS.fromJson(jo);

					if (responseStatus.result) {
						JSONObject jsonObject = jo.optJSONObject("data");
						// optJSONObject yields null when "data" is absent, and that null is passed
						// to WarehouseDemand.fromJson.
						detial = WarehouseDemand.fromJson(jsonObject);
						// Unlike the list queries, the listener gets the parsed WarehouseDemand
						// rather than jo.
						OnMessageResponse(url, detial, status);
					}
				} catch (JSONException e) {
					Log.e("WarehouseDemandModel", e.getMessage());
				}
			}
		};
		// Uses the plain key "id" on the inherited params map, unlike the condition-prefixed keys
		// used elsewhere.
		params.put("id", wadeId);
		cb.url(ProtocolConst.getDetailInfo).type(JSONObject.class).params(params);

		aq.progress(pd).ajax(cb);
	}

	/**
	 * 浏览需求信息
	 * 
	 * @param req
	 *            检索条件
	 */
	public void queryWHN(final WarehouseDemandExplorerReq req) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WarehouseDemandModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						// Same page-1 reset as the search, acting on the same shared list.
						if (req.getPageIndex() == 1) {
							list.clear();
						}

						JSONObject jsonObject = jo.optJSONObject("data");
						if (null != jsonObject) {
							page = PAGE.fromJson(jsonObject
									.optJSONObject("page"));
							JSONArray array = jsonObject.optJSONArray("list");
							if (null != array && array.length() > 0) {

								for (int i = 0; i < array.length(); i++) {
									jsonObject = array.optJSONObject(i);

									WarehouseDemand item = WarehouseDemand.fromJson(jsonObject);
									list.add(item);
								}
							}
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					Log.e("WarehouseModel", e.getMessage());
				}
			}
		};
		// All browse parameters, including the page index checked above, come from req.toParms().
		cb.url(ProtocolConst.explorerWHN).type(JSONObject.class).params(req.toParms());

		aq.progress(pd).ajax(cb);
	}

	/**
	 * 更新需求信息
	 * 
	 * @param req
	 *            需求信息
	 */
	public void updateWHN(WarehouseDemandReq req) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WarehouseDemandModel.this.callback(url, jo, status);
				if (jo == null)
					return;

				try {
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					Log.e("WarehouseModel", e.getMessage());
				}
			}
		};
		// Update and release differ only in endpoint: both take every parameter from req.toParms()
		// and notify with the raw jo.
		cb.url(ProtocolConst.WHNUpdate).type(JSONObject.class)
				.params(req.toParms());

		aq.progress(pd).ajax(cb);
	}

	/**
	 * 发布需求信息
	 * 
	 * @param req
	 *            需求信息
	 */
	public void releaseWHN(WarehouseDemandReq req) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WarehouseDemandModel.this.callback(url, jo, status);
				if (jo == null)
					return;

				try {
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					Log.e("WarehouseModel", e.getMessage());
				}
			}
		};
		cb.url(ProtocolConst.WHNRelease).type(JSONObject.class)
				.params(req.toParms());

		aq.progress(pd).ajax(cb);
	}
	/**
	 * 删除需求信息
	 */
	public void deleteWarehouseDemand(long wadeId) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WarehouseDemandModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						// Deletion also parses "data" into detial and passes it to the listener,
						// as getDetailInfo does.
						JSONObject jsonObject = jo.optJSONObject("data");
						detial = WarehouseDemand.fromJson(jsonObject);
						OnMessageResponse(url, detial, status);
					}
				} catch (JSONException e) {
					Log.e("WarehouseDemandModel", e.getMessage());
				}
			}
		};
		// The id goes out as a string, with the current user's id and code as the modifier fields.
		params.put("condition.wadeIdStr", String.valueOf(wadeId));
		params.put("condition.modifier",
				String.valueOf(MyApplication.option.getUserId()));
		params.put("condition.modifyName",
				MyApplication.option.getUserCode());
		cb.url(ProtocolConst.deleteWarehouseDemand).type(JSONObject.class).params(params);

		aq.progress(pd).ajax(cb);
	}

}
