/*
 * Serves administrative-location entries for a level and parent code from the local store, and
 * requests the server only when the store has no matching rows. A downloaded array is written to
 * the store and the matching rows are read back. Both paths end in OnMessageResponse with the
 * locationPage path and the level.
 */
package cn.melrinor.llmj.model;

import android.content.Context;

import cn.melrinor.llmj.dao.Dao;
import cn.melrinor.llmj.dao.DaoImpl;
import cn.melrinor.llmj.protocol.LocationPage;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationPageModel extends BaseModel
{
	public STATUS responseStatus = null;
	public PAGE page = new PAGE();
	public List<LocationPage> list = new ArrayList<LocationPage>();
	private Dao dao = null;

	public LocationPageModel(Context mContext)
	{
		super(mContext);
		dao = new DaoImpl(mContext);
	}

	public void getLocationPage(final int level, final String parentCode)
	{
		list.clear();
		// The field now holds the store's result, which may be null or empty; either case triggers
		// the request.
		list = dao.getLocationPages(level, parentCode);
		if (list == null || list.size() == 0)
		{
			BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
			{
				@Override
				public void callback(String url, JSONObject jo, AjaxStatus status)
				{
					LocationPageModel.this.callback(url, jo, status);
					if (jo == null)
						return;
					try
					{
						responseStatus = STATUS.fromJson(jo);
						if (responseStatus.result)
						{
							JSONArray array = jo.optJSONArray("data");
							if (array != null && array.length() > 0)
							{
								list.clear();
								for (int i = 0; i < array.length(); i++)
								{
									JSONObject json = array.optJSONObject(i);
									LocationPage item = LocationPage.fromJson(json);
									list.add(item);
								}
								dao.instLocationPage(list);
								// The request sends no level or parent code, so rows are stored as
								// received and this re-read narrows them to the requested ones.
								list = dao.getLocationPages(level, parentCode);
								OnMessageResponse(ProtocolConst.locationPage, level, status);
							}
						}
					}
					catch (JSONException e)
					{
					}
				}
			};
			cb.url(ProtocolConst.locationPage).type(JSONObject.class);
			aq.progress(pd).ajax(cb);
		}
		else
		{
			try
			{
				// Served from the store, so no request ran and the status passed is null.
				OnMessageResponse(ProtocolConst.locationPage, level, null);
			}
			catch (JSONException e)
			{
			}
		}
	}

	public String getCode(int level, Long id)
	{
		return dao.getCode(level, id);
	}

}
