/*
 * Image record with an id and a url, parsed by fromJson. A missing or JSON-null id becomes 0 and a
 * missing url becomes "", so parsed instances carry no nulls, while the setters can still store
 * any value.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Img extends BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private Long id;
	private String url;

	public static Img fromJson(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        Img item = new Img();
        item.id = obj.isNull("id") ? 0 : obj.optLong("id");
        item.url = obj.isNull("url") ? "" : obj.optString("url");
        return item;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
