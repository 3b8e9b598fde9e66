package cn.melrinor.llmj.model;

import cn.melrinor.AppConfig;
import cn.melrinor.llmj.BuildConfig;

import com.androidquery.callback.AjaxCallback;

/**
 * Sends a ProtocolConst path to the server; the url handed back still ends with that path.
 */
public class BeeCallback<T> extends AjaxCallback<T> {
	@Override
	public BeeCallback<T> url(String url) {
		String root = BuildConfig.DEBUG ? AppConfig.SERVER_DEVELOPMENT : AppConfig.SERVER_PRODUCTION;
		super.url(AppConfig.server(root) + url);
		return this;
	}
}
