/*
 * Pages through the current user's goods records and saves a goods record. getGoodsInfoPage sends
 * the user id with the inherited pageIndex and pageSize. It then fills page and list from the
 * reply's data object, replacing the list on page 1 and appending otherwise. saveGoods posts
 * goodsPageReq's parameters and notifies listeners only when the status reports success.
 */
package cn.melrinor.llmj.model;

import android.content.Context;

import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.protocol.GoodsInfo;
import cn.melrinor.llmj.protocol.GoodsPage;
import cn.melrinor.llmj.protocol.GoodsPageReq;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoModel extends BaseModel {
	public STATUS responseStatus;
	public GoodsInfoModel(Context context) {
		super(context);
	}
	
	public PAGE page = new PAGE();
	/**
	 * Grows by one entry per item of each successful page reply until a page-1 reply clears it.
	 */
	public List<GoodsInfo> list = new ArrayList<GoodsInfo>();
	
	
	public void getGoodsInfoPage() {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				GoodsInfoModel.this.callback(url, jo, status);
				try {
					if(jo!=null){
						responseStatus = STATUS.fromJson(jo);
						if(responseStatus.result){
							// Uses pageIndex as it stands when the reply arrives; with pageIndex
							// 2, ten items in a reply are appended after those already held.
							if(pageIndex==1){
								list.clear();
							}
							JSONObject jsonObject = jo.optJSONObject("data");
							// A reply without data still notifies listeners and leaves page
							// unchanged.
							if(jsonObject!=null){
								page = PAGE.fromJson(jsonObject.optJSONObject("page"));
								JSONArray jArray=jsonObject.optJSONArray("list");
								if(jArray!=null&&jArray.length()>0) {
									for (int i = 0; i < jArray.length(); i++) {// 遍历JSONArray
										JSONObject items_ = jArray.optJSONObject(i); 
										GoodsInfo item=GoodsPage.fromJson(items_);
										list.add(item);
									}
								}
							}
							GoodsInfoModel.this.OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// Overwrites the same keys on each call, so only the latest paging values are sent.
		params.put("condition.userId", MyApplication.option.getUserId());
		params.put("condition.pageIndex", pageIndex);
		params.put("condition.pageSize", pageSize);
		cb.url(ProtocolConst.goodsPage).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
	
	public void saveGoods(GoodsPageReq goodsPageReq){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				GoodsInfoModel.this.callback(url, jo, status);
				try {
					if(jo!=null){
						responseStatus = STATUS.fromJson(jo);
						if(responseStatus.result){
							GoodsInfoModel.this.OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		cb.url(ProtocolConst.saveGoods).type(JSONObject.class).params(goodsPageReq.toParms());
		aq.progress(pd).ajax(cb);
	}
	
}
