/*
 * Fetches one order's detail for the id in eoorId. On a true result, it replaces orderDetailPage
 * with the parsed data object and then calls OnMessageResponse. A null response, a false result or
 * a JSON error leaves orderDetailPage as it was.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.OrderDetailPage;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailModel extends BaseModel
{
	/**
	 * Must be set before getOrderDetail, because it is read when the request is built.
	 */
	public Long eoorId;
	public PAGE page = new PAGE();
	public OrderDetailPage orderDetailPage = new OrderDetailPage();

	public STATUS responseStatus = null;

	public OrderDetailModel(Context mContext)
	{
		super(mContext);
	}

	public void getOrderDetail()
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{

			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				OrderDetailModel.this.callback(url, jo, status);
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
		// This method does not clear params, so any keys already in the map go out with the
		// request too.
		params.put("eoorId", eoorId);
		cb.url(ProtocolConst.getOrderDetailPage).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
}
