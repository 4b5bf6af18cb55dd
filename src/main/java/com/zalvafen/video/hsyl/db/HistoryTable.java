/*
 * Stores history strings through a content provider at HISTORY_URI, one string per row in the
 * "context" column. saveHistory inserts a string not yet stored, first dropping one row once ten
 * exist; getHistory returns all rows as a JSON array string; and clearHistory deletes every row.
 */
package com.zalvafen.video.hsyl.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zalvafen.video.hsyl.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryTable implements BaseColumns{
	public static final String TAG=HistoryTable.class.getSimpleName();
	public static final Uri HISTORY_URI = Uri
			.parse("content://com.zalvafen.video.hsyl.provider.RichMediaProvider/history");

	/**
	 * Passing a null selection matches every row, and the return value is the count the provider
	 * reports deleted.
	 */
	public static int clearHistory(Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		return contentResolver.delete(HISTORY_URI, null,
				null);
	}

	public static void saveHistory(Context context,String str) {
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = null;
		
		Logger.info(TAG, HISTORY_URI.toString());
		ContentValues values = new ContentValues();
		
		// Null or empty strings are ignored, so nothing is queried or written for them.
		if (null != str && str.length() > 0) {
			values.put("context",str);
			Logger.info(TAG, str);
			//查看操作记录是否已存在
			cursor = contentResolver.query(HISTORY_URI, null, "context=?", new String[]{str},
					null);
			if(cursor!=null&&cursor.getCount()>0){
				contentResolver.update(HISTORY_URI, values,"context=?",new String[]{str});
			}else{
				if(cursor!=null){
					cursor.close();
				}
				// The first cursor is closed before this reassignment, and the second one is
				// closed at the end of the method.
				cursor=contentResolver.query(HISTORY_URI, new String[]{_ID}, null, null, null);
				// keep at most 10 entries
				if(cursor!=null&&cursor.getCount()>=10){
					// The row removed is whichever comes last in the provider's default order, so
					// a table of ten rows holds ten again after the insert below.
					cursor.moveToLast();
					contentResolver.delete(HISTORY_URI, _ID+"=?",new String[]{cursor.getString(0)});
				}
				contentResolver.insert(HISTORY_URI, values);
			}
		}
		if(cursor!=null){
			cursor.close();
		}
	}

	public static String getHistory(Context context) throws JSONException {
		Cursor cursor = null;
		ContentResolver contentResolver = context.getContentResolver();
		// Each row becomes an object keyed "context": rows "a" and "b" give
		// [{"context":"a"},{"context":"b"}], and an empty table gives [].
		JSONArray jArray = new JSONArray();
		String history = "";
		cursor = contentResolver.query(HISTORY_URI, new String[]{"context"}, null, null,
				null);
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				JSONObject jObject = new JSONObject();
				String columnContext = cursor.getString(0);
				Logger.info(TAG, "columnContext = " + columnContext);
				jObject.put("context", columnContext);
				jArray.put(jObject);
			}
		} else {
			Logger.error(TAG, "cursor.getCount() = 0");
		}
		if(cursor!=null){
			cursor.close();
		}
		if (null != jArray) {
			history = jArray.toString();
		}
		return history;
	}
}
