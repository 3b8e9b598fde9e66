/*
 * Holds the phone, password and verification code entered during registration and sends them in
 * three separate calls. The setters must run first: checkPhone and sendVC read only the phone,
 * while signUser reads all three. Each reply replaces responseStatus. The two flags are set from
 * the reply's result value only when the status reports success. checkPhone and sendVC run without
 * the pd progress indicator, while signUser shows it.
 */
package cn.melrinor.llmj.model;

import android.content.Context;
import android.util.Log;

import cn.melrinor.llmj.protocol.STATUS;
import cn.melrinor.llmj.protocol.UserPage;

import com.androidquery.callback.AjaxStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration steps: checkPhone, sendVC and signUser. The two checks build their query on the URL
 * from URL-encoded values; signUser posts its values as params.
 */
public class SignModel extends BaseModel{
	private String phoneString,passString,signCodeString;
	/**
	 * Boxed flags that start false and keep their previous value when a reply fails or cannot be
	 * parsed.
	 */
	public Boolean isUsable = false,isSenVC = false;
	public UserPage item;
	public STATUS responseStatus;
	public SignModel(Context context) {
		super(context);
	}
	public String getPhoneString() {
		return phoneString;
	}
	public void setPhoneString(String phoneString) {
		this.phoneString = phoneString;
	}
	public String getPassString() {
		return passString;
	}
	public void setPassString(String passString) {
		this.passString = passString;
	}
	public void setSignCodeString(String signCodeString) {
		this.signCodeString = signCodeString;
	}
	public void checkPhone(){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){ 
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				SignModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						// getBoolean throws if result is missing or not a boolean, which skips the
						// listener and leaves isUsable unchanged.
						isUsable = jo.getBoolean("result");
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}};
		// No params are attached; the only input is the encoded phone appended to the checkUser
		// string.
		cb.url(ProtocolConst.checkUser+encode(phoneString)).type(JSONObject.class); 
		aq.ajax(cb);
	}
	
	public void sendVC(){
		BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){ 
			public void callback(String url, JSONObject jo, AjaxStatus status) { 
				SignModel.this.callback(url, jo, status); 
				if (jo == null)
					return;
				try {
					responseStatus = STATUS.fromJson(jo);
					if(responseStatus.result){
						// Set only after a successful status, from the same result key that
						// checkPhone reads, and left unchanged if that key cannot be read as a
						// boolean.
						isSenVC = jo.getBoolean("result");
						OnMessageResponse(url, jo, status);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}};
		cb.url(ProtocolConst.sendVC+encode(phoneString)).type(JSONObject.class); 
		aq.ajax(cb);
	}
	
	public void signUser(){
	  BeeCallback<JSONObject> cb = new BeeCallback<JSONObject>(){ 
	    public void callback(String url, JSONObject jo, AjaxStatus status) { 
	      SignModel.this.callback(url, jo, status); 
	      if (jo == null)
	        return;
	      try {
	        Log.v("signUser", jo.toString());
	        responseStatus = STATUS.fromJson(jo);
	        if(responseStatus.result){
	          OnMessageResponse(url, jo, status);
	        }
	      } catch (JSONException e) {
	        e.printStackTrace();
	      } 
	    }};
	  // Sent in the POST body, so the password stays out of the URL and the logs that keep it.
	  params.put("condition.userCode", phoneString);
	  params.put("condition.password", passString);
	  params.put("condition.verifyCode", signCodeString);
	  cb.url(ProtocolConst.register).type(JSONObject.class).params(params); 
	  aq.progress(pd).ajax(cb);
	}
	
	/**
	 * String.valueOf turns a null value into the text "null" before encoding, so an unset phone is
	 * sent as that word rather than failing. Every Java platform must support UTF-8, so the catch
	 * is not expected to run.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	

}
