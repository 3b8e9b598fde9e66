/*
 * Holds one province, city or district entry, built either from a JSON reply through fromJson or
 * from a local database row through fromCursor, with setters for filling or adjusting one by hand.
 * Both factories read the same seven names, so the JSON keys and the column names must match.
 */
package cn.melrinor.llmj.protocol;

import android.database.Cursor;

import cn.melrinor.llmj.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区（省，市，区）
 * 
 */
public class LocationPage extends BaseModel {
	
	/* 地址id */
	private long cdloId;
	/* 地址中文名称 */
	private String nameCn;
	/* 地址英文名称 */
	private String nameEn;
	/* 当前地址代码 */
	private String code;
	/* 地址级别 */
	private int level;
	/* 父级地址代码 */
	private String parentCode;
	/* 排序号 */
	private String orderNo;
	
	/**地区列表json to LocationPage
	 * @param jsonObject
	 * @return 地区对象
	 * @throws JSONException
	 */
	public static LocationPage fromJson(JSONObject jsonObject) throws JSONException{
		// A null object gives null; missing keys give 0 for cdloId and level and "" for the text
		// fields.
		LocationPage localItem = null;
		if(jsonObject == null){
			localItem = null;
		}else{
			localItem = new LocationPage();
			localItem.cdloId = jsonObject.optLong("cdloId");
			localItem.nameCn = jsonObject.optString("nameCn");
			localItem.nameEn = jsonObject.optString("nameEn");
			localItem.code = jsonObject.optString("code");
			localItem.level = jsonObject.optInt("level");
			localItem.parentCode = jsonObject.optString("parentCode");
			localItem.orderNo = jsonObject.optString("orderNo");
		}
		return localItem;
	}

	/**地区list cursor to LocationPage
	 * @param cursor
	 * @return 地区对象
	 * @throws Exception
	 */
	public static LocationPage fromCursor(Cursor cursor) throws Exception {
		// Reads only the row the cursor currently points at and does not move it, so the caller
		// must position the cursor, for example with moveToNext, before each call. Columns are
		// looked up by name, so the query must select columns named exactly like the JSON keys.
		LocationPage localItem = null;
		if(cursor == null){
			localItem = null;
		}else{
			localItem = new LocationPage();
			// cdloId is read with getInt and widened to long.
			localItem.cdloId = cursor.getInt(cursor.getColumnIndex("cdloId"));
			localItem.nameCn = cursor.getString(cursor.getColumnIndex("nameCn"));
			localItem.nameEn = cursor.getString(cursor.getColumnIndex("nameEn"));
			localItem.code = cursor.getString(cursor.getColumnIndex("code"));
			localItem.level = cursor.getInt(cursor.getColumnIndex("level"));
			localItem.parentCode = cursor.getString(cursor.getColumnIndex("parentCode"));
			localItem.orderNo = cursor.getString(cursor.getColumnIndex("orderNo"));
		}
		return localItem;
	}
	
	
	public long getCdloId() {
		return cdloId;
	}
	public String getNameCn() {
		return nameCn;
	}
	public String getNameEn() {
		return nameEn;
	}
	public String getCode() {
		return code;
	}
	public int getLevel() {
		return level;
	}
	public String getParentCode() {
		return parentCode;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCdloId(long cdloId) {
		this.cdloId = cdloId;
	}
	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}
	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
}
