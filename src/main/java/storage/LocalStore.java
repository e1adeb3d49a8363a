/*
 * Stores upload and download progress and ping batch results in one SQLite database. getInstance
 * builds a DbConfig named "bmob", opens the database once through DbHelper and caches the store by
 * name, so every caller shares one connection. Every instance method except dropAllTables is
 * synchronized on the store, so calls from several threads run one at a time. Upload rows are
 * found by upath, download rows by dname, and ping rows are linked to task rows by taskid.
 * Deleting a task does not remove its pings.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ping.BaseTask;
import app.ping.PingTask;

import com.bmob.utils.This;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.BatchInfo;
import model.BatchItem;
import model.DownloadFile;
import model.DownloadParams;
import model.SourceInfo;
import model.UploadFile;

/**
 * 存libupload的表、libping的表
 *
 */
public final class LocalStore {
	
	/**
	 * Cached stores keyed by database name, read and written only inside the class-locked
	 * getInstance.
	 */
	private static HashMap<String, LocalStore> instances = new HashMap<String, LocalStore>();
	
	/**
	 * Writable connection opened once in the constructor and used by every query below.
	 */
	private SQLiteDatabase database;
	
	/**
	 * Throws RuntimeException for a missing config or context before any database work starts.
	 */
	private LocalStore(DbConfig dbConfig) {
		if (dbConfig == null) {
			throw new RuntimeException("dbConfig is null");
		}
		
		if (dbConfig.getContext() == null) {
			throw new RuntimeException("android context is null");
		}
		
		if (database == null) {
			/* open the data base */
			SQLiteOpenHelper dbHelper = new DbHelper(this, dbConfig.getContext().getApplicationContext(), dbConfig.getDbName(), dbConfig.getDbVersion());
			// Opening the writable database creates the file and runs DbHelper.onCreate on first
			// use; the helper is given the application context rather than the one passed in.
			database = dbHelper.getWritableDatabase();
		}
	}
    
    /**
     * The name is always set to "bmob", so the map holds at most one store, and the context of any
     * call after the first is ignored. Example: an activity context on the first call and a
     * service context later both get the store built from the activity's application context.
     */
    public static synchronized LocalStore getInstance(Context context) {
    	DbConfig config = new DbConfig();
		config.setContext(context);
		String dbName = "bmob";
		if (!dbName.equals("")) {
			config.setDbName(dbName);
		}
		LocalStore instance = instances.get(config.getDbName());
		if (instance == null) {
			instance = new LocalStore(config);
			instances.put(config.getDbName(), instance);
		}
		return instance;
    }
    
    /*********************** libupload operation ******************************/
    
