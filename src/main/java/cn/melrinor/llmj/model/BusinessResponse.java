/*
 * Receives a finished request's URL, parsed result and AJAX status from a model.
 */
package cn.melrinor.llmj.model;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public interface BusinessResponse {
	void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException;
}
