/*
 * Wraps the order endpoints: a paged order list, one order's detail, and the quote, pickup and
 * delivery operations. Each method queues an asynchronous request, and its callback parses STATUS,
 * updates fields only on a true result, then calls OnMessageResponse. The three operations replace
 * the inherited params map with their request's parameters. getOrderDetail adds eoorId to whatever
 * map is current, so calls on one instance share that map in call order.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.DeliveryOperationReq;
import cn.melrinor.llmj.protocol.OfferSaveReq;
import cn.melrinor.llmj.protocol.OrderDetailPage;
import cn.melrinor.llmj.protocol.OrderPage;
import cn.melrinor.llmj.protocol.OrderPageReq;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.TickUpOperationReq;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPageModel extends BaseModel
{
	public int orderstatus;
	public String period;
	public String type;
	/**
	 * Must be set before getOrderDetail, because it is read when the request is built.
	 */
	public Long eoorId;
	public PAGE page = new PAGE();
	public List<OrderPage> list = new ArrayList<OrderPage>();
	public OrderDetailPage orderDetailPage = new OrderDetailPage();

	public STATUS responseStatus = null;

	public OrderPageModel(Context mContext)
	{
		super(mContext);
	}

	// 订单列表页面
	public void getOrderListPage(final OrderPageReq req)
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				OrderPageModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try
				{
					responseStatus = STATUS.fromJson(jo);
					Log.v("jo", jo.toString());
					if (responseStatus.result)
					{
						// req is final so the callback can read it; its page index at response
						// time decides whether list starts over (page 1) or new orders are
						// appended.
						if (req.getPageIndex() == 1)
						{
							list.clear();
						}
						JSONObject jsonObject = jo.optJSONObject("data");
						if (jsonObject != null)
						{
							// The page and list blocks are read only when data is present; a
							// missing data object leaves both unchanged.
							page = PAGE.fromJson(jsonObject.optJSONObject("page"));
							JSONArray array = jsonObject.optJSONArray("list");
							if (array != null && array.length() > 0)
							{
								for (int i = 0; i < array.length(); i++)
								{
									JSONObject json = array.optJSONObject(i);
									OrderPage item = OrderPage.fromJson(json);
									list.add(item);
								}
							}
						}
						// Dispatched on every true result, even when data or its list is missing.
						OnMessageResponse(url, jo, status);
					}
				}
				catch (JSONException e)
				{
					Log.e("LinePageModel", e.getMessage());
				}
			}
		};
		// The list request sends req.toParms() directly and leaves the shared params field
		// untouched.
		cb.url(ProtocolConst.findOrderList).type(JSONObject.class).params(req.toParms());
		aq.progress(pd).ajax(cb);
	}

	// 订单详情
	public void getOrderDetail()
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				OrderPageModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try
				{
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result)
					{
						orderDetailPage = OrderDetailPage.fromJson(jo.optJSONObject("data"));
						OnMessageResponse(url, jo, status);
					}
				}
				catch (JSONException e)
				{
					Log.e("LinePageModel", e.getMessage());
				}
			}
		};
		// Put into the current params map; if an operation method ran earlier on this instance,
		// that map is the one its request produced, so those keys are sent as well.
		params.put("eoorId", eoorId);
		cb.url(ProtocolConst.getOrderDetailPage).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}

	// 报价
	public void offerSave(final OfferSaveReq req)
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				OrderPageModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try
				{
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result)
					{
						// No data is parsed here; listeners only learn that the result was true.
						OnMessageResponse(url, jo, status);
					}
				}
				catch (JSONException e)
				{
					Log.e("LinePageModel", e.getMessage());
				}
			}
		};
		// Replaces the shared params field, so a later getOrderDetail on this instance adds eoorId
		// to this map.
		params = req.toParms();
		cb.url(ProtocolConst.offerSave).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}

	// 提货
	public void tickUpOperation(TickUpOperationReq req)
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				OrderPageModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try
				{
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result)
					{
						OnMessageResponse(url, jo, status);
					}
				}
				catch (JSONException e)
				{
					Log.e("LinePageModel", e.getMessage());
				}
			}
		};
		params = req.toParms();
		cb.url(ProtocolConst.tickUpOperation).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}

	// 发货
	public void deliveryOperation(DeliveryOperationReq req)
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				OrderPageModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				try
				{
					Log.v("jo", jo.toString());
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result)
					{
						OnMessageResponse(url, jo, status);
					}
				}
				catch (JSONException e)
				{
					Log.e("LinePageModel", e.getMessage());
				}
			}
		};
		params = req.toParms();
		cb.url(ProtocolConst.deliveryOperation).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
}