    public synchronized int insertUpload(UploadFile upload, int buffer) {
		// Returns -1 when the connection is closed. Otherwise the new row starts with isuploaded 0
		// and upoint 0, and its id comes from last_insert_rowid. Selecting that value FROM upload
		// returns one identical row per stored row, for example three rows all holding 3 after the
		// third insert, and only the first is read.
		int _id = -1;
		if (database.isOpen()) {
			
			ContentValues values = new ContentValues();
			values.put("uname", upload.getName());
			values.put("usize", upload.getSize());
			values.put("upath", upload.getPath());
			values.put("utype", upload.getType());
			values.put("ubuffer", buffer);
			values.put("isuploaded", 0);
			values.put("upoint", 0);
			
			database.insert("upload", null, values);
			
			String sql = "select last_insert_rowid() from upload";
			Cursor cursor = database.rawQuery(sql, null);
			
			if (cursor.moveToFirst()) {
				_id = cursor.getInt(0);
			}
			
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return _id;
	}
    
    /**
     * Updates every row whose upath matches, so repeated inserts for the same path are all marked;
     * getUploadUrl and getUploadExtra read back url and uextra1.
     */
    public synchronized void markUploaded(String upath, String url, String extra) {
		ContentValues values = new ContentValues();
		values.put("isuploaded", 1);
		values.put("url", url);
		values.put("uextra1", extra);
		String whereclause = "upath = ? ";
		String whereargs[] = {upath};
		database.update("upload", values, whereclause, whereargs);
    }
    
    /**
     * The argument is compared with upath, not uname. Any matching row gives true, whether or not
     * it has been uploaded. The finally block closes the cursor even though the result is returned
     * inside try.
     */
    public synchronized boolean hasUpload(String uname) {
    	String[] columns = null;
		String selection = "upath = ? ";
		String[] selectionArgs = {uname};
		Cursor cursor = database.query("upload", columns, selection, selectionArgs, null, null, null);
		try {
			return cursor.moveToFirst();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
    }
    
    /**
     * Reads only the first matching row, and a missing row gives false. The column is declared
     * TEXT, and getInt converts the stored value to a number before it is compared with 1.
     */
    public synchronized boolean isUploaded(String upath) {
		boolean isuploaded = false;
		String columns[] = null;
		String selection = "upath = ? ";
		String args[] = {upath};
		Cursor cursor = database.query("upload", columns, selection, args, null, null, null);
		if (cursor.moveToFirst()) {
			isuploaded = cursor.getInt(cursor.getColumnIndex("isuploaded")) == 1;
		}
		if (cursor != null) {
			cursor.close();
		}
		return isuploaded;
	}
    
    /**
     * Null when no row matches or when markUploaded has not stored a url yet.
     */
    public synchronized String getUploadUrl(String name) {
    	String url = null;
    	String[] columns = null;
		String selection = "upath = ? ";
		String[] selectionArgs = {name};
		Cursor cursor = database.query("upload", columns, selection, selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			url = cursor.getString(cursor.getColumnIndex("url"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return url;
    }
    
    /**
     * Matches both the path and the file's current length on disk, so a file that grew, shrank or
     * disappeared (File.length then gives 0) yields null. Example: a stored usize of 1024 and a
     * file now 2048 bytes long find no row.
     */
    public synchronized String getUploadName(String uname) {
    	String name = null;
    	String[] columns = null;
    	File file = new File(uname);
		String selection = "upath = ? AND usize = ? ";
		String[] selectionArgs = {uname, String.valueOf(file.length())};
		Cursor cursor = database.query("upload", columns, selection, selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			name = cursor.getString(cursor.getColumnIndex("uname"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return name;
    }
    
    /**
     * Null until markUploaded stores uextra1 for this path.
     */
    public synchronized String getUploadExtra(String name) {
    	String extra = null;
    	String[] columns = null;
		String selection = "upath = ? ";
		String[] selectionArgs = {name};
		Cursor cursor = database.query("upload", columns, selection, selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			extra = cursor.getString(cursor.getColumnIndex("uextra1"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return extra;
    }
    
    /**
     * Returns 0 both for a missing row and for a row stored with size 0.
     */
    public synchronized long getUploadSize(String name) {
    	long size = 0;
    	String[] columns = null;
		String selection = "upath = ? ";
		String[] selectionArgs = {name};
		Cursor cursor = database.query("upload", columns, selection, selectionArgs, null, null, null);
		if (cursor.moveToFirst()) {
			size = cursor.getLong(cursor.getColumnIndex("usize"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return size;
    }
    
    /**
     * Deletes by uname, while the lookups above match upath, so the caller must pass the stored
     * name.
     */
    public synchronized void deleteUpload(String uname) {
    	String whereclause = "uname = ? ";
		String args[] = {uname};
		database.delete("upload", whereclause, args);
    }
    
    /*********************** libdownload operation ******************************/
    
    public synchronized int insertDownload(DownloadFile download, DownloadParams dparams) {
		// Uses the same id scheme as insertUpload. The name comes from the file and size, type and
		// buffer come from dparams. dpath stays NULL until updateDownloadPath sets it.
		int _id = -1;
		if (database.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("dname", download.getName());
			values.put("dsize", dparams.getSize());
			values.put("dtype", dparams.getType());
			values.put("dbuffer", dparams.getBuffer());
			values.put("isdownloaded", 0);
			values.put("dpoint", 0);
			database.insert("download", null, values);
			String sql = "select last_insert_rowid() from download";
			Cursor cursor = database.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				_id = cursor.getInt(0);
			}
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return _id;
	}
    
    /**
     * True for any row with this name, finished or not.
     */
    public synchronized boolean hasDownload(String dname) {
    	String[] columns = null;
		String selection = "dname = ? ";
		String[] selectionArgs = {dname};
		Cursor cursor = database.query("download", columns, selection, selectionArgs, null, null, null);
		try {
			return cursor.moveToFirst();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
    }
    
    /**
     * Returns 0 both when no row exists and when the download is unfinished; markDownloaded sets
     * the value to 1.
     */
    public synchronized int getDownloadState(String dname) {
		int state = 0;
		String columns[] = null;
		String selection = "dname = ? ";
		String args[] = {dname};
		Cursor cursor = database.query("download", columns, selection, args, null, null, null);
		if (cursor.moveToFirst()) {
			state = cursor.getInt(cursor.getColumnIndex("isdownloaded"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return state;
	}
    
    /**
     * Returns 0 when no row exists.
     */
    public synchronized int getDownloadBuffer(String dname) {
		int buffer = 0;
		String columns[] = null;
		String selection = "dname = ? ";
		String args[] = {dname};
		Cursor cursor = database.query("download", columns, selection, args, null, null, null);
		if (cursor.moveToFirst()) {
			buffer = cursor.getInt(cursor.getColumnIndex("dbuffer"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return buffer;
	}
    
    /**
     * Resume offset: 0 when no row exists or when the row is already marked downloaded, otherwise
     * the stored dpoint. Example: dpoint 4096 with isdownloaded 0 returns 4096, and after
     * markDownloaded the same call returns 0.
     */
    public synchronized int getDownloadPoint(String dname) {
		int point = 0;
		String columns[] = null;
		String selection = "dname = ? ";
		String args[] = {dname};
		Cursor cursor = database.query("download", columns, selection, args, null, null, null);
		if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("isdownloaded")) != 1) {
			point = cursor.getInt(cursor.getColumnIndex("dpoint"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return point;
	}
    
    /**
     * An empty string when no row exists, but a row whose dpath was never set makes getString
     * return null.
     */
    public synchronized String getDownloadPath(String dname) {
		String path = "";
		String columns[] = null;
		String selection = "dname = ? ";
		String args[] = {dname};
		Cursor cursor = database.query("download", columns, selection, args, null, null, null);
		if (cursor.moveToFirst()) {
			path = cursor.getString(cursor.getColumnIndex("dpath"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return path;
	}
    
    /**
     * Overwrites dpoint on every row with this name, with no check that the new value is larger.
     */
    public synchronized void updateDownloadPoint(String dname, int point) {
		ContentValues values = new ContentValues();
		values.put("dpoint", point);
		String whereclause = "dname = ? ";
		String whereargs[] = {dname};
		database.update("download", values, whereclause, whereargs);
	}
    
    public synchronized void updateDownloadPath(String dname, String dpath) {
		ContentValues values = new ContentValues();
		values.put("dpath", dpath);
		String whereclause = "dname = ? ";
		String whereargs[] = {dname};
		database.update("download", values, whereclause, whereargs);
	}
    
    /**
     * After this, getDownloadPoint reports 0 for the name while getDownloadState reports 1.
     */
    public synchronized void markDownloaded(String name) {
		ContentValues values = new ContentValues();
		values.put("isdownloaded", 1);
		String whereclause = "dname = ? ";
		String whereargs[] = {name};
		database.update("download", values, whereclause, whereargs);
	}
    
    /**
     * Removes every download row, so later calls to getDownloadPoint return 0 for all names.
     */
    public synchronized void clearDownloads() {
		database.delete("download", null, null);
	}
    
    /*********************** libping operation ******************************/
    
    public synchronized int insertPing(long taskid,BatchItem batchItem) {
		// When the item has no SourceInfo, the six source columns stay NULL. Every ping starts in
		// state 0; markPingFinished sets it to 1, and deletePings removes only those rows. The id
		// is read the same way as in insertUpload.
		int _id = -1;
		if (database.isOpen()) {
			
			ContentValues values = new ContentValues();
			SourceInfo source = batchItem.getSourceInfo();
			if (source != null) {
				values.put("ip", source.getIp());
				values.put("port", source.getPort());
				values.put("nettype", source.getNetType());
				values.put("pversion", source.getPversion());
				values.put("ptype", source.getPtype());
				values.put("pos", source.getPos());
			}
			
			values.put("est", batchItem.getEst());
			values.put("eet", batchItem.getEet());
			values.put("rs", batchItem.getRs());
			values.put("er", batchItem.getEr());
			values.put("rt", batchItem.getRt());
			values.put("eds", batchItem.getEds());
			values.put("taskid", taskid);
			values.put("state",0);
			
			database.insert("ping", null, values);
			
			String sql = "select last_insert_rowid() from ping";
			Cursor cursor = database.rawQuery(sql, null);
			
			if (cursor.moveToFirst()) {
				_id = cursor.getInt(0);
			}
			
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return _id;
	}
    
    /**
     * Adds no rows: it switches each item's existing ping row to state 1. The transaction commits
     * only if setTransactionSuccessful is reached, so an exception partway leaves every row
     * unchanged.
     */
    public synchronized void insertPings(long taskid,List<BatchItem> batchItems){
    	database.beginTransaction();
    	try {
    		for(int i=0;i<batchItems.size();i++){
    			markPingFinished(taskid,batchItems.get(i));
    		}
    		database.setTransactionSuccessful();
    	} finally {
    		database.endTransaction();
    	}
    }
    
    /**
     * A row is identified by task id plus est, so two items under one task that share an est value
     * are both marked.
     */
    private synchronized void markPingFinished(long taskid,BatchItem batchItem){
    	ContentValues values = new ContentValues();
		values.put("state", 1);
		String whereclause = "taskid = ? AND est = ? ";
		String whereargs[] = {taskid+"",batchItem.getEst()};
		database.updateWithOnConflict("ping", values, whereclause, whereargs,SQLiteDatabase.CONFLICT_REPLACE);
    }
    
    /**
     * Returns an empty list when the connection is missing or closed. The count column is passed
     * to PingTask as its retry interval, and the stored state goes with it, so finished tasks are
     * listed as well.
     */
    public synchronized List<PingTask> getTasks(Context context){
    	List<PingTask> pings=new ArrayList<PingTask>();
    	if(database==null || !database.isOpen())return pings;
    	String sql="SELECT * from task";
    	Cursor cursor = database.rawQuery(sql,null);
		while(cursor.moveToNext()){
			String edata=cursor.getString(cursor.getColumnIndex("edata"));
			String eftype=cursor.getString(cursor.getColumnIndex("eftype"));
			long ef=cursor.getLong(cursor.getColumnIndex("ef"));
			long reportTime=cursor.getLong(cursor.getColumnIndex("reporttime"));
			BatchInfo batchInfo=new BatchInfo(edata,ef,eftype,reportTime);
			long taskid=cursor.getLong(cursor.getColumnIndex("taskid"));
			int retryInterval=cursor.getInt(cursor.getColumnIndex("count"));
			int state=cursor.getInt(cursor.getColumnIndex("state"));
			pings.add(new PingTask(context,taskid,state,retryInterval,batchInfo));
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return pings;
    }
    
    /**
     * Returns every ping row of the task whatever its state. taskid is a long, so joining it into
     * the SQL text adds only digits and an optional minus sign.
     */
    public synchronized List<BatchItem> getPings(long taskid) {
		ArrayList<BatchItem> items = new ArrayList<BatchItem>();
		if(database == null)return items;
		String sql="SELECT * from ping WHERE taskid = "+taskid;
		Cursor cursor = database.rawQuery(sql,null);
		while(cursor.moveToNext()){
			String ip=cursor.getString(cursor.getColumnIndex("ip"));
			short port=cursor.getShort(cursor.getColumnIndex("port"));
			String nettype=cursor.getString(cursor.getColumnIndex("nettype"));
			String pversion=cursor.getString(cursor.getColumnIndex("pversion"));
			String ptype=cursor.getString(cursor.getColumnIndex("ptype"));
			String pos=cursor.getString(cursor.getColumnIndex("pos"));
			String est=cursor.getString(cursor.getColumnIndex("est"));
			String eet=cursor.getString(cursor.getColumnIndex("eet"));
			int rs=cursor.getInt(cursor.getColumnIndex("rs"));
			String er=cursor.getString(cursor.getColumnIndex("er"));
			int rt=cursor.getInt(cursor.getColumnIndex("rt"));
			long eds=cursor.getLong(cursor.getColumnIndex("eds"));
			SourceInfo source = new SourceInfo(ip, port, nettype, ptype, pversion, pos);
			items.add(new BatchItem(source, est, eet, er, rs, rt, eds));
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return items;
	}
    
    /**
     * Removes only the task row; its pings stay until deletePings clears the finished ones.
     */
    public synchronized void deleteTask(long taskid){
    	String whereclause = "taskid = ? ";
		String whereargs[] = {String.valueOf(taskid)};     
		database.delete("task", whereclause, whereargs);
    }
    
    /**
     * Pings still in state 0 are kept, so unfinished results outlive the task cleanup.
     */
    public synchronized void deletePings(long taskid) {
    	String whereclause = "taskid = ? AND state = ? ";
		String whereargs[] = {String.valueOf(taskid),String.valueOf(1)};     
		database.delete("ping", whereclause, whereargs);
	}
    
    /*********************** libping_task create task ******************************/
    
    public synchronized int insertTask(BaseTask task) {
    	// count starts as This.Code(ef, eftype); getTasks reads it back as the retry interval and
    	// updateTaskCount replaces it. A null eftype is stored as an empty string. The id is the
    	// implicit rowid from last_insert_rowid, because task has no _id column.
    	int _id = -1;
		if (database.isOpen()) {
			ContentValues values = new ContentValues();
			values.put("taskid", task.getTaskId());
			values.put("state", task.getState());
			BatchInfo info=task.getBatchInfo();
			values.put("edata", info.getEdata());
			values.put("reporttime", info.getReportTime());
			String eftype = info.getEftype();
			long ef = info.getEf();
			values.put("ef", ef);
			int retryInterval = This.Code(ef, eftype);
			values.put("count", retryInterval);
			if(eftype==null || eftype.equals("")){
				values.put("eftype","");
			}else{
				values.put("eftype", eftype);
			}
			database.insert("task", null, values);
			String sql = "select last_insert_rowid() from task";
			Cursor cursor = database.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				_id = cursor.getInt(0);
			}
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return _id;
	}
    
    /**
     * Changes every task row with this id, since taskid is not unique.
     */
    public synchronized void updateTaskCount(long taskid,int count) {
		ContentValues values = new ContentValues();
		values.put("count", count);
		String whereclause = "taskid = ? ";
		String whereargs[] = {String.valueOf(taskid)};
		database.update("task", values, whereclause, whereargs);
	}
    
    /**
     * Sets state 1 but keeps the row, so getTasks still returns the task.
     */
    public synchronized void markTaskFinished(long taskid){
    	ContentValues values = new ContentValues();
		values.put("state", 1);
		String whereclause = "taskid = ? ";
		String whereargs[] = {String.valueOf(taskid)};
		database.update("task", values, whereclause, whereargs);
    }
    
    /**
     * Lists every table in sqlite_master except sqlite_sequence, which SQLite does not allow to be
     * dropped, and drops each one while reading the cursor. No tables are created again here.
     */
    public void dropAllTables() {
		String sql = "SELECT name FROM sqlite_master WHERE type ='table' AND name != 'sqlite_sequence'";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String tableName = cursor.getString(0);
				String instruction = "DROP TABLE " + tableName;
				database.execSQL(instruction);
			}
		}
		if (cursor != null) {
			cursor.close();
		}		
	}
}
