/*
 * Stores and queries location pages in the locationpage table through one shared SQLiteDatabase
 * handle. Each public data method calls openDB, runs its query and then calls closeDB, so callers
 * need not open the database first. instLocationPage upserts a list inside one transaction keyed
 * by cdloId. The three readers map matching rows to LocationPage objects or a code string and
 * swallow any exception, returning whatever was gathered.
 */
package cn.melrinor.llmj.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.melrinor.llmj.protocol.LocationPage;

import java.util.ArrayList;
import java.util.List;

public class DaoImpl implements Dao {
	private DBHelper dbHelper;
	/**
	 * Created lazily by openDB; closeDB closes it but keeps the reference, which is why openDB
	 * checks isOpen as well as null.
	 */
	private SQLiteDatabase db;

	public DaoImpl(Context ctx) {
		dbHelper = new DBHelper(ctx);
	}

	@Override
	public void openDB() {
		if (db == null) {
			db = dbHelper.getWritableDatabase();
		} else if (!db.isOpen()) {
			db = null;
			db = dbHelper.getWritableDatabase();
		}
	}

	@Override
	public void closeDB() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	@Override
	public void instLocationPage(List<LocationPage> list) {
		try {
			openDB();
			// The transaction starts before the null and empty checks, so a null or empty list
			// still commits an empty transaction.
			db.beginTransaction();
			if (db != null && list != null && list.size() > 0) {
				for (LocationPage locationPage : list) {
					String[] whereArgs = { String.valueOf(locationPage
							.getCdloId()) };
					// Looking up each row by cdloId lets the same list be saved repeatedly without
					// hitting the primary-key constraint.
					Cursor mCursor = db.query("locationpage", null,
							"cdloId=?", whereArgs, null, null, null);

					if (mCursor != null) {
						ContentValues values = new ContentValues();
						values.put("cdloId", locationPage.getCdloId());
						values.put("nameCn", locationPage.getNameCn());
						values.put("nameEn", locationPage.getNameEn());
						values.put("code", locationPage.getCode());
						values.put("level", locationPage.getLevel());
						values.put("parentCode", locationPage.getParentCode());
						values.put("orderNo", locationPage.getOrderNo());

						// update an existing row, otherwise insert a new one
						if (mCursor.moveToFirst()) {
							db.update("locationpage", values, "cdloId=?",
									whereArgs);
						} else {
							db.insert("locationpage", null, values);
						}
					}
					mCursor.close();
				}
			}
			// Marking success before endTransaction commits every update and insert together. An
			// exception earlier in the method jumps straight to the catch, which only logs it.
			db.setTransactionSuccessful();
			db.endTransaction();
			closeDB();
		} catch (Exception e) {
			Log.e("DB_inster",e.getMessage(),e.getCause());
		}
	}
	
	@Override
	public List<LocationPage> getLocationPages(int level,String parentCode) {
		LocationPage locationPage;
		List<LocationPage> list = new ArrayList<LocationPage>();
		String[] whereArgs ;
		String where;
		// A null parentCode drops the parent filter: level 1 with null matches all level-1 rows,
		// while level 1 with a parent code also requires that parent.
		if (parentCode != null) {
			where = "level=? and parentCode=?";
			whereArgs = new String[] { String.valueOf(level), parentCode};
		}else {
			where = "level=?";
			whereArgs = new String[] { String.valueOf(level)};
		}
		
		openDB();
		try {
			// Rows come back ordered by orderNo; on any exception the list holds only the rows
			// added so far, and may be empty.
			Cursor cursor = db.query("locationpage", null,
					where, whereArgs, null, null, "orderNo");
			
			while (cursor.moveToNext()) {
				locationPage = LocationPage.fromCursor(cursor);
				list.add(locationPage);
			}

			cursor.close();
		} catch (Exception e) {
		}

		closeDB();
		return list;
	}
	
	@Override
	public LocationPage getLocation(String code) {
		LocationPage locationPage=new LocationPage();
		String whereArgs[] = { code };
		String where = "code=?";
		openDB();
		try {
			Cursor cursor = db.query("locationpage", null,
					where, whereArgs, null, null, null);
			// If several rows share the code, the last one read wins. If none match, the
			// default-constructed LocationPage from above is returned, not null.
			while (cursor.moveToNext()) {
				locationPage = LocationPage.fromCursor(cursor);
			}
			cursor.close();
		} catch (Exception e) {
		}

		closeDB();
		return locationPage;
	}
	
	@Override
	public String getCode(int level,Long cdloId) {
		String code = null;
		// String.valueOf on a null Long yields the text "null", which matches no numeric cdloId,
		// so the method then returns null.
		String whereArgs[] = { String.valueOf(level),String.valueOf(cdloId) };
		String where = "level=? and cdloId=?";
		openDB();
		try {
			Cursor cursor = db.query("locationpage", null,
					where, whereArgs, null, null, null);
			
			// Stays null when no row matches both level and cdloId; otherwise it holds the code of
			// the last matching row.
			while (cursor.moveToNext()) {
				code =cursor.getString(cursor.getColumnIndex("code"));
			}
			

			cursor.close();
		} catch (Exception e) {
		}

		closeDB();
		return code;
	}
}
