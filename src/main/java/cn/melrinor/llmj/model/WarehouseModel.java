/*
 * Pages through warehouses that match a QueryWarehouseReq, keeping the rows in list and the paging
 * info in page. A page-1 request clears list before new rows are added, and later pages append.
 * Listeners are called only when the reply's status result is true, after both fields are updated.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.QueryWarehouseReq;
import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.Warehouse;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 仓库Model
 */
public class WarehouseModel extends BaseModel {

	/**
	 * Replaced with the paging info from each successful reply.
	 */
	public PAGE page = new PAGE();

	public List<Warehouse> list = new ArrayList<Warehouse>();

	public STATUS responseStatus;

	public String address;
	public double volume;
	public String warehousetype = "";
	public String shelftype = "";

	public WarehouseModel(Context c) {
		super(c);
		address = "";
		warehousetype = "";
		shelftype = "";
	}

	/**
	 * 获取仓库信息
	 * 
	 * @param req
	 *            检索条件
	 */
	public void queryWarehouse(final QueryWarehouseReq req) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WarehouseModel.this.callback(url, jo, status);
				if (jo == null)
					return;

				Log.i("queryWarehouse", jo.toString());
				try {
					responseStatus = STATUS.fromJson(jo);

					if (responseStatus.result) {

						// Page 1 reloads instead of duplicating, e.g. pages 1 and 2 of 10 rows
						// give 20 items, and asking for page 1 again leaves 10.
						if (req.getPageIndex() == 1) {
							list.clear();
						}
						JSONObject jsonObject = jo.optJSONObject("data");
						page = PAGE.fromJson(jsonObject.optJSONObject("page"));

						JSONArray array = jsonObject.optJSONArray("list");
						if (null != array && array.length() > 0) {

							for (int i = 0; i < array.length(); i++) {
								// jsonObject is reused for each array element, so it no longer
								// refers to "data" after the loop.
								jsonObject = array.optJSONObject(i);

								Warehouse item = Warehouse.fromJson(jsonObject);
								list.add(item);
							}
						}

						// Listeners get ProtocolConst.queryWarehouse instead of the callback's url
						// argument.
						OnMessageResponse(ProtocolConst.queryWarehouse, jo, status);
					}
				} catch (JSONException e) {
					Log.e("WarehouseModel", e.getMessage());
				}
			};

		};
		cb.url(ProtocolConst.queryWarehouse).type(JSONObject.class).params(req.toParms());
		aq.progress(pd).ajax(cb);
	}

}
