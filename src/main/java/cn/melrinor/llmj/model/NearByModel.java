/*
 * Requests pickup points near a given address. On a true result with a non-empty data array, it
 * replaces list with the parsed entries and calls OnMessageResponse. An empty array leaves the
 * previous entries in list and dispatches nothing.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.NearBy;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearByModel extends BaseModel
{
	public STATUS responseStatus = null;
	public List<NearBy> list = new ArrayList<NearBy>();

	public NearByModel(Context mContext)
	{
		super(mContext);
	}

	public void nearBy(String address)
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				NearByModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				
				Log.e("nearby", jo.toString());
				try
				{
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result)
					{
						JSONArray array = jo.optJSONArray("data");
						if (array != null && array.length() > 0)
						{
							// Cleared here rather than before the request, so list never sits
							// empty while the request is pending.
							list.clear();
							for (int i = 0; i < array.length(); i++)
							{
								JSONObject json = array.optJSONObject(i);
								NearBy item = NearBy.fromJson(json);
								list.add(item);
							}
							OnMessageResponse(url, jo, status);
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		};
		// The address goes into the inherited params map as condition.address; the map is not
		// cleared here.
		params.put("condition.address", address);
		cb.url(ProtocolConst.nearBy).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
}
