/*
 * Fetches paged message lists and single message details, and deletes the messages held in list.
 * Each is one asynchronous request whose callback parses the STATUS. Only on a true result does it
 * update the fields and call OnMessageResponse with the url it received. Page 1 of getMessageList
 * replaces list, later pages append to it. deleteMessage sends the ids of every entry currently in
 * list.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.MessageInfo;
import cn.melrinor.llmj.protocol.MessagePage;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageModel extends BaseModel
{
	public PAGE page = new PAGE();
	public List<MessageInfo> list = new ArrayList<MessageInfo>();
	public MessageInfo messageInfo;
	public STATUS responseStatus = null;
	public String messageInfoPageURL;
	public String messageDeleteURL;
	public String messagePageURL;
	/**
	 * Set true once a delete request has been queued; nothing here sets it back.
	 */
	public Boolean isDelete = false;
	/**
	 * Read when the request URL is built and again when the response arrives, so changing it
	 * between the two changes whether list is cleared.
	 */
	public int pageIndex = 1;
	private int pageSize = 20;

	public MessageModel(Context mContext)
	{
		super(mContext);
	}

	public void getMessageList()
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				MessageModel.this.callback(url, jo, status);
				try
				{
					if (jo != null)
					{
						responseStatus = STATUS.fromJson(jo);
						if (responseStatus.result)
						{
							if (pageIndex == 1)
							{
								list.clear();
							}
							JSONObject jsonObject = jo.optJSONObject("data");
							// page is replaced by the server's paging block on every successful
							// response, later pages included.
							page = PAGE.fromJson(jsonObject.optJSONObject("page"));
							JSONArray array = jsonObject.optJSONArray("list");
							for (int i = 0; i < array.length(); i++)
							{
								JSONObject json = array.optJSONObject(i);
								MessageInfo item = MessagePage.fromJson(json);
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
		// Paging goes into the query string, not params; with pageIndex 2 this ends
		// "&condition.pageIndex=2&condition.pageSize=20", and pageSize stays 20 because nothing
		// here changes it.
		messagePageURL = ProtocolConst.messagePage + "?" + "condition.esusId=?" + "&condition.pageIndex=" + pageIndex + "&condition.pageSize=" + pageSize;
		cb.url(messagePageURL).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}

	public void getInfoPage(Long id)
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				MessageModel.this.callback(url, jo, status);
				if (jo != null)
				{
					Log.v("jo", jo.toString());
					try
					{
						responseStatus = STATUS.fromJson(jo);
						if (responseStatus.result)
						{
							JSONObject jsonObject = jo.optJSONObject("data");
							messageInfo = MessagePage.fromJson(jsonObject);
							OnMessageResponse(url, jo, status);
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}

				}
			}
		};
		// The id is joined into the query string by string concatenation, so a null Long yields
		// "id=null".
		messageInfoPageURL = ProtocolConst.messageInfoPage + "?" + "id=" + id;
		cb.url(messageInfoPageURL).type(JSONObject.class).params(params);
		aq.progress(mContext).ajax(cb);
	}

	public void deleteMessage()
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				MessageModel.this.callback(url, jo, status);
				if (jo != null)
				{
					Log.v("jo", jo.toString());
					try
					{
						responseStatus = STATUS.fromJson(jo);
						if (responseStatus.result)
						{
							OnMessageResponse(url, jo, status);
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}

				}
			}
		};
		// With an empty list no request is built and isDelete keeps its value; the callback object
		// is simply dropped.
		if (list != null && list.size() > 0)
		{
			StringBuffer result = new StringBuffer();
			boolean flag = false;
			for (MessageInfo object : list)
			{
				if (flag)
				{
					result.append(",");
				}
				else
				{
					flag = true;
				}
				// For ids 5 and 9 this gives "condition.ids=5,9".
				result.append(object.getEsmgId());
			}
			// Only the url carries the ids; no params map is attached to this request.
			messageDeleteURL = ProtocolConst.messageDelete + "?" + "condition.ids=" + result.toString();
			cb.url(messageDeleteURL).type(JSONObject.class);
			aq.progress(mContext).ajax(cb);
			// Set right after the request is queued and before any response, so it does not mean
			// the delete succeeded.
			isDelete = true;
			return;
		}
	}
}
