/*
 * Serves the app's SQLite tables through one content authority. A static UriMatcher maps each
 * table path, and its "/#" item path, to an integer code, and every provider method switches on
 * that code to pick the table and, for item URIs, the key column to match. The database comes from
 * a DatabaseHelper built in onCreate, so onCreate has to run before any query, insert, update or
 * delete. insert and update stamp timeStamp on history and downloads rows. insert and delete call
 * notifyChange, and query registers its cursor on the requested URI so it hears those calls.
 */
package com.zalvafen.video.hsyl.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

public class DBProvider extends ContentProvider {
    private static final String  TAG         = DBProvider.class.getSimpleName();
    /**
     * Built once in onCreate and shared by every operation; each call asks it for the database,
     * which SQLiteOpenHelper opens on first request and then keeps and hands back again.
     */
    private DatabaseHelper       dbHelper;

    /**
     * Filled once in the static block before any instance exists and only read afterwards; match
     * returns UriMatcher.NO_MATCH (-1) for any URI outside these paths, and each switch sends that
     * to its default branch.
     */
    private static final UriMatcher uriMatcher;

    static {
        // table URIs; the single-item form of each table has the next code
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The number after the slash is not matched against _id: DBProvider compares it with
        // context for history, contentId for downloads and titleitem, and id for every other
        // table.
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "history", 21);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "history/#", 22);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "downloads", 1);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "downloads/#", 2);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "titleitem", 51);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "titleitem/#", 52);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "feedback", 61);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "feedback/#", 62);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "message", 71);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "message/#", 72);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "homepagecachebean", 81);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "homepagecachebean/#", 82);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "homepagecachechild", 91);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "homepagecachechild/#", 92);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "LiveChannels", 101);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "LiveChannels/#", 102);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "LiveSchedule", 111);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "LiveSchedule/#", 112);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "FreeLiveId", 121);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "FreeLiveId/#", 122);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "FreeProductId", 131);
        uriMatcher.addURI("com.zalvafen.video.hsyl.provider.RichMediaProvider", "FreeProductId/#", 132);
    }

    /**
     * Removes rows and returns how many went. A table code passes the caller's selection and args
     * straight to SQLiteDatabase.delete, where a null selection removes every row. An item code
     * ignores both and deletes by its key column, with the path number bound as the only argument.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Starts at 0, so an unmatched code returns 0.
        int count = 0;
        String id = null;
        // The first database request may run DatabaseHelper.onCreate or onUpgrade before
        // returning, if the file is new or its stored version is below 10.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
        case 21:
            count = db.delete("history", selection, selectionArgs);
            break;
        case 22:
            // For history/42 the path segments are ["history", "42"], so index 1 is the number and
            // the rows whose context is '42' are deleted.
            id = uri.getPathSegments().get(1);
            count = db.delete("history", "context=?", new String[] { id });
            break;
        case 1:
            count = db.delete("downloads", selection, selectionArgs);
            break;
        case 2:
            id = uri.getPathSegments().get(1);
            // contentId is UNIQUE NOT NULL in downloads, so downloads/7 removes at most one row.
            count = db.delete("downloads", "contentId=?", new String[] { id });
            break;
        case 51:
            count = db.delete("titleitem", selection, selectionArgs);
            break;
        case 52:
            id = uri.getPathSegments().get(1);
            // titleitem's contentId has no UNIQUE constraint, so every row sharing the number is
            // removed.
            count = db.delete("titleitem", "contentId=?", new String[] { id });
            break;
        case 61:
            count = db.delete("feedback", selection, selectionArgs);
            break;
        case 62:
            id = uri.getPathSegments().get(1);
            count = db.delete("feedback", "id=?", new String[] { id });
            break;
        // Case order has no effect on matching: each code reaches only its own branch, wherever it
        // sits in the switch.
        case 101:
            count = db.delete("LiveChannels", selection, selectionArgs);
            break;
        case 71:
            count = db.delete("message", selection, selectionArgs);
            break;
        case 72:
            id = uri.getPathSegments().get(1);
            count = db.delete("message", "id=?", new String[] { id });
            break;
        case 81:
            count = db.delete("homepagecachebean", selection, selectionArgs);
            break;
        case 82:
            id = uri.getPathSegments().get(1);
            count = db.delete("homepagecachebean", "id=?", new String[] { id });
            break;    
        case 91:
            count = db.delete("homepagecachechild", selection, selectionArgs);
            break;
        case 92:
            id = uri.getPathSegments().get(1);
            count = db.delete("homepagecachechild", "id=?", new String[] { id });
            break;  
        case 102:
            id = uri.getPathSegments().get(1);
            count = db.delete("LiveChannels", "id=?", new String[] { id });
            break;
        case 111:
            count = db.delete("LiveSchedule", selection, selectionArgs);           
            break;
        case 112:
            id = uri.getPathSegments().get(1);
            count = db.delete("LiveSchedule", "id=?", new String[] { id });
            break;
        case 121:
            count = db.delete("FreeLiveId", selection, selectionArgs);           
            break;
        case 131:
            count = db.delete("FreeProductId", selection, selectionArgs);           
            break;
        case 122:
            id = uri.getPathSegments().get(1);
            count = db.delete("FreeLiveId", "id=?", new String[] { id });
            break;
        case 132:
            id = uri.getPathSegments().get(1);
            count = db.delete("FreeProductId", "id=?", new String[] { id });    
            break;
        default:
            break;
        }
        // The helper's database stays open: other threads' cursors still read through it.
        // Observers are notified even when count is 0, including for an unmatched URI.
        getContext().getContentResolver().notifyChange(uri, null);
        // count is whatever SQLiteDatabase.delete reported for the one table touched.
        return count;
    }

    /**
     * Reports the MIME type: a dir type for table codes and an item type for "/#" codes. Any code
     * without a case reaches the throw, including feedback's 61 and 62 and NO_MATCH. type is never
     * returned as null, because every path either sets it or throws.
     */
    @Override
    public String getType(Uri uri) {
        String type = null;
        switch (uriMatcher.match(uri)) {
        case 1:
            type = "vnd.android.cursor.dir/downloads";
            break;
        case 2:
            type = "vnd.android.cursor.item/downloads";
            break;
        case 21:
            type = "vnd.android.cursor.dir/vnd.richmedia.history";
            break;
        case 22:
            type = "vnd.android.cursor.item/vnd.richmedia.history";
            break;
        case 51:
            type = "vnd.android.cursor.dir/titleitem";
            break;
        case 52:
            type = "vnd.android.cursor.item/titleitem";
            break;
        case 71:
            type = "vnd.android.cursor.dir/vnd.richmedia.message";
            break;
        case 72:
            type = "vnd.android.cursor.item/vnd.richmedia.message";
            break;
        case 81:
            type = "vnd.android.cursor.dir/homepagecachebean";
            break;
        case 82:
            type = "vnd.android.cursor.item/homepagecachebean";
            break;
        case 91:
            type = "vnd.android.cursor.dir/homepagecachechild";
            break;
        case 92:
            type = "vnd.android.cursor.item/homepagecachechild";
            break;
        case 101:
            type = "vnd.android.cursor.dir/LiveChannels";
            break;
        case 102:
            type = "vnd.android.cursor.item/LiveChannels";
            break;
        case 111:
            type = "vnd.android.cursor.dir/LiveSchedule";
            break;
        case 112:
            type = "vnd.android.cursor.item/LiveSchedule";
            break;    
        case 121:
            type = "vnd.android.cursor.dir/FreeLiveId";
            break;
        case 122:
            type = "vnd.android.cursor.item/FreeLiveId";
            break;    
        case 131:
            type = "vnd.android.cursor.dir/FreeProductId";
            break;
        case 132:
            type = "vnd.android.cursor.item/FreeProductId";
            break;    
        default:
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return type;
    }

    /**
     * Adds one row and returns the request URI with the new row id appended, or null. Only table
     * codes are handled, plus history's item code 22; other item codes and unmatched URIs leave
     * rowId at 0. Example: a downloads insert that gets row id 5 returns ".../downloads/5" and
     * notifies observers of that URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // values must not be null: toString is called on it before anything else.
        Logger.debug(TAG, "insert " + values.toString());        
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 0 stands for no row. SQLiteDatabase.insert returns -1 when the insert fails, and a throw
        // inside the try or an unmatched code leaves 0. The rowId > 0 test below therefore treats
        // all of these alike and returns null.
        long rowId = 0;
        Logger.debug(TAG, "insert url " + uriMatcher.match(uri));
        try {
            switch (uriMatcher.match(uri)) {
            case 21:
                // Writes epoch milliseconds into the caller's ContentValues, replacing any
                // timeStamp it carried, so the history table's datetime default is not used on
                // this path.
                values.put("timeStamp", System.currentTimeMillis());
                // The second argument only matters for empty values, which cannot happen here
                // because timeStamp was just put.
                rowId = db.insert("history", "", values);
                break;
            case 22:
                values.put("timeStamp", System.currentTimeMillis());
                // history/42 inserts a row whose context is '42', overriding any context given in
                // values.
                String contentKey = uri.getPathSegments().get(1);
                values.put("context", contentKey);
                rowId = db.insert("history", "", values);
                break;
            case 1:
                values.put("timeStamp", System.currentTimeMillis());
                // contentId is UNIQUE NOT NULL in downloads, so a duplicate or missing contentId
                // makes the insert fail, and the method then returns null.
                rowId = db.insert("downloads", null, values);
                break;
            case 51:
                rowId = db.insert("titleitem", null, values);
                break;
            case 71:
                rowId = db.insert("message", null, values);
                break;
            case 61:
                rowId = db.insert("feedback", null, values);
                break;
            case 81:
                rowId = db.insert("homepagecachebean", null, values);
                break;
            case 91:
                rowId = db.insert("homepagecachechild", null, values);
                break;
            case 101:
                rowId = db.insert("LiveChannels", null, values);
                break;
            case 111:
                rowId = db.insert("LiveSchedule", null, values);
                break;
            case 121:
                rowId = db.insert("FreeLiveId", null, values);
                break;   
            case 131:
                rowId = db.insert("FreeProductId", null, values);
                break;
            default:
                break;
            }
        }
        catch (Throwable e) {

        }

        
        Uri newurl = null;
        // Only a successful insert notifies, and it names the row URI. A cursor queried on the
        // table URI still hears it, because setNotificationUri also watches URIs beneath the one
        // registered.
        if (rowId > 0) {
            newurl = ContentUris.withAppendedId(uri, rowId);
            getContext().getContentResolver().notifyChange(newurl, null);
        }
        return newurl;
    }

    /**
     * Only builds the helper; SQLiteOpenHelper opens no file in its constructor, so schema
     * creation or upgrade waits for the first read or write. Returning true reports the provider
     * as loaded.
     */
    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(this, getContext());
        return true;
    }

    /**
     * Returns a cursor over the table chosen by the code. Item codes add a "column=number"
     * restriction, which SQLiteQueryBuilder ANDs with the caller's selection. Default order:
     * timeStamp DESC for downloads, history and both homepagecache tables; sortId for titleitem;
     * id DESC for feedback and message; id ASC for the live and free tables. A non-empty sortOrder
     * replaces it.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Logger.debug(TAG, "query uri = " + uri);
        // projection and selectionArgs may be null, so they are only walked for logging when
        // present.
        if(projection != null) {
        	for (String string : projection) {
        		Logger.debug(TAG, "projection = "+string);
			}
        }
        Logger.debug(TAG, "selection = "+selection);
        if(selectionArgs != null) {
        	for (String string : selectionArgs) {
        		Logger.debug(TAG, "selectionArgs = "+string);
			}
        }
        Logger.debug(TAG, "sortOrder = "+sortOrder);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        int match = uriMatcher.match(uri);
        // The starting value is what the default branch keeps; every listed case sets its own
        // order.
        String orderBy = "timeStamp" + " DESC";
        switch (match) {
        case 1:
            qb.setTables("downloads");
            orderBy = "timeStamp" + " DESC";
            break;
        case 2:
            qb.setTables("downloads");
            // downloads/7 gives the restriction contentId=7; UriMatcher's # accepts only digits,
            // so the appended text is always a plain number.
            qb.appendWhere("contentId" + "=" + uri.getPathSegments().get(1));
            orderBy = "timeStamp" + " DESC";
            break;
        case 21:
            qb.setTables("history");
            orderBy = "timeStamp" + " DESC";
            break;
        case 22:
            qb.setTables("history");
            // history/42 restricts to context=42, the same column that delete and update use for
            // this code.
            qb.appendWhere("context" + "=" + uri.getPathSegments().get(1));
            orderBy = "timeStamp" + " DESC";
            break;
        case 51:
            qb.setTables("titleitem");
            // With no ASC or DESC this sorts ascending by sortId.
            orderBy = "sortId";
            break;
        case 52:
            qb.setTables("titleitem");
            qb.appendWhere("contentId" + "=" + uri.getPathSegments().get(1));
            orderBy = "sortId";
            break;
        case 61:
            qb.setTables("feedback");
            orderBy = "id" + " DESC";
            break;
        case 62:
            qb.setTables("feedback");
            qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
            orderBy = "id" + " DESC";
            break;
        case 71:
            qb.setTables("message");
            orderBy = "id" + " DESC";
            break;
        case 72:
            qb.setTables("message");
            qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
            orderBy = "id" + " DESC";
            break;
        case 81:
            qb.setTables("homepagecachebean");
            orderBy = "timeStamp" + " DESC";
            break;
        case 82:
            qb.setTables("homepagecachebean");
            qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
            orderBy = "timeStamp" + " DESC";
            break;
        case 91:
            qb.setTables("homepagecachechild");
            orderBy = "timeStamp" + " DESC";
            break;
        case 92:
            qb.setTables("homepagecachechild");
            qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
            orderBy = "timeStamp" + " DESC";
            break;
        case 101:
            qb.setTables("LiveChannels");
            orderBy = "id" + " ASC";
            break;
        case 102:
            qb.setTables("LiveChannels");
            qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
            orderBy = "id" + " ASC";
            break;
        case 111:
            qb.setTables("LiveSchedule");
            orderBy = "id" + " ASC";
            break;
        case 112:
            qb.setTables("LiveSchedule");
            qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
            orderBy = "id" + " ASC";
            break;   
        case 121:
            qb.setTables("FreeLiveId");
            orderBy = "id" + " ASC";
            break;
        case 122:
            qb.setTables("FreeLiveId");
            qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
            orderBy = "id" + " ASC";
            break;
        case 131:
            qb.setTables("FreeProductId");
            orderBy = "id" + " ASC";
            break;
        case 132:
            qb.setTables("FreeProductId");
            qb.appendWhere("id" + "=" + uri.getPathSegments().get(1));
            orderBy = "id" + " ASC";
            break;    
        default:
            Logger.debug(TAG, new IllegalArgumentException("Unknown URI " + uri).toString());
        }
        // Example: for titleitem a sortOrder of "name DESC" becomes the order, while null or ""
        // keeps sortId.
        if (!TextUtils.isEmpty(sortOrder))
            orderBy = sortOrder;
        // Usually the same connection the write paths get; it may also be the call that creates or
        // upgrades the schema, if no write came first.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = qb
                .query(db, projection, selection, selectionArgs, null, null, orderBy);
        // Registering the request URI lets notifyChange from delete, or from insert on a row
        // beneath it, tell this cursor its data changed.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * Changes rows and returns the count. Table codes use the caller's selection; item codes
     * ignore it and match the key column against the path number, as delete does. Codes with no
     * case here, feedback's 61 and 62 included, change nothing and return 0.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        String id = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
        case 1:
            // downloads rows get epoch milliseconds on every update, the same unit insert writes,
            // in the caller's ContentValues.
            values.put("timeStamp", System.currentTimeMillis());
            count = db.update("downloads", values, selection, selectionArgs);
            break;
        case 2:
            values.put("timeStamp", System.currentTimeMillis());
            id = uri.getPathSegments().get(1);
            // contentId is UNIQUE in downloads, so downloads/7 updates at most one row.
            count = db.update("downloads", values, "contentId=?",
                    new String[] { id });
            break;
        case 21:
            // history updates take their value from AppUtils.getTimeStamp, whereas inserts use
            // System.currentTimeMillis.
            values.put("timeStamp", AppUtils.getTimeStamp());
            count = db.update("history", values, selection, selectionArgs);
            break;
        case 22:
            values.put("timeStamp", AppUtils.getTimeStamp());
            id = uri.getPathSegments().get(1);
            count = db.update("history", values, "context=?",
                    new String[] { id });
            break;

        case 51:
            count = db.update("titleitem", values, selection, selectionArgs);
            break;
        case 52:
            id = uri.getPathSegments().get(1);
            count = db.update("titleitem", values, "contentId=?",
                    new String[] { id });
            break;
        case 71:
            count = db.update("message", values, selection, selectionArgs);
            break;
        case 72:
            id = uri.getPathSegments().get(1);
            count = db.update("message", values, "id=?",
                    new String[] { id });
            break;
        case 81:
            count = db.update("homepagecachebean", values, selection, selectionArgs);
            break;
        case 82:
            id = uri.getPathSegments().get(1);
            count = db.update("homepagecachebean", values, "id=?",
                    new String[] { id });
            break;    
        case 91:
            count = db.update("homepagecachechild", values, selection, selectionArgs);
            break;
        case 92:
            id = uri.getPathSegments().get(1);
            count = db.update("homepagecachechild", values, "id=?",
                    new String[] { id });
            break;
        case 101:
            count = db.update("LiveChannels", values, selection, selectionArgs);
            break;
        case 102:
            id = uri.getPathSegments().get(1);
            count = db.update("LiveChannels", values, "id=?",
                    new String[] { id });
            break;
        case 111:
            count = db.update("LiveSchedule", values, selection, selectionArgs);
            break;
        case 112:
            id = uri.getPathSegments().get(1);
            count = db.update("LiveSchedule", values, "id=?",
                    new String[] { id });
            break;    
        case 121:
            count = db.update("FreeLiveId", values, selection, selectionArgs);
            break;
        case 122:
            id = uri.getPathSegments().get(1);
            count = db.update("FreeLiveId", values, "id=?",
                    new String[] { id });
            break;   
        case 131:
            count = db.update("FreeProductId", values, selection, selectionArgs);
            break;
        case 132:
            id = uri.getPathSegments().get(1);
            count = db.update("FreeProductId", values, "id=?",
                    new String[] { id });
            break;    
        default:
            break;
        }
        // The helper's database stays open: other threads' cursors still read through it.
        return count;
    }
}
