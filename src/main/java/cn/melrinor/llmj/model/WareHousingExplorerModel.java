/*
 * Fetches warehouse items for one office page by page and keeps them in public fields that the
 * caller reads after OnMessageResponse. Set officeId and status, plus the inherited paging values,
 * before calling queryWarehouseItem. The reply fills list and replaces page and responseStatus.
 * The listener is notified with the raw JSON only when the status reports success.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.Warehousing;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WareHousingExplorerModel extends BaseModel {
	public Long officeId;
	public double volume;
	/**
	 * Defaults to an empty string, so an unset filter is sent as an empty value rather than null.
	 */
	public String status = "";
	public PAGE page = new PAGE();
	public List<Warehousing> list = new ArrayList<Warehousing>();
	public STATUS responseStatus;

	public WareHousingExplorerModel(Context context) {
		super(context);
	}

	public void queryWarehouseItem() {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				WareHousingExplorerModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				Log.i("queryWarehouseItem", jo.toString());
				try {
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						// Page 1 clears earlier items and other indexes append, so the list holds
						// everything fetched since the last page-1 request.
						if (pageIndex == 1) {
							list.clear();
						}
						JSONObject joData = jo.optJSONObject("data");
						if (joData != null) {
							page = PAGE.fromJson(joData.optJSONObject("page"));
							JSONArray arrLists = joData.optJSONArray("list");
							if (arrLists != null && arrLists.length() > 0) {
								for (int i = 0; i < arrLists.length(); i++) {
									JSONObject joTemp = arrLists
											.optJSONObject(i);
									Warehousing warehousing = Warehousing
											.fromJson(joTemp);
									list.add(warehousing);
								}
							}
						}
						// Fires even when data or its list was missing, so a successful empty page
						// still reaches the listener.
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					// JSON errors are only logged. Items parsed before the error stay in list, and
					// an error raised before OnMessageResponse skips the listener.
					Log.e("WarehouseModel", e.getMessage());
				}
			}
		};
		params.put("condition.pageIndex", pageIndex);
		params.put("condition.pageSize", pageSize);
		params.put("condition.officeId", officeId);
		params.put("condition.status", status);
		cb.url(ProtocolConst.explorerWH).type(JSONObject.class)
				.params(params);
		aq.progress(pd).ajax(cb);
	}
	
}
