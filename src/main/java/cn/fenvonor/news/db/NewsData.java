/*
 * Stores and reads the app's news data in one SQLite database: saved (collected) articles, article
 * lists and rotating-image lists cached per class, and a channel table with subscribe flags and
 * display order. Each public method builds column arrays, selections and ContentValues, then goes
 * through the inner AppDbHelper, which owns the schema and inherits the generic insert, query,
 * update, delete and count helpers. Inserts go through insertOrIgnore, so a row whose primary key
 * already exists is rejected and the stored row kept. Image lists are flattened to comma-joined
 * text on write and split back on read.
 */
package cn.fenvonor.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.fenvonor.news.api.ListGetRequestAction;
import cn.fenvonor.news.api.ListGetRequestResult;
import cn.fenvonor.news.api.RotateImgGetRequestAction;
import cn.fenvonor.news.api.RotateImgGetRequestResult;
import cn.fenvonor.news.model.ChannelInfo;
import cn.fenvonor.news.model.CollectionNews;
import cn.fenvonor.news.model.NewsInfo;
import cn.fenvonor.news.model.RotateImgInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsData {
	/**
	 * Created per NewsData instance; every database access in this class goes through it.
	 */
	private AppDbHelper dbHelper;
	
	public NewsData(Context context){
		dbHelper = new AppDbHelper(context);
	}	
		
	static final String DATABASE = "xxcb_news.db";
	/**
	 * Raising this value makes onUpgrade run on existing installs, which drops three of the four
	 * tables and recreates them empty.
	 */
	static final int VERSION = 41000;
	
	
	/*** 收藏****/
	
	public static final String T_NEWS_COLLECTION = "t_news_collection";
	/**
	 * Cache of article lists keyed by (c_class, c_id); onUpgrade does not drop it.
	 */
	private static final String T_NEWS = "t_news";
	
	/**
	 * Shared column names: the collection, rotate-image and list tables all use this set, with
	 * c_id declared INTEGER.
	 */
	private static final String C_ID = "c_id";
	private static final String C_TITLE = "c_title";
	private static final String C_DATETIME = "c_datetime";
	private static final String C_SUMMARY = "c_summary";
	private static final String C_CONTENT_URI = "c_content_uri";
	private static final String C_IMAGE_URI = "c_image_uri";
	
	/********** 订阅新闻表 *********/

	private static final String T_NEWS_DINGYUE = "t_news_dingyue";	// 新闻目体
	/**
	 * Channel columns; c_fclassid holds the parent channel id, c_dingyue is 1 when subscribed and
	 * 0 otherwise, and c_order is the display position.
	 */
	private static final String C_CLASSID = "c_classid";
	private static final String C_CLASSNAME = "c_classname";
	private static final String C_FCLASSID = "c_fclassid";
	private static final String C_FCLASSNAME = "c_fclassname";
	private static final String C_DINGYUE = "c_dingyue";
	private static final String C_ORDER = "c_order";
	private static final String C_ISURL = "c_isurl";
	private static final String C_EXTLINK = "c_extlink";

	
		/********** 缓存新闻列表 *********/
		private static final String T_NEWS_ROTATEIMG = "t_news_rotateimg";
		/**
		 * Groups cached rows by class, so one c_id can be stored once per class; it is part of the
		 * primary key in both cache tables.
		 */
		private static final String C_CLASS = "c_class";
		
		private static final String C_TYPE="c_type";
		private static final String C_TAG="c_tag";
		private static final String C_IMG_LIST="c_img_list";
		
		
	public boolean collectionNews(String id, String title, String datetime, String content_uri, String summery, String image_uri){
		// Returns false when the id is already saved, because the insert rejects a duplicate
		// primary key, or when the insert fails.
		return saveNews(id, title, datetime, content_uri,  summery, image_uri);
	}
	
	public List<CollectionNews> getCollectionNews(){
		List<CollectionNews> list = new ArrayList<CollectionNews>();
		String[] columns = {C_ID, C_TITLE, C_SUMMARY, C_DATETIME, C_CONTENT_URI, C_IMAGE_URI};
		// c_id is an INTEGER column, so this sorts numerically, highest id first.
		String orderBy = C_ID + " DESC";
		
		Cursor cursor = dbHelper.query(T_NEWS_COLLECTION, columns, null, null,  null,  null,  orderBy,  null);

		int[] columnsIndex = dbHelper.getColumnsIndex(cursor, columns);

		// Each row becomes one CollectionNews; columnsIndex follows the order of the columns array
		// above.
		while(cursor.moveToNext()){
			CollectionNews collectionNews = new CollectionNews();

			collectionNews.setId(cursor.getString(columnsIndex[0]));
			collectionNews.setTitle(cursor.getString(columnsIndex[1]));
			collectionNews.setSummery(cursor.getString(columnsIndex[2]));
			collectionNews.setDatetime(cursor.getString(columnsIndex[3]));
			collectionNews.setUrl(cursor.getString(columnsIndex[4]));
			collectionNews.setImg(cursor.getString(columnsIndex[5]));
			
			list.add(collectionNews);
		}
		cursor.close();
		
		return list;
	}
	
	public void removeCollectionNews(CollectionNews collectionNews){
		String where = C_ID + " = ?";
		// Deletes by primary key, so at most one row goes; an id that is not saved changes
		// nothing.
		String[] whereArgs = new String[]{collectionNews.getId()};
		dbHelper.deleteTableRecords(T_NEWS_COLLECTION, where, whereArgs);				
	}
	
	public void removeCollectionNews(String id){
		String where = C_ID + " = ?";
		String[] whereArgs = new String[]{id};
		dbHelper.deleteTableRecords(T_NEWS_COLLECTION, where, whereArgs);		
	}
	
	public boolean hasCollect(String id){
		String[] columns = new String[]{C_ID, C_TITLE, C_SUMMARY, C_DATETIME, C_CONTENT_URI, C_IMAGE_URI};
		String where = C_ID + " = ?";
		String[] whereArgs = new String[]{id};
		
		Cursor cursor = dbHelper.query(T_NEWS_COLLECTION, columns, where, whereArgs);
		
		if (cursor != null) {
			// Any row means the id is saved; a null cursor from a failed query counts as not
			// saved.
			boolean found = cursor.moveToNext();
			cursor.close();
			if (found)
				return true;
		}
		
		return false;
	}		
	
	public void saveRotateImgGetRequestResult(RotateImgGetRequestAction action, RotateImgGetRequestResult result){
		// Nothing is written for a null action or result or an empty list.
		if (action == null || result == null)
			return;
		
		List<RotateImgInfo> list = result.getList();
		
		if (list == null || list.size() == 0)
			return;

		// Every item is tagged with the action's class so getRotateImg can read them back by that
		// class.
		String columnClass = action.getColumnClass();
		ContentValues values;
	
		for(RotateImgInfo rotateImgInfo: list){
			values = new ContentValues();
			values.put(C_CLASS, columnClass);
			values.put(C_ID, rotateImgInfo.getId());
			values.put(C_TITLE, rotateImgInfo.getTitle());
			values.put(C_SUMMARY, rotateImgInfo.getSummery());
			values.put(C_DATETIME, rotateImgInfo.getDatetime());
			values.put(C_CONTENT_URI, rotateImgInfo.getUrl());
			values.put(C_IMAGE_URI, rotateImgInfo.getPicurl());
				
			// Items already cached under the same class and id are rejected by the primary key, so
			// their stored values are not refreshed.
			dbHelper.insertOrIgnore(T_NEWS_ROTATEIMG, values);			
		}
		
		
	}
	
	public List<RotateImgInfo> getRotateImg(String columnClass){
		List<RotateImgInfo> list = new ArrayList<RotateImgInfo>();		
		String[] columns = new String[]{C_ID, C_TITLE, C_SUMMARY, C_DATETIME, C_CONTENT_URI, C_IMAGE_URI};
		// Only rows cached under this class are returned; none gives an empty list.
		String selection = C_CLASS + " = ?";
		String[] selectionArgs = new String[]{columnClass};
		String orderBy = C_ID + " DESC";

		Cursor cursor = dbHelper.query(T_NEWS_ROTATEIMG, columns, selection, selectionArgs, null, null, orderBy, null);
		int[] columnsIndex = dbHelper.getColumnsIndex(cursor, columns);
		
		while(cursor.moveToNext()){
			RotateImgInfo rotateImgInfo = new RotateImgInfo();

			rotateImgInfo.setId(cursor.getString(columnsIndex[0]));
			rotateImgInfo.setTitle(cursor.getString(columnsIndex[1]));
			rotateImgInfo.setSummery(cursor.getString(columnsIndex[2]));
			rotateImgInfo.setDatetime(cursor.getString(columnsIndex[3]));
			rotateImgInfo.setUrl(cursor.getString(columnsIndex[4]));
			rotateImgInfo.setPicurl(cursor.getString(columnsIndex[5]));
			
			list.add(rotateImgInfo);
			
		}
		cursor.close();
		
		return list;
	}

	
	public void saveListGetRequestResult(ListGetRequestAction action, ListGetRequestResult result){
		if (action == null || result == null)
			return;
		
		List<NewsInfo> list = result.getList();
		
		if (list == null || list.size() == 0)
			return;
		
		// The request class becomes c_class, the key getListGet filters on.
		String columnClass = action.getRequestClass();
		
		ContentValues values;
	
		for(NewsInfo newsInfo: list){
			values = new ContentValues();
			values.put(C_CLASS, columnClass);
			values.put(C_ID, newsInfo.getId());
			values.put(C_TITLE, newsInfo.getTitle());
			values.put(C_SUMMARY, newsInfo.getSummary());
			values.put(C_DATETIME, newsInfo.getDatetime());
			values.put(C_CONTENT_URI, newsInfo.getUrl());
			values.put(C_IMAGE_URI, newsInfo.getImg());
			values.put(C_TYPE, newsInfo.getType());
			values.put(C_TAG, newsInfo.getTag());
			// The image list is stored as one comma-joined string, e.g. [a.jpg, b.jpg] becomes
			// "a.jpg,b.jpg".
			values.put(C_IMG_LIST, convertImgListToString(newsInfo.getImgList()));
			
			// A row whose (class, id) is already stored is skipped, keeping the first stored copy.
			dbHelper.insertOrIgnore(T_NEWS, values);			
		}		
	}
	
	public List<NewsInfo> getListGet(String columnClass){
		List<NewsInfo> list = new ArrayList<NewsInfo>();		
		String[] columns = new String[]{C_ID, C_TITLE, C_SUMMARY, C_DATETIME, C_CONTENT_URI, C_IMAGE_URI, C_TYPE, C_TAG, C_IMG_LIST};
		String selection = C_CLASS + " = ?";
		String[] selectionArgs = new String[]{columnClass};
		String orderBy = C_ID + " DESC";
		
		Cursor cursor = dbHelper.query(T_NEWS, columns, selection, selectionArgs, null, null, orderBy, null);
		int[] columnsIndex = dbHelper.getColumnsIndex(cursor, columns);
		
		while(cursor.moveToNext()){
			NewsInfo newsInfo = new NewsInfo();

			newsInfo.setId(cursor.getString(columnsIndex[0]));
			newsInfo.setTitle(cursor.getString(columnsIndex[1]));
			newsInfo.setSummary(cursor.getString(columnsIndex[2]));
			newsInfo.setDatetime(cursor.getString(columnsIndex[3]));
			newsInfo.setUrl(cursor.getString(columnsIndex[4]));
			newsInfo.setImg(cursor.getString(columnsIndex[5]));
			newsInfo.setType(cursor.getString(columnsIndex[6]));
			newsInfo.setTag(cursor.getString(columnsIndex[7]));
			// Reverses convertImgListToString; an empty stored string yields a null list rather
			// than an empty one.
			newsInfo.setImgList(convertStringToImgList(cursor.getString(columnsIndex[8])));
			
			list.add(newsInfo);
		}
		cursor.close();
		
		return list;
	}
 
	/**
	 * The loop builds ",b,c" from index 1 onward, then entry 0 is prepended, so [a, b, c] gives
	 * "a,b,c"; null or empty gives an empty string. An entry containing a comma comes back as two
	 * entries after reading.
	 */
	private String convertImgListToString(List<String> imgList){
		String str="";
		
		if(imgList!=null && !imgList.isEmpty()){
			int size = imgList.size();
			
			if (size>1){
				for(int i=1; i<size; i++){
					str = str+","+imgList.get(i);
				}
			}
			
			str = imgList.get(0)+str;
		}	
		
		return str;		
	}
	
	/**
	 * Null or empty input gives null. String.split drops trailing empty parts, so "a,," gives [a],
	 * while "a,b" gives [a, b].
	 */
	private List<String> convertStringToImgList(String imgsStr){
		List<String> imgList=null;
		
		if(imgsStr != null && imgsStr.length() != 0){
			imgList=new ArrayList<String>();
			
			String imgs[]=imgsStr.split(",");	
			
			if(imgs != null){
				for(String img : imgs){
					imgList.add(img);
				}
			}	
		}				
		
		return imgList;
	}
	
	/****************************** columns ***********************************/
	public List<ChannelInfo> getCheckedColumnItems(){
	
		List<ChannelInfo> list=null;
		String[] columns = new String[]{C_CLASSID, C_CLASSNAME, C_FCLASSID, C_FCLASSNAME, C_ISURL, C_EXTLINK};
		String selection = C_DINGYUE + " = ?";
		// c_dingyue has integer affinity in SQLite, so the text "1" matches a stored 1.
		String[] selectionArgs = new String[]{"1"};
		String orderBy = C_ORDER + " ASC";
		
		Cursor cursor = dbHelper.query(T_NEWS_DINGYUE, columns, selection, selectionArgs, null, null, orderBy, null);
		int[] columnsIndex = dbHelper.getColumnsIndex(cursor, columns);
	
		if (cursor != null){
			// Returns null, not an empty list, when no channel is subscribed or the query fails.
			if(cursor.moveToNext()){
				list=new ArrayList<ChannelInfo>();
				
				do{
					// Indexes 0, 1, 4 and 5 match c_classid, c_classname, c_isurl and c_extlink in
					// the columns array.
					ChannelInfo item=new ChannelInfo(cursor.getInt(columnsIndex[0]), cursor.getString(columnsIndex[1]));
					item.isurl=cursor.getInt(columnsIndex[4]);
					item.extLink=cursor.getString(columnsIndex[5]);
					list.add(item);
				}while(cursor.moveToNext());								
			}
			cursor.close();
		}
		
		return list;
	}

	public List<ChannelInfo> getChildColumnItems(int classid){
		
		List<ChannelInfo> list=null;
		String[] columns = new String[]{C_CLASSID, C_CLASSNAME, C_FCLASSID, C_FCLASSNAME, C_ISURL, C_EXTLINK};
		// Selects channels whose parent id equals classid, sorted by display order.
		String selection = C_FCLASSID + " = ?";
		String[] selectionArgs = new String[]{String.valueOf(classid)};
		String orderBy = C_ORDER + " ASC";
		
		Cursor cursor = dbHelper.query(T_NEWS_DINGYUE, columns, selection, selectionArgs, null, null, orderBy, null);
		int[] columnsIndex = dbHelper.getColumnsIndex(cursor, columns);
	
		if (cursor != null){
			// Unlike getCheckedColumnItems, a successful query with no rows yields an empty list;
			// null comes only from a failed query.
			list=new ArrayList<ChannelInfo>();
			
			while(cursor.moveToNext()){
				ChannelInfo item=new ChannelInfo(cursor.getInt(columnsIndex[0]), cursor.getString(columnsIndex[1]));
				item.isurl=cursor.getInt(columnsIndex[4]);
				item.extLink=cursor.getString(columnsIndex[5]);
				list.add(item);						
			}							
			cursor.close();
		}

		return list;
	}	

	public List<ChannelInfo> getColumnItems(int flag){
		
		List<ChannelInfo> list=null;
		String[] columns = new String[]{C_CLASSID, C_CLASSNAME, C_FCLASSID, C_FCLASSNAME, C_ORDER, C_ISURL, C_EXTLINK};
		String selection = null;
		String[] selectionArgs = null;
		
		// Flag 0 or 1 filters by subscription state; any other value, e.g. -1, returns every
		// channel.
		if (flag == 0 || flag == 1){
			selection = C_DINGYUE + " = ?";
			selectionArgs = new String[]{String.valueOf(flag)};			
		}
		
		String orderBy = C_ORDER + " ASC";
		
		Cursor cursor = dbHelper.query(T_NEWS_DINGYUE, columns, selection, selectionArgs, null, null, orderBy, null);
		int[] columnsIndex = dbHelper.getColumnsIndex(cursor, columns);
		
		if (cursor != null){
			list=new ArrayList<ChannelInfo>();
			
			while(cursor.moveToNext()){
				// This columns array has c_order at index 4, so isurl and extLink sit at 5 and 6,
				// one later than in the other channel readers.
				ChannelInfo item=new ChannelInfo(cursor.getInt(columnsIndex[0]), cursor.getString(columnsIndex[1]), cursor.getInt(columnsIndex[4]));
				item.isurl=cursor.getInt(columnsIndex[5]);
				item.extLink=cursor.getString(columnsIndex[6]);
				list.add(item);						
			}							
			cursor.close();
		}

		return list;
	}	
	
	public boolean hasColumns(){
		String[] columns = new String[]{C_CLASSID, C_CLASSNAME, C_FCLASSID, C_FCLASSNAME};
		String selection = null;
		String[] selectionArgs = null;
		String orderBy = null;
		
		Cursor cursor = dbHelper.query(T_NEWS_DINGYUE, columns, selection, selectionArgs, null, null, orderBy, null);
		
		if (cursor != null){
			// True as soon as the channel table holds any row, whatever its subscription state.
			boolean found = cursor.moveToNext();
			cursor.close();
			if(found){
				return true;	
			}
		}
		
		return false;
	}
	
	public boolean saveColumnData(List<ChannelInfo> list){ 
		// Returns true for any non-null list even when single inserts are rejected; a channel
		// already stored under its classid keeps its old values.
		if (list != null){			
			for(ChannelInfo item:list){
				ContentValues values = new ContentValues();
				values.put(C_CLASSID, item.classid);
				values.put(C_CLASSNAME, item.classname);
				values.put(C_FCLASSID, item.fclassid);	
				values.put(C_FCLASSNAME, item.fclassname);	
				values.put(C_DINGYUE, item.dingyue);
				values.put(C_ORDER, item.displayorder);
				values.put(C_ISURL, item.isurl);
				values.put(C_EXTLINK, item.extLink);
				dbHelper.insertOrIgnore(T_NEWS_DINGYUE, values);
			}
			
			return true;
		}
		
		return false;
	}

	public void dingyue(ChannelInfo item){
		// Marks the channel subscribed and stores its current display order in the same update.
		updateDingyue("1", item.classid, item.displayorder);
	}
	
	public void quxiaoDingyue(ChannelInfo item){
		updateDingyue("0", item.classid, item.displayorder);
	}
	
	private void updateDingyue(String dingyue, int classid, int order){
		ContentValues values = new ContentValues();		
		values.put(C_DINGYUE, dingyue);
		values.put(C_ORDER, order);
		String table = NewsData.T_NEWS_DINGYUE;
		// classid is concatenated into the clause as a number, so no whereArgs are needed.
		String where = NewsData.C_CLASSID + " = " + classid;
		String[] whereArgs = null;		
		dbHelper.updateTableRecords(table, values, where, whereArgs);		
	}
	
	public boolean changePosition(List<ChannelInfo> list){
		// A null or empty list returns false before any database is opened.
		if (list != null && list.size() != 0)
			return dbHelper.changePosition(list);
		
		return false;
	}
	
	private void updateDingyuePosition(int classid, int order){
		ContentValues values = new ContentValues();		
		values.put(C_ORDER, order);
		String table = NewsData.T_NEWS_DINGYUE;
		String where = NewsData.C_CLASSID + " = " + classid;
		String[] whereArgs = null;		
		dbHelper.updateTableRecords(table, values, where, whereArgs);		
	}
	
	private void updateDingyuePositionNext(int classid, int order){
		dbHelper.updateOrder(classid, order);
	}
		
	/** 将fromItem的排序号设为toItem的排序号*/
	public boolean changePosition(ChannelInfo fromItem, ChannelInfo toItem){		
		int toOrder = toItem.displayorder;
		// Only the moving item's row is updated; the target keeps its order, so both share the
		// value until the list is renumbered, e.g. from at 4 and to at 2 leaves both at 2.
		updateDingyuePositionNext(fromItem.classid, toOrder);
		
		return true;
	}
	
	/****************************** columns ***********************************/
	
	public int getCollectionCount(){
		// No where clause, so every saved article is counted.
		return dbHelper.count(T_NEWS_COLLECTION, null, null);
	}
	
	private boolean saveNews(String id, String title, String datetime, String content_uri, String summery, String image_uri){
		ContentValues values = new ContentValues();
		values.put(C_ID, id);
		values.put(C_TITLE, title);
		values.put(C_SUMMARY, summery);
		values.put(C_DATETIME, datetime);
		values.put(C_CONTENT_URI, content_uri);
		values.put(C_IMAGE_URI, image_uri);
		
		// False when an article with this id is already saved.
		return dbHelper.insertOrIgnore(T_NEWS_COLLECTION, values);
	}
	

	/**
	 * Inner class tied to its NewsData instance; supplies the schema and upgrade policy and adds
	 * the order-update helpers used above.
	 */
	class AppDbHelper extends DbHelper{

		public AppDbHelper(Context context) {
			this(context, DATABASE, null, VERSION);
		}
		
		public AppDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {	
			// Creates the rotate-image, list, collection and channel tables in that order;
			// createTable prefixes each script with the if-not-exists clause.
			String[] createItemsString = new String[]{getRotateImgTable(), getNewsTable(), getCollectionNewsTable(), getDingyueNewsTable()};
			
			for(String createItemString : createItemsString){
				createTable(db, createItemString);
			}
		}		
		
		public void updateOrder(int classid, int order){
			SQLiteDatabase db = getWritableDatabase();
			// The statement is built from the two ints directly, and the database is closed once
			// it runs.
			String sql = "update "+NewsData.T_NEWS_DINGYUE+" set "+C_ORDER+"="+order+" where "+C_CLASSID+"="+classid;
			db.execSQL(sql);
			db.close();
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The list cache table is not in this array, so its rows survive an upgrade and
			// onCreate's if-not-exists guard leaves it untouched.
			String[] tables = {T_NEWS_ROTATEIMG, T_NEWS_COLLECTION, T_NEWS_DINGYUE};			
			dropTable(db, tables);
			onCreate(db);
		}
		
		private String getCollectionNewsTable(){
			// Keyed by c_id alone, so each article can be saved once.
			return T_NEWS_COLLECTION + " ("
				 +C_ID          		+" INTEGER NOT NULL, "
				 +C_TITLE       		+" varchar(200) NOT NULL, "
				 +C_SUMMARY     		+" varchar(400), "
				 +C_DATETIME    		+" varchar(50) NOT NULL, "
				 +C_CONTENT_URI    	    +" varchar(200), "					//URL
				 +C_IMAGE_URI     +" varchar(200),  "					//图片
				 + " primary key ("+C_ID+")"
				 +")";			
		}
		
		private String getDingyueNewsTable(){
			// Keyed by c_classid; c_dingyue, c_order and c_isurl may be null.
			return  T_NEWS_DINGYUE + " ("
					+C_CLASSID          		+" INTEGER NOT NULL, "
					+C_CLASSNAME              	+" varchar(50) NOT NULL, "			
					+C_FCLASSID						+" INTEGER NOT NULL, "		// 父类Id
					+C_FCLASSNAME					+" varchar(50) NOT NULL, "	// 父类名称
					+C_DINGYUE						+" INTEGER(1), "			// 标志 是否订阅
					+C_ORDER						+" INTEGER(1), "	
					+C_ISURL						+" INTEGER(1), "
					+C_EXTLINK						+" varchar(200),  "
					+ " primary key ("+C_CLASSID+")"
					+")";						
		}
		
		
		private String getRotateImgTable(){
			// Same key as the list cache, (c_class, c_id).
			return  T_NEWS_ROTATEIMG + " ("
					+C_CLASS									+" INTEGER NOT NULL, "
					+C_ID          								+" INTEGER NOT NULL, "
					+C_TITLE       								+" varchar(200) NOT NULL, "
					+C_SUMMARY     								+" varchar(400), "
					+C_DATETIME    								+" varchar(50) NOT NULL, "
					+C_CONTENT_URI    	    					+" varchar(200), "		
					+C_IMAGE_URI     							+" varchar(200),  "		// 图片
					+ " primary key ("+C_CLASS+","+C_ID+")"				
					+")";		
		}
		
		private String getNewsTable(){
			return  T_NEWS + " ("
					+C_CLASS									+" INTEGER NOT NULL, "
					+C_ID          								+" INTEGER NOT NULL, "
					+C_TITLE       								+" varchar(200) NOT NULL, "
					+C_SUMMARY     								+" varchar(400), "
					+C_DATETIME    								+" varchar(50) NOT NULL, "
					+C_CONTENT_URI    	    					+" varchar(200), "		
					+C_IMAGE_URI     							+" varchar(200), "		// 图片
					+C_TYPE					     				+" varchar(200), "	
					+C_TAG											+" varchar(200), "
					+C_IMG_LIST								+" varchar(500),  "
					+ " primary key ("+C_CLASS+","+C_ID+")"				
					+")";	
		}			
		
		public boolean changePosition(List<ChannelInfo> list){
			// Renumbers display order from list position: item i gets order i+1, e.g. [A, B, C]
			// gives A 1, B 2, C 3.
			int size = list.size();
			SQLiteDatabase db = getWritableDatabase();

			// All updates run in one transaction, so an exception mid-loop rolls every one back
			// before it propagates.
			db.beginTransaction();
			
			try {
				for (int i = 0; i < size; i++) {
					ChannelInfo item = list.get(i);		
					ContentValues values  = new ContentValues();
	    			values.put(C_ORDER, i+1);
	    			
	    			String where = NewsData.C_CLASSID + "=" + item.classid;			
	    			db.update(NewsData.T_NEWS_DINGYUE, values, where, null);		
	            }
				
				// Without this mark, endTransaction in the finally block would roll the updates
				// back.
				db.setTransactionSuccessful();
				
				return true;
			} finally {
				db.endTransaction();
			}			
		}		
	}	
}
