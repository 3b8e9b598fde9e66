/*
 * Opens the local SQLite database and builds its single locationpage table, which DaoImpl reads
 * and writes. SQLiteOpenHelper calls onCreate only when the database file does not yet exist, so
 * the table is created exactly once per install.
 */
package cn.melrinor.llmj.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{

	public DBHelper(Context context) {
		super(context, DBConstants.DB_NAME, null, DBConstants.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTablePGH(db);
	}

	private void createTablePGH(SQLiteDatabase db) {
		// cdloId is the primary key, and instLocationPage looks it up to choose update or insert.
		// orderNo is stored as text, so sorting by it is lexical: "10" sorts before "9".
		String sql="create table locationpage"
				+ "(cdloId integer primary key,"
				+ "nameCn varchar(255),"
				+ "nameEn varchar(255),"
				+ "code varchar(255),"
				+ "level integer,"
				+ "parentCode varchar(255),"
				+ "orderNo varchar(255));";
		
		db.execSQL(sql);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
