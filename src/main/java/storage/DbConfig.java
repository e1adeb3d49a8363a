/*
 * Holds the Android context, database name and schema version that LocalStore hands to DbHelper;
 * the version has no setter, so it stays 1.
 */
package storage;

import android.content.Context;

public final class DbConfig {
	
	private Context context = null;
	
	private String dbName = "bmobPro.db";
	
	private int dbVersion = 1;

	public DbConfig() {
		super();
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}
	
	public String getDbName() {
		return dbName;
	}

	public int getDbVersion() {
		return dbVersion;
	}
}
