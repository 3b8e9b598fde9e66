/*
 * Sends bidding and goods-source requests through the inherited aq handle and passes successful
 * replies to the base listener hook. Each public method builds a BeeCallback, sets its endpoint,
 * response type and params, then runs it with aq while showing pd as progress. A reply first goes
 * to the base callback, then is parsed into responseStatus, and OnMessageResponse fires only when
 * that status reports success. getSourceOfGoodsItemViews also fills the private list and replaces
 * page, clearing the list when pageIndex is 1 so that later pages append.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.PublishBidding;
import cn.melrinor.llmj.protocol.PublishBiddingReq;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishBiddingModel extends BaseModel {
	public PAGE page = new PAGE();
	/**
	 * Private, so callers see the gathered items only through the list that
	 * getSourceOfGoodsItemViews passes to OnMessageResponse.
	 */
	private List<PublishBidding> list = new ArrayList<PublishBidding>();
	/**
	 * Replaced each time a non-null reply is parsed, so with overlapping requests it reflects
	 * whichever reply arrived last.
	 */
	public STATUS responseStatus;
	
	public PublishBiddingModel(Context context) {
		super(context);
	}
	
	/**
	 * 抢单接口
	 * @param publishBiddingReq
	 */
	public void publishBidding(PublishBiddingReq publishBiddingReq) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				PublishBiddingModel.this.callback(url, jo, status);
				// A null body means no JSON was received; the base callback above has already run,
				// and the listener is not notified.
				if (jo == null)
					return;
				try {
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					// A reply whose status is not successful stops here, with only responseStatus
					// updated.
					if (responseStatus.result) {
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		cb.url(ProtocolConst.publishBidding)
		.type(JSONObject.class).params(publishBiddingReq.toParms());
		aq.progress(pd).ajax(cb);
	}
	
	/**
	 * Follows the same reply flow as publishBidding, but sends the request's own params map to the
	 * saveBidding endpoint.
	 */
	public void saveBidding(PublishBiddingReq publishBiddingReq) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				PublishBiddingModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		cb.url(ProtocolConst.saveBidding)
		.type(JSONObject.class).params(publishBiddingReq.toParms());
		aq.progress(pd).ajax(cb);
	}
	
	/**
	 * @param isPublish
	 */
	public void getSourceOfGoodsItemViews(String isPublish) {
		final BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				PublishBiddingModel.this.callback(url, jo, status);
				Log.i("PublishBiddingModel", String.valueOf(jo));
				try {
					if (jo == null) {
						return;
					}
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						// Page 1 starts a fresh list and any other index appends, so two pages of
						// 10 items leave 20 entries.
						if (pageIndex == 1) {
							list.clear();
						}
						JSONObject joData = jo.optJSONObject("data");
						if (joData != null) {
							// page is replaced from data.page while list keeps growing, so page
							// describes only the most recent page fetched.
							page = PAGE.fromJson(joData.optJSONObject("page"));
							JSONArray arrLists = joData.optJSONArray("list");
							if (arrLists != null && arrLists.length() > 0) {
								for (int i = 0; i < arrLists.length(); i++) {
									JSONObject joTemp = arrLists
											.optJSONObject(i);
									PublishBidding selection = PublishBidding
											.fromJson(joTemp);
									list.add(selection);
								}
							}
						}
						// Passes the gathered list rather than the raw JSON. It fires even when
						// data or its list was absent, so an empty page-1 reply still reaches the
						// listener with an empty list.
						OnMessageResponse(url, list, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// These go into the inherited params map, unlike publishBidding. The creator is the
		// current user id from the application options, and the paging values come from the
		// inherited pageIndex and pageSize.
		params.put("condition.creator", String.valueOf(MyApplication.option.getUserId()));
		params.put("condition.pageIndex", pageIndex);
		params.put("condition.pageSize", pageSize);
		params.put("condition.isPublish", isPublish);
		cb.url(ProtocolConst.getSourceOfGoodsItemViews).type(JSONObject.class)
				.params(params);
		aq.progress(pd).ajax(cb);
	}
	
	/**
	 * 删除抢货源
	 * @param id
	 */
	public void deleteSourceOfGoodsItemView (String id) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				PublishBiddingModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try {
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result) {
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// The modifier id and code identify the current user, and the id to delete is sent as
		// eoobIdStr.
		params.put("condition.modifier", MyApplication.option.getUserId() + "");
		params.put("condition.modifyName", MyApplication.option.getUserCode());
		params.put("condition.eoobIdStr", id);
		cb.url(ProtocolConst.deleteSourceOfGoodsItemView)
			.type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}

}
