/*
 * Sends a user code and password to the login path. When the server reports success, it parses the
 * data object into item and calls OnMessageResponse keyed by the login path constant. Failed
 * results, null responses and JSON errors dispatch nothing.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.UserInfo;
import cn.melrinor.llmj.protocol.UserPage;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

// 登陆
public class LoginModel extends BaseModel
{
	public STATUS responseStatus = null;
	public UserInfo item = null;

	public LoginModel(Context mContext)
	{
		super(mContext);
	}

	public void login(String userCode, String password)
	{
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>()
		{
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status)
			{
				LoginModel.this.callback(url, jo, status);
				if (jo == null)
					return;
				Log.i("LoginModel", jo.toString());
				try
				{
					responseStatus = STATUS.fromJson(jo);
					if (responseStatus.result)
					{
						// UserPage.fromJson builds the UserInfo from the response's data object.
						item = UserPage.fromJson(jo.optJSONObject("data"));
						OnMessageResponse(ProtocolConst.login, jo, status);
					}
				}
				catch (JSONException e)
				{
					Log.e("LoginModel", e.getMessage());
				}
			}
		};
		// Added to the inherited params map, which this method does not clear first.
		params.put("condition.userCode", userCode);
		params.put("condition.password", password);

		cb.url(ProtocolConst.login).type(JSONObject.class).params(params);
		aq.progress(pd).ajax(cb);
	}
}
