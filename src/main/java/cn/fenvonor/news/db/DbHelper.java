/*
 * Provides a reusable SQLite layer. Subclasses supply onCreate and onUpgrade, using createTable
 * and dropTable to run schema scripts. The insert, update, delete and query helpers each open the
 * database through the inherited getWritableDatabase or getReadableDatabase and print and swallow
 * SQLException, so callers get false or a null cursor instead of an exception. closeDb does
 * nothing, so these helpers leave the connection open and a cursor returned by query can still be
 * read afterwards.
 */
package cn.fenvonor.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	/** 建表*/
	public void createTable(SQLiteDatabase db, String script) {
		// script must hold the table name followed by its parenthesised column list; the
		// if-not-exists guard turns a repeat call into a no-op.
		String sql = "create table if not exists " + script;
		db.execSQL(sql);
	}
	
	/** 删除表*/
	public void dropTable(SQLiteDatabase db, String[] tables) {
		for(String table: tables)
			db.execSQL("drop table if exists " + table);
	}
	
	/** 获取表列的游标*/
	public int[] getColumnsIndex(Cursor cursor, String[] columns) {
		// A null cursor leaves every entry 0; a column the cursor lacks gets -1 from
		// getColumnIndex; results line up with the columns array by position.
		int[] columnsIndex = new int[columns.length];
		
		if(cursor != null) {
			int columnsCount = columns.length;
			
			for (int i = 0; i < columnsCount; i++) {
				int index = cursor.getColumnIndex(columns[i]);

				columnsIndex[i] = index;
			}			
		}

		return columnsIndex;
	}
	
	/** 插入一条记录；成功返回true*/
	public boolean insertOrIgnore(String table, ContentValues values) {
		boolean result = false;
		SQLiteDatabase db = null;

		try {
			db = getWritableDatabase();
			// insertOrThrow raises SQLException on a constraint conflict such as a duplicate
			// primary key or a null NOT NULL column, so such a row is skipped and false returned;
			// any other exception is also ignored and gives false.
			db.insertOrThrow(table, null, values);
			result = true;
			
		} catch (SQLException e) {
			e.printStackTrace();

		} catch (Exception e) {
			
		} finally {
			closeDb(db);			
		}

		return result;
	}
	
	/** 删除表 中符合条件的记录*/
	public void deleteTableRecords(String table, String where, String[] whereArgs) {
		SQLiteDatabase db = null;

		try {
			db = getWritableDatabase();
			db.delete(table, where, whereArgs);
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			closeDb(db);
		}
	}
	
	/** 更新表 中符合条件的记录*/
	public void updateTableRecords(String table, ContentValues values, String where, String[] whereArgs) {
		SQLiteDatabase db = null;
		
		try {
			db = getWritableDatabase();			
			db.update(table, values, where, whereArgs);
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			closeDb(db);
		}		
	}		
	
	/** 查询*/
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
		return query(false, table, columns, selection, selectionArgs, null, null, null, null);
	}
	
	/** 查询*/
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		return query(false, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	/** 查询*/
	public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = getReadableDatabase();
    		// Null is returned when the database is not open or the query fails; otherwise the
    		// caller owns the cursor and must close it.
    		if (db.isOpen()){
    			cursor = db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    		}
    	} catch (SQLException e) {
            e.printStackTrace();
    	} finally {
    		closeDb(db);
    	}
    			
		return cursor;				
	}	
	
	/** 取得表中记录的数量*/
	public int count(String table, String where, String[] whereArgs){
		SQLiteDatabase db = getReadableDatabase();
		String sql = "SELECT COUNT (*) FROM " + table;
		
		if (where != null){
			// where is appended as-is, so it must carry its own leading space and WHERE keyword,
			// e.g. " WHERE c_id = ?" gives "SELECT COUNT (*) FROM t WHERE c_id = ?".
			sql = sql + where;
		}

		Cursor cursor = db.rawQuery(sql, whereArgs);
		int count = 0;

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
			
			cursor.close();
		}
		
		// Unlike the other helpers, this one closes the database itself.
		db.close();
		
		return count;
	}

	/** 关闭，作空*/
	private void closeDb(SQLiteDatabase db){
		
	}
}
