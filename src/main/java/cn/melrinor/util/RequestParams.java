package cn.melrinor.util;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ordered key -> label set of the checked entries of a multi-select list.
 */
public class RequestParams {
	private Map<String, String> map = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		map.put(key, value);
	}

	public void remove(String key) {
		map.remove(key);
	}

	/** The keys, comma-joined in insertion order. */
	public String toKey() {
		return TextUtils.join(",", map.keySet());
	}

	/** The labels, comma-joined in insertion order. */
	public String toValues() {
		return TextUtils.join(",", map.values());
	}
}
