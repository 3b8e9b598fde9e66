package cn.melrinor.llmj.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.STATUS;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the network models and of the protocol classes. A model keeps its Context, an AQuery,
 * the progress dialog, the request params shared by its calls, the paging state and its listeners.
 * Protocol classes use only the paging fields and toParms().
 */
public class BaseModel implements BusinessResponse {
	protected Context mContext;
	protected AQuery aq;
	protected ProgressDialog pd;
	protected Map<String, Object> params = new HashMap<String, Object>();
	protected int pageIndex = 1;
	protected int pageSize = 10;
	private List<BusinessResponse> listeners = new ArrayList<BusinessResponse>();

	public BaseModel() {
	}

	public BaseModel(Context context) {
		mContext = context;
		aq = new AQuery(context);
		pd = new ProgressDialog(context);
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void addResponseListener(BusinessResponse listener) {
		listeners.add(listener);
	}

	public void removeResponseListener(BusinessResponse listener) {
		listeners.remove(listener);
	}

	/** Hands a result on to every listener. */
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
		for (BusinessResponse listener : new ArrayList<BusinessResponse>(listeners)) {
			listener.OnMessageResponse(url, jo, status);
		}
	}

	/** Runs first on every reply: a failed request or a refused one is told to the user. */
	public void callback(String url, JSONObject jo, AjaxStatus status) {
		if (jo == null) {
			Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			STATUS s = STATUS.fromJson(jo);
			if (!s.result && s.msg.length() > 0) {
				Toast.makeText(mContext, s.msg, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
		}
	}

	public Map<String, Object> toParms() {
		return new HashMap<String, Object>();
	}
}
