/*
 * Pages through a user's contacts of one name type and saves contacts. getContactPage sends the
 * inherited pageIndex and pageSize along with the user id. Replies fill page and list, with page 1
 * replacing the list and later pages appending to it. saveContact shows a toast with the outcome
 * and notifies listeners only on success.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.view.Gravity;

import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.protocol.ContactInfo;
import cn.melrinor.llmj.protocol.ContactPage;
import cn.melrinor.llmj.protocol.ContactReq;
import cn.melrinor.llmj.protocol.PAGE;
import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.view.ToastView;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsContactModel extends BaseModel {
	public STATUS responseStatus;
	public GoodsContactModel(Context context) {
		super(context);
	}

	public PAGE page = new PAGE();
	/**
	 * Accumulates contacts across pages until a page-1 reply clears it.
	 */
	public List<ContactInfo> list = new ArrayList<ContactInfo>();

	public void getContactPage(final String nameType) {
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				GoodsContactModel.this.callback(url, jo, status);
				try {
					if(jo!=null){
						responseStatus = STATUS.fromJson(jo);
						if(responseStatus.result){
							// pageIndex is read when the reply arrives, not when the request was
							// sent, so changing it while a request is pending changes whether the
							// list is cleared.
							if(pageIndex==1){
								list.clear();
							}
							JSONObject jsonObject = jo.optJSONObject("data");
							// Without a data object, page keeps its old value and nothing is
							// added, yet listeners are still notified.
							if(jsonObject!=null){
								page = PAGE.fromJson(jsonObject.optJSONObject("page"));
								JSONArray jArray=jsonObject.optJSONArray("list");
								if(jArray!=null&&jArray.length()>0) {
									for (int i = 0; i < jArray.length(); i++) {// 遍历JSONArray
										JSONObject items_ = jArray.optJSONObject(i); 
										ContactInfo item=ContactPage.fromJson(items_);
										list.add(item);
									}
								}
							}
							GoodsContactModel.this.OnMessageResponse(url, jo, status);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// The same keys are overwritten on every call, so the user id is read from
		// MyApplication.option at request time.
		params.put("condition.nameType", nameType);
		params.put("condition.userId", MyApplication.option.getUserId());
		params.put("condition.pageIndex", pageIndex);
		params.put("condition.pageSize", pageSize);
		cb.url(ProtocolConst.contactPage).type(JSONObject.class).params(params);
		aq.progress(mContext).ajax(cb);
	}
	public void saveContact(ContactReq req){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				GoodsContactModel.this.callback(url, jo, status);
				try {
					if(jo!=null){
						responseStatus = STATUS.fromJson(jo);
						ToastView tv=new ToastView(mContext);
						tv.setGravity(Gravity.CENTER, 0, 0);
						if(responseStatus.result){
							// A toast is shown for both outcomes, but only success reaches
							// listeners.
							tv.setText("保存成功");
							GoodsContactModel.this.OnMessageResponse(url, jo, status);
						}else {
							tv.setText("保存失败");
						}
						tv.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		cb.url(ProtocolConst.saveContact).type(JSONObject.class).params(req.toParms());
		aq.progress(pd).ajax(cb);
	}

}
