/*
 * Declares the location-table operations that DaoImpl backs with SQLite: open and close the
 * connection, bulk-save location pages, and look them up by level, parent code, code or id.
 */
package cn.melrinor.llmj.dao;

import cn.melrinor.llmj.protocol.LocationPage;

import java.util.List;

public interface Dao {
	public void openDB();

	public void closeDB();

	public void instLocationPage(List<LocationPage> list);

	public List<LocationPage> getLocationPages(int level, String parentCode);

	public  LocationPage  getLocation(String code);
	
	public String getCode(int level,Long cdloId);
}
