/*
 * Places an order by posting the request's parameters to the order endpoint. The reply is logged
 * and its status stored, and listeners are notified only on success.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.GoodsInfo;
import cn.melrinor.llmj.protocol.OrdersReq;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsModel extends BaseModel {
	public STATUS responseStatus;
	public PAGE page = new PAGE();
	public List<GoodsInfo> list = new ArrayList<GoodsInfo>();
	/**
	 * Declared here with a default of 20 per page; saveOrder itself sends none of these.
	 */
	public int pageIndex = 1;
	/**
	 * These two fields hide the inherited pageIndex and pageSize that other models send, so code
	 * in this class sees these copies.
	 */
	private int pageSize = 20;

	public GoodsModel(Context context) {
		super(context);
	}
	/**
	 * 下单
	 * @param req
	 */
	public void saveOrder(OrdersReq req) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				GoodsModel.this.callback(url, jo, status);
				try {
					if(jo!=null){
						Log.v("jo", jo.toString());
						responseStatus = STATUS.fromJson(jo);
						if(responseStatus.result){
							GoodsModel.this.OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// Replaces the inherited params reference with the order's own map, so values put there
		// earlier are not sent.
		params = req.toParms();
		cb.url(ProtocolConst.saveOrders).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
}
