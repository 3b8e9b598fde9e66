/*
 * Loads one user's consignment orders page by page and fetches a single order's details, storing
 * the results in public fields that the caller reads once OnMessageResponse fires. Callers set
 * userCode, status and, if needed, period before getShipperPage, and orderId before getDetails.
 * Both methods send through aq with the pd progress indicator. Paging appends to list unless
 * pageIndex is 1, and each successful reply replaces page.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.DetailsPage;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.ShipperPage;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShipperModel extends BaseModel{
	public PAGE page = new PAGE();
	public List<ShipperPage> list = new ArrayList<ShipperPage>();
	public String userCode;
	public String status;
	public DetailsPage detailsPage;
	/**
	 * Sent as the id parameter by getDetails, so it must be set before that call.
	 */
	public Long orderId;
	/**
	 * Optional filter that is added to the request only when it is non-null.
	 */
	public String period;
	public STATUS responseStatus;
	public ShipperModel(Context context) {
		super(context);
	}
	public void getShipperPage(){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				ShipperModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
				try { 
					responseStatus = STATUS.fromJson(jo);
					Log.v("jo", jo.toString());
					if(responseStatus.result){
						if (pageIndex == 1)
							list.clear();
						JSONObject joData = jo.optJSONObject("data");
						if(joData!=null){
							page = PAGE.fromJson(joData.optJSONObject("page"));
							JSONArray arrLists = joData.optJSONArray("list");
							if(arrLists!=null&&arrLists.length()>0){
								for(int i=0;i<arrLists.length();i++){
									JSONObject joTemp = arrLists.optJSONObject(i);
									ShipperPage ship = ShipperPage.fromJson(joTemp);
									list.add(ship);
								}
							}
						}
						// The listener receives the raw JSON and reads list and page from this
						// model's fields.
						OnMessageResponse(url, jo, status);
					}

				} catch (JSONException e) {
					// Parse errors are only logged. Items parsed before the failure stay in list,
					// and an error raised before OnMessageResponse skips the listener.
					Log.e("LinePageModel", e.getMessage());
				} 
			} 
		};
		params.put("condition.userCode", userCode);
		params.put("condition.pageIndex", pageIndex);
		params.put("condition.pageSize", pageSize);
		params.put("condition.orderStatus", status);
		if(period != null){
			params.put("condition.period", period);
		}
		cb.url(ProtocolConst.shipperPage).type(JSONObject.class).params(params); 
		aq.progress(pd).ajax(cb);
	}
	
	/**
	 * 获取托运单详情
	 */
	public void getDetails(){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				ShipperModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
				try { 
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						JSONObject joData = jo.optJSONObject("data");
						// detailsPage stays null until the first successful detail reply, so read
						// it only after the listener fires.
						detailsPage = DetailsPage.fromJson(joData);
						OnMessageResponse(url, jo, status);
					}

				} catch (JSONException e) {
					Log.e("LinePageModel", e.getMessage());
				} 
			} 
		};
		params.put("id", orderId);
		cb.url(ProtocolConst.getDetailsById).type(JSONObject.class).params(params); 
		aq.progress(pd).ajax(cb);
	}
}
