/*
 * Queries one office's warehousing orders page by page, fetches a single order's details and
 * submits a new bill, all through aq with the pd progress indicator. Results go into public
 * fields: getStoragePage fills list and page, getDetails replaces detailsPage, and each parsed
 * reply replaces responseStatus. The caller sets officeId, status and optionally period before
 * paging, and orderId before getDetails. OnMessageResponse fires with the raw JSON only when the
 * reply's status reports success.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.DetailsPage;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.SendBillReq;
import cn.melrinor.llmj.protocol.WareHousingOrder;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageModel extends BaseModel{
	public String officeId,status,period;
	public PAGE page = new PAGE();
	public List<WareHousingOrder> list = new ArrayList<WareHousingOrder>();
	public Long orderId;
	/**
	 * Starts as an empty object rather than null, so readers get an empty detail before the first
	 * successful fetch replaces it.
	 */
	public DetailsPage detailsPage = new DetailsPage();
	public STATUS responseStatus;
	public StorageModel(Context context) {
		super(context);
	}
	
	public void getStoragePage(){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){ 
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				StorageModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
				try { 
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						// Page 1 replaces the list and later indexes append, so requesting pages 1
						// then 2 with 15 items each leaves 30 orders.
						if (pageIndex == 1)
							list.clear();
						JSONObject joData = jo.optJSONObject("data");
						if(joData!=null){
							page = PAGE.fromJson(joData.optJSONObject("page"));
							JSONArray arrLists = joData.optJSONArray("list");
							if(arrLists!=null&&arrLists.length()>0){
								for(int i=0;i<arrLists.length();i++){
									JSONObject joTemp = arrLists.optJSONObject(i);
									WareHousingOrder ship = WareHousingOrder.fromJson(joTemp);
									list.add(ship);
								}
							}
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					// Parse failures are only logged. Orders parsed before the failure remain in
					// list, and an error raised before OnMessageResponse skips the listener.
					Log.e("LinePageModel", e.getMessage());
				} 
			} 
		};
		params.put("condition.officeId", officeId);
		params.put("condition.pageIndex", pageIndex);
		params.put("condition.pageSize", pageSize);
		params.put("condition.orderStatus", status);
		// period is optional and is sent only when set.
		if(period != null){
			params.put("condition.period", period);
		}
		cb.url(ProtocolConst.storagePage).type(JSONObject.class).params(params); 
		aq.progress(pd).ajax(cb);
	}
	
	/**
	 * 获取托运单详情
	 */
	public void getDetails(){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				StorageModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
				try { 
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						JSONObject joData = jo.optJSONObject("data");
						detailsPage = DetailsPage.fromJson(joData);
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					Log.e("LinePageModel", e.getMessage());
				} 
			} 
		};
		// orderId is boxed, and the request sends whatever it holds as the id parameter.
		params.put("id", orderId);
		cb.url(ProtocolConst.getDetailsById).type(JSONObject.class).params(params); 
		aq.progress(pd).ajax(cb);
	}
	
	/**
	 * 开单
	 * @param sendBillReq 
	 */
	public void sendBill(SendBillReq sendBillReq) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				StorageModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
				try { 
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					Log.e("LinePageModel", e.getMessage());
				} 
			} 
		};
		// The bill's own map becomes params, so entries put into the earlier map are not part of
		// this request.
		params = sendBillReq.toParms();
		cb.url(ProtocolConst.sendBill).type(JSONObject.class).params(params); 
		aq.progress(pd).ajax(cb);
	}
}
