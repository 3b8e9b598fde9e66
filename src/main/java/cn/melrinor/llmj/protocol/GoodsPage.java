/*
 * Parses one cargo JSON object into a GoodsInfo through its setters; GoodsPage itself has no
 * instance fields and only hosts this static parser.
 */
package cn.melrinor.llmj.protocol;

import cn.melrinor.llmj.model.BaseModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货物录入Page
 */
public class GoodsPage extends BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public static GoodsInfo fromJson(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }

        GoodsInfo item = new GoodsInfo();
        item.setCoskId(obj.optLong("coskId"));
        item.setCargo(obj.optString("cargo"));
        // optDouble returns NaN, not null, for a missing or non-numeric key, so the Double
        // measures set here are never null; optLong and optInt give 0 instead.
        item.setCubageunit(obj.optDouble("cubageunit"));
        item.setLength(obj.optDouble("length"));
        item.setWidth(obj.optDouble("width"));
        item.setHeight(obj.optDouble("height"));
        item.setQty(obj.optInt("qty"));
        item.setWeightunit(obj.optDouble("weightunit"));
        item.setPackageinfo(obj.optString("packageinfo"));

        return item;
    }
}
