/*
 * Defines the local SQLite schema for LocalStore and handles schema version changes. When
 * SQLiteOpenHelper opens a database file that does not exist yet, onCreate creates four tables:
 * upload, download, ping and task. When the stored version differs from the requested one,
 * onUpgrade drops the tables through LocalStore, but only while listener is null. The helper
 * receives the application context from LocalStore's constructor and keeps it for that call.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sync.SyncListener;

final class DbHelper extends SQLiteOpenHelper {

	private LocalStore owner;
	
	private Context appContext;
	
	private SyncListener listener = null;
	
	public DbHelper(LocalStore owner, Context context, String name, int version) {
		super(context, name, null, version);
		this.owner = owner;
		this.appContext = context;
	}

	/**
	 * Runs only for a new database file, and IF NOT EXISTS makes each statement a no-op for a
	 * table that is already present. The task table has no primary key, so the same taskid can
	 * appear in several rows.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// libupload 
		String createUploads = "CREATE TABLE IF NOT EXISTS upload (_id INTEGER PRIMARY KEY AUTOINCREMENT, uname TEXT, usize INTEGER, upoint INTEGER, utype INTEGER, ubuffer TEXT, isuploaded TEXT, url TEXT, uextra1 TEXT, upath TEXT); ";
		
		// libdownload
		String createDownloads = "CREATE TABLE IF NOT EXISTS download (_id INTEGER PRIMARY KEY AUTOINCREMENT, dname TEXT, dsize INTEGER, dpoint INTEGER, dtype INTEGER, dbuffer TEXT, isdownloaded INTEGER, dextra TEXT, dextra1 TEXT, dpath TEXT); ";
		
		// libping
		String createPings = "CREATE TABLE IF NOT EXISTS ping (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskid TEXT, ip TEXT, port INTEGER, nettype INTEGER, pversion INTEGER, ptype TEXT, pos TEXT, est INTEGER, eet TEXT, rs TEXT, er TEXT, rt TEXT, state TEXT, eds TEXT)";
		// libping_task create task
		String createTasks = "CREATE TABLE IF NOT EXISTS task (taskid TEXT, edata TEXT, ef INTEGER, eftype INTEGER, state INTEGER, count INTEGER, reporttime TEXT); ";
		
		// create the tables
	    db.execSQL(createUploads);
	    db.execSQL(createDownloads);
	    db.execSQL(createPings);
	    db.execSQL(createTasks);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// without a listener the old tables are dropped
		if (listener == null) {
			// Tables are removed by dropAllTables, which drops every table except sqlite_sequence;
			// nothing in onUpgrade creates them again.
			LocalStore helper = LocalStore.getInstance(appContext);
			helper.dropAllTables();
		}
	}

}
