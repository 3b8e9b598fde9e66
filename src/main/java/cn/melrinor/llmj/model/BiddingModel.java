/*
 * Sends bidding requests to the server through AQuery and keeps the parsed replies in public
 * fields for the caller. Every method builds a BeeCallback, fills the inherited params map, sets
 * the endpoint from ProtocolConst and starts the request with the progress dialog pd. Each reply
 * first goes to the base callback, and a null body stops there. Otherwise STATUS is parsed into
 * responseStatus, and only when its result is true does the method update its fields and call
 * OnMessageResponse so listeners can read the new state.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.SaveBiddingInfoReq;
import cn.melrinor.llmj.protocol.SourceOfGoodsPage;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BiddingModel extends BaseModel {
	public PAGE page = new PAGE();
	public List<SourceOfGoodsPage> list = new ArrayList<SourceOfGoodsPage>();
	/**
	 * Id of the item read by getBiddingDetails; set it before calling that method, as noBidding
	 * takes its own id instead.
	 */
	public Long eoobId;
	public SourceOfGoodsPage biddingInfo;
	public STATUS responseStatus;
	public BiddingModel(Context context) { 
		super(context);
	} 

	public void getBiddingList() {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				BiddingModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
                Log.i("getBiddingList", jo.toString());
				try {
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
					    // Page 1 starts a fresh list while later pages append: with 10 items per
					    // reply, page 1 leaves 10 entries and page 2 then 20.
					    if(pageIndex == 1){
					        list.clear();
					    }
						JSONObject jsonObject = jo.optJSONObject("data");
						if(jsonObject!=null){
							page = PAGE.fromJson(jsonObject.optJSONObject("page"));
							JSONArray array = jsonObject.optJSONArray("list");
							// An empty or missing list still counts as success: page is updated
							// and listeners are notified with no new items.
							if (array != null && array.length() > 0) {
								JSONObject json;
								SourceOfGoodsPage item;
								for (int i = 0; i < array.length(); i++) {
									json = array.optJSONObject(i);
									item = SourceOfGoodsPage.fromJson(json);
									list.add(item);
								}
							}
						}
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
				    Log.e("LinePageModel", e.getMessage());
				}
			}
		};

        // These keys go into the shared params map, so entries left there by an earlier request on
        // this model are sent as well.
        params.put("condition.pageIndex", pageIndex);
        params.put("condition.pageSize", pageSize);
        params.put("condition.officeId", String.valueOf(MyApplication.option.getOfficeId()));
		
		cb.url(ProtocolConst.getSourceOfGoodsItem).type(JSONObject.class)
				.params(params);
		aq.progress(pd).ajax(cb);
	}
	
	public void getBiddingDetails() {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				BiddingModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						biddingInfo = SourceOfGoodsPage.fromJson(jo.optJSONObject("data"));
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
				    Log.e("LinePageModel", e.getMessage());
				}
			}
		};

        // Sends the field eoobId, which is null unless the caller assigned it.
        params.put("eoobId", eoobId);
		cb.url(ProtocolConst.getBiddingDetail).type(JSONObject.class)
			.params(params);
		aq.progress(pd).ajax(cb);
	}
	
	public void saveBiddingInfo(SaveBiddingInfoReq saveBiddingInfoReq) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				BiddingModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
				    Log.e("LinePageModel", e.getMessage());
				}
			}
		};
		// Replaces the shared map with the one toParms builds, and later calls that add to params
		// start from it.
		params = saveBiddingInfoReq.toParms();
		cb.url(ProtocolConst.saveBiddingInfo).type(JSONObject.class)
			.params(params);
		aq.progress(pd).ajax(cb);
	}
	
	public void noBidding(Long eoobId) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				BiddingModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
				    Log.e("BiddingModel", e.getMessage());
				}
			}
		};
		// A fresh map means this request sends only the six condition fields below, taken from the
		// stored user and office options.
		params=new HashMap<String, Object>();
		params.put("condition.eoobId", eoobId);
		params.put("condition.userId", String.valueOf(MyApplication.option.getUserId()));
		params.put("condition.userName", MyApplication.option.getUserName());
		params.put("condition.officeId", String.valueOf(MyApplication.option.getOfficeId()));
		params.put("condition.officeCode", MyApplication.option.getOfficeCode());
		params.put("condition.officeName", MyApplication.option.getOfficeName());
		
		cb.url(ProtocolConst.noBidding).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
}
