/*
 * Defines the richmedia.db schema at version 10 for DBProvider. onCreate runs every CREATE TABLE
 * for a fresh file, while onUpgrade drops and recreates six tables and leaves history and
 * downloads alone. SQLiteOpenHelper runs one of them during the first getReadableDatabase or
 * getWritableDatabase call that finds the file missing or at a lower stored version.
 */
package com.zalvafen.video.hsyl.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Package-private, so only classes in this package can construct it.
 */
class DatabaseHelper extends SQLiteOpenHelper {
    final DBProvider provider;

    /**
     * Only records the name, version and provider; no database is opened until the first request
     * for one.
     */
    public DatabaseHelper(DBProvider dbProvider, Context context) {
        // Version 10 (titleitem added). onCreate builds the schema for a new install, and
        // onUpgrade must leave an existing database with the same set of tables.
        super(context, "richmedia.db", null, 10);
        provider = dbProvider;
    }

    /**
     * Runs only when the database file does not exist yet. The statements for message,
     * LiveChannels, LiveSchedule, FreeLiveId, FreeProductId and titleitem are repeated in onUpgrade
     * and must be changed in both places.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id values from being reused after deletes, and timeStamp falls back
        // to local datetime text only when an insert leaves it out.
        db.execSQL("CREATE TABLE history"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "context TEXT,"
                + "timeStamp"
                + " TimeStamp NOT NULL DEFAULT (datetime('now','localtime')));");

        // contentId UNIQUE NOT NULL makes a second insert with the same contentId fail. The LONG
        // columns get NUMERIC affinity under SQLite's type-name rules, so whole numbers are stored
        // as integers.
        db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY,"
                + "contentId TEXT UNIQUE NOT NULL,contentName"
                + " TEXT,contentType INTEGER,contentUrl"
                + " TEXT,currentBytes LONG,totalbytes"
                + " LONG,fileName TEXT,filePath"
                + " TEXT,iconUrl TEXT,iconName"
                + " TEXT,iconPath TEXT,videoLength"
                + " TEXT,description TEXT,status"
                + " INTEGER,timeStamp LONG" + ");");

        // _id is the row key, while id is a plain INTEGER column that DBProvider uses for
        // message/N lookups and ordering; nothing here makes it unique.
        db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY,"
                + "id INTEGER,statu INTEGER,"
                + "type INTEGER,title TEXT,"
                + "description TEXT,time TEXT,"
                + "pushId TEXT,clickType INTEGER,"
                + "clickParam TEXT,contentId"
                + " TEXT,productId TEXT,"
                + "startTime TEXT,endTime"
                + " TEXT,live_title TEXT" + ");");

        // Here id is itself the AUTOINCREMENT key, so LiveChannels/N addresses at most one row;
        // LiveSchedule, FreeLiveId and FreeProductId below follow the same layout.
        db.execSQL("CREATE TABLE LiveChannels"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "liveCategoryId TEXT,"
                + "liveId TEXT,"
                + "freeliveId TEXT,"
                + "liveCategoryName TEXT,"
                + "title TEXT,"
                + "cover TEXT,"
                + "iconindex INTEGER" + ");");

        db.execSQL("CREATE TABLE LiveSchedule"
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "pid TEXT,"
                    + "duration TEXT,"
                    + "title TEXT,"
                    + "startTime TEXT,"
                    + "endTime TEXT,"
                    + "isrecord TEXT,"
                    + "isedit TEXT,"
                    + "state TEXT,"
                    + "productid TEXT,"
                    + "productTag TEXT,"
                    + "liveId TEXT,"
                    + "imgM4 TEXT,"
                    + "tvDuration TEXT,"
                    + "selected TEXT,"
                    + "liveName TEXT" + ");");
        
        db.execSQL("CREATE TABLE FreeLiveId"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "liveId TEXT,"
                + "freeliveId TEXT,"
                + "title TEXT" + ");");
        db.execSQL("CREATE TABLE FreeProductId"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "freeProductId TEXT,"
                + "title TEXT" + ");");
        // sortId drives DBProvider's default ordering for this table, and contentId, used for
        // titleitem/N, carries no UNIQUE constraint.
        db.execSQL("CREATE TABLE titleitem (_id INTEGER PRIMARY KEY,"
                + "contentId TEXT,productId TEXT,name TEXT,sortId INTEGER,"
                + "type INTEGER,clickparam TEXT,clicktype INTEGER" + ");");

    }

    /**
     * from and to are ignored. Every version change drops and recreates the message, live, free
     * and titleitem tables and loses their rows, while history and downloads keep both their schema and their
     * data. A downgrade never comes here, because SQLiteOpenHelper's default onDowngrade throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int from, int to) {
        // Dropping first lets the CREATE statements below succeed whether or not the old version
        // had these tables.
        db.execSQL("DROP TABLE IF EXISTS " + "LiveChannels");
        db.execSQL("DROP TABLE IF EXISTS " + "LiveSchedule");
        db.execSQL("DROP TABLE IF EXISTS " + "message");
        db.execSQL("DROP TABLE IF EXISTS " + "FreeLiveId");
        db.execSQL("DROP TABLE IF EXISTS " + "FreeProductId");

        db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY,"
                + "id INTEGER,statu INTEGER,"
                + "type INTEGER,title TEXT,"
                + "description TEXT,time TEXT,"
                + "pushId TEXT,clickType INTEGER,"
                + "clickParam TEXT,contentId"
                + " TEXT,productId TEXT,"
                + "startTime TEXT,endTime"
                + " TEXT,live_title TEXT" + ");");
        db.execSQL("CREATE TABLE LiveChannels"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "liveCategoryId TEXT,"
                + "liveId TEXT,"
                + "freeliveId TEXT,"
                + "liveCategoryName TEXT,"
                + "title TEXT,"
                + "cover TEXT,"
                + "iconindex INTEGER" + ");");

        db.execSQL("CREATE TABLE LiveSchedule"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "pid TEXT,"
                + "duration TEXT,"
                + "title TEXT,"
                + "startTime TEXT,"
                + "endTime TEXT,"
                + "isrecord TEXT,"
                + "isedit TEXT,"
                + "state TEXT,"
                + "productid TEXT,"
                + "productTag TEXT,"
                + "liveId TEXT,"
                + "imgM4 TEXT,"
                + "tvDuration TEXT,"
                + "selected TEXT,"
                + "liveName TEXT" +");");

        db.execSQL("CREATE TABLE FreeLiveId"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "liveId TEXT,"
                + "freeliveId TEXT,"
                + "title TEXT" + ");");

        db.execSQL("CREATE TABLE FreeProductId"
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "freeProductId TEXT,"
                + "title TEXT" + ");");

        // titleitem is dropped and made anew like the tables above. The other three are dropped
        // and not recreated, which matches onCreate, where they are never created.
        db.execSQL("DROP TABLE IF EXISTS " + "titleitem");
        // Has to match the titleitem statement in onCreate, so upgraded and freshly created files
        // end up with the same columns.
        db.execSQL("CREATE TABLE titleitem (_id INTEGER PRIMARY KEY,"
                + "contentId TEXT,productId TEXT,name TEXT,sortId INTEGER,"
                + "type INTEGER,clickparam TEXT,clicktype INTEGER" + ");");
        // IF EXISTS keeps these drops from failing on files where the tables were never present.
        db.execSQL("DROP TABLE IF EXISTS " + "feedback");

        db.execSQL("DROP TABLE IF EXISTS " + "homepagecachebean");
        db.execSQL("DROP TABLE IF EXISTS " + "homepagecachechild");
    }

}
