/*
 * Holds the SQLite database file name and schema version that DBHelper hands to its superclass.
 */
package cn.melrinor.llmj.dao;

public class DBConstants {
	public static final String DB_NAME="DB";
	public static final int DB_VERSION=1;
	
}
