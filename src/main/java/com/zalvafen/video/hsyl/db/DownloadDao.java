/*
 * Reads and writes rows of the downloads table behind one content provider URI, and maps each row
 * to and from a DownloadInfo. Inserts and updates build their values with toContentValues. The
 * lookup methods copy the same columns back field by field, and getDownloadByContentId also copies
 * _id into flag. Both delete methods first call queryFilePaths with the same selection and
 * arguments, then delete the rows, then remove each listed file from disk, so the paths are read
 * while the rows still exist. Status lookups report -1 when no row matches, and placeholders
 * builds the "?" lists that the IN selections use.
 */
package com.zalvafen.video.hsyl.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DownloadDao implements BaseColumns {
    public static final String TAG = DownloadDao.class.getSimpleName();
    /**
     * Every query, insert, update and delete in this class targets this single provider URI, so
     * the column names used below must match that provider's table.
     */
    public static final Uri DOWNLOADS_URI = Uri
            .parse("content://com.zalvafen.video.hsyl.provider.RichMediaProvider/downloads");

    /**
     * Returns the status of the last row the cursor yields for contentId, or -1 when the cursor is
     * null or empty. If two rows match with status 1 then 3 in provider order, the loop overwrites
     * and returns 3.
     */
    public static int getStatusByContentId(Context context, String contentId) {
        String[] columns = new String[] {
            "status",
        };
        // No sort order is passed, so which matching row comes last depends on the provider.
        Cursor cursor = context.getContentResolver().query(DOWNLOADS_URI,
                columns, "contentId = ?", new String[] {
                    contentId,
                }, null);
        int status;
        if (null != cursor && cursor.getCount() > 0) {
            status = -1;
            while (cursor.moveToNext()) {
                status = cursor.getInt(0);
            }
            cursor.close();
            return status;
        }
        // An empty cursor is closed here before falling through to -1.
        if (null != cursor) {
            cursor.close();
        }
        return -1;
    }

    /**
     * Deletes every row whose status equals one of the given strings, together with the files they
     * point to. Returns the provider's deleted-row count, or -1 without touching anything when
     * status is null or empty.
     */
    public static int deleteByStatus(Context context, String[] status) {
        Logger.debug(TAG, "deleteAlldata");
        if (null != status && status.length > 0) {
            // For status {"1","2"} this builds "status IN ( ?, ?)", and the same array supplies
            // the bound values.
            String selection = "status"
                    + " IN ( "
                    + placeholders(status.length) + ")";
            // 需要删除的文件从数据库里取出
            List<String> delFile = queryFilePaths(context, selection, status);
            // The file list was read above because once the rows are deleted their paths can no
            // longer be queried.
            int rst = context.getContentResolver().delete(DOWNLOADS_URI,
                    selection, status);
            // A file that no longer exists is skipped, and the result of File.delete is not
            // checked.
            for (String path : delFile) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
            return rst;
        }

        return -1;
    }

    /**
     * Copies fifteen DownloadInfo fields into column values for both insert and update. length
     * goes to videoLength and totalBytes to totalbytes, so these keys must match the
     * getColumnIndex names in the lookups. _id and flag are not written.
     */
    private static ContentValues toContentValues(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("contentId",
                info.contentId);
        values.put("contentName",
                info.contentName);
        values.put("contentType",
                info.contentType);
        values.put("contentUrl",
                info.contentUrl);
        values.put("currentBytes",
                info.currentBytes);
        values.put("totalbytes",
                info.totalBytes);
        values.put("fileName", info.fileName);
        values.put("filePath", info.filePath);
        values.put("iconUrl", info.iconUrl);
        values.put("iconName", info.iconName);
        values.put("iconPath", info.iconPath);
        values.put("status", info.status);
        values.put("timeStamp",
                info.timeStamp);
        values.put("description",
                info.description);
        values.put("videoLength", info.length);
        return values;
    }

    /**
     * Finds the row whose _id equals the given int and copies its columns into a new DownloadInfo.
     * Returns null when no row matches, and the cursor is closed in finally on every path.
     */
    public static DownloadInfo getDownloadInfoById(Context context, int _id) {
        DownloadInfo downloadInfo = null;
        Cursor cursor = null;
        Logger.debug(TAG, "getDownloadInfoBy_Id _id = " + _id);
        try {
            String mId;
            // Selection arguments are strings, so the id is turned into its decimal text, for
            // example 42 becomes "42".
            if (!TextUtils.isEmpty(mId = new StringBuilder().append(_id).toString())) {
                String[] selectionArgs = {
                    mId,
                };
                // Rows are sorted newest timeStamp first, so the single row mapped below is the
                // newest match.
                cursor = context.getContentResolver().query(DOWNLOADS_URI,
                        null, "_id" + "=?",
                        selectionArgs,
                        "timeStamp" + " DESC");

                if (null != cursor && cursor.getCount() > 0) {
                    // Only the first row is mapped.
                    if (cursor.moveToNext()) {
                        downloadInfo = new DownloadInfo();
                        // Numeric columns are read with getInt or getLong and text columns with
                        // getString. Unlike getDownloadByContentId, this method leaves flag unset.
                        downloadInfo.status = cursor
                                .getInt(cursor
                                        .getColumnIndex("status"));
                        downloadInfo.contentType = cursor
                                .getInt(cursor
                                        .getColumnIndex("contentType"));
                        downloadInfo.timeStamp = cursor
                                .getLong(cursor
                                        .getColumnIndex("timeStamp"));
                        downloadInfo.totalBytes = cursor
                                .getLong(cursor
                                        .getColumnIndex("totalbytes"));
                        downloadInfo.currentBytes = cursor
                                .getLong(cursor
                                        .getColumnIndex("currentBytes"));

                        downloadInfo.contentId = cursor
                                .getString(cursor
                                        .getColumnIndex("contentId"));
                        downloadInfo.contentName = cursor
                                .getString(cursor
                                        .getColumnIndex("contentName"));
                        downloadInfo.contentUrl = cursor
                                .getString(cursor
                                        .getColumnIndex("contentUrl"));

                        downloadInfo.fileName = cursor
                                .getString(cursor
                                        .getColumnIndex("fileName"));
                        downloadInfo.filePath = cursor
                                .getString(cursor
                                        .getColumnIndex("filePath"));
                        downloadInfo.iconUrl = cursor
                                .getString(cursor
                                        .getColumnIndex("iconUrl"));
                        downloadInfo.iconName = cursor
                                .getString(cursor
                                        .getColumnIndex("iconName"));
                        downloadInfo.iconPath = cursor
                                .getString(cursor
                                        .getColumnIndex("iconPath"));

                        downloadInfo.description = cursor
                                .getString(cursor
                                        .getColumnIndex("description"));
                        // videoLength is read as a string into length.
                        downloadInfo.length = cursor
                                .getString(cursor
                                        .getColumnIndex("videoLength"));
                    }
                }
            }
            if (null != downloadInfo) {
                Logger.debug(TAG, "getDownloadInfoBy_Id "
                        + downloadInfo.toString());
            }
        } catch (Exception e) {
            // After any exception the method returns downloadInfo as it stands, which may be null
            // or only partly filled.
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return downloadInfo;
    }

    /*
     * 查询所有下载记录
     */
    public static ArrayList<DownloadInfo> getAllDownloads(Context context) {
        // Maps every row with no selection and no sort order, so the list follows the provider's
        // default order. Returns an empty list, not null, when there are no rows or the query
        // fails.
        Cursor cursor = null;
        Logger.debug(TAG, "alldownloads");
        ContentResolver cr = context.getContentResolver();
        ArrayList<DownloadInfo> dlist = new ArrayList<DownloadInfo>();
        try {
            cursor = cr.query(DOWNLOADS_URI, null, null, null, null);
            dlist = new ArrayList<DownloadInfo>();
            if (null != cursor && cursor.getCount() > 0) {
                // Each row gets its own DownloadInfo, filled with the same fields as
                // getDownloadInfoById and without flag.
                while (cursor.moveToNext()) {
                    DownloadInfo info = new DownloadInfo();
                    info.status = cursor
                            .getInt(cursor
                                    .getColumnIndex("status"));
                    info.contentType = cursor
                            .getInt(cursor
                                    .getColumnIndex("contentType"));
                    info.timeStamp = cursor
                            .getLong(cursor
                                    .getColumnIndex("timeStamp"));
                    info.totalBytes = cursor
                            .getLong(cursor
                                    .getColumnIndex("totalbytes"));
                    info.currentBytes = cursor
                            .getLong(cursor
                                    .getColumnIndex("currentBytes"));

                    info.contentId = cursor
                            .getString(cursor
                                    .getColumnIndex("contentId"));
                    info.contentName = cursor
                            .getString(cursor
                                    .getColumnIndex("contentName"));
                    info.contentUrl = cursor
                            .getString(cursor
                                    .getColumnIndex("contentUrl"));

                    info.fileName = cursor
                            .getString(cursor
                                    .getColumnIndex("fileName"));
                    info.filePath = cursor
                            .getString(cursor
                                    .getColumnIndex("filePath"));
                    info.iconUrl = cursor
                            .getString(cursor
                                    .getColumnIndex("iconUrl"));
                    info.iconName = cursor
                            .getString(cursor
                                    .getColumnIndex("iconName"));
                    info.iconPath = cursor
                            .getString(cursor
                                    .getColumnIndex("iconPath"));
                    info.description = cursor
                            .getString(cursor
                                    .getColumnIndex("description"));
                    info.length = cursor
                            .getString(cursor
                                    .getColumnIndex("videoLength"));
                    dlist.add(info);
                }
            }
        } catch (Exception e) {
            // Rows mapped before a failure stay in the returned list.
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        Logger.debug(TAG, "alldownloads:  " + dlist.toString());
        return dlist;
    }

    /**
     * Returns rows whose status is one of the given strings, newest timeStamp first, or all rows
     * when status is null or empty. A null columns selects all columns, while an empty columns
     * array returns null before any query runs.
     */
    public static ArrayList<DownloadInfo> queryDownloads(Context context,
            String[] columns, String[] status) {
        DownloadInfo info;
        Logger.debug(TAG, "getDownloadsData");
        if (null != columns) {
            for (String c : columns) {
                Logger.debug(TAG, "columns = " + c);
            }
        }
        if (null != status) {
            for (String s : status) {
                Logger.debug(TAG, "status = " + s);
            }
        }
        Cursor cursor = null;
        // An empty projection gives null here, whereas a failed query later gives an empty list.
        if (null != columns && 0 == columns.length) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Logger.debug(TAG, "contentResolver == null");
        ArrayList<DownloadInfo> dlist = new ArrayList<DownloadInfo>();
        try {
            if (null != status && 0 != status.length) {
                String selection = "status"
                        + " IN ( "
                        + placeholders(status.length) + ")";
                // The status strings are bound as arguments, for example {"3"} gives the selection
                // "status IN ( ?)".
                cursor = contentResolver.query(DOWNLOADS_URI, columns,
                        selection, status,
                        "timeStamp" + " DESC");
            } else {
                cursor = contentResolver.query(DOWNLOADS_URI, columns, null,
                        null, "timeStamp"
                                + " DESC");
            }

            Logger.debug(TAG, "cursor == null");
            dlist = new ArrayList<DownloadInfo>();
            if (null != cursor && cursor.getCount() > 0) {
                // Every field is read by column name, so a projection passed in columns needs each
                // of these columns for the reads to succeed. Any exception is caught below, and
                // the rows mapped so far are returned.
                while (cursor.moveToNext()) {
                    info = new DownloadInfo();
                    info.status = cursor
                            .getInt(cursor
                                    .getColumnIndex("status"));
                    info.contentType = cursor
                            .getInt(cursor
                                    .getColumnIndex("contentType"));
                    info.timeStamp = cursor
                            .getLong(cursor
                                    .getColumnIndex("timeStamp"));
                    info.totalBytes = cursor
                            .getLong(cursor
                                    .getColumnIndex("totalbytes"));
                    info.currentBytes = cursor
                            .getLong(cursor
                                    .getColumnIndex("currentBytes"));

                    info.contentId = cursor
                            .getString(cursor
                                    .getColumnIndex("contentId"));
                    info.contentName = cursor
                            .getString(cursor
                                    .getColumnIndex("contentName"));
                    info.contentUrl = cursor
                            .getString(cursor
                                    .getColumnIndex("contentUrl"));

                    info.fileName = cursor
                            .getString(cursor
                                    .getColumnIndex("fileName"));
                    info.filePath = cursor
                            .getString(cursor
                                    .getColumnIndex("filePath"));
                    info.iconUrl = cursor
                            .getString(cursor
                                    .getColumnIndex("iconUrl"));
                    info.iconName = cursor
                            .getString(cursor
                                    .getColumnIndex("iconName"));
                    info.iconPath = cursor
                            .getString(cursor
                                    .getColumnIndex("iconPath"));

                    info.description = cursor
                            .getString(cursor
                                    .getColumnIndex("description"));
                    info.length = cursor
                            .getString(cursor
                                    .getColumnIndex("videoLength"));

                    dlist.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        Logger.debug(TAG, "getDownloadsData " + dlist.toString());
        return dlist;
    }

    /**
     * Returns one status for each entry of contentId, in the same order, with -1 where no row
     * matches. For example, ids {"a","b"} with only "a" stored at status 3 give [3, -1].
     */
    public static List<Integer> getStatusList(Context context,
            List<String> contentId) {
        String[] columns = new String[] {
            "status",
        };
        List<Integer> list = new ArrayList<Integer>();
        Cursor cursor = null;
        // One query runs per id. The previous cursor is closed before each new query, and the last
        // one is closed after the loop.
        for (int i = 0; i < contentId.size(); i++) {
            if (null != cursor) {
                cursor.close();
            }
            cursor = context.getContentResolver().query(
                    DOWNLOADS_URI,
                    columns,
                    "contentId = ?", new String[] {
                        contentId.get(i),
                    }, null);
            if (null != cursor && cursor.getCount() > 0) {
                int status = -1;
                // With several matching rows, the last one read wins, as in getStatusByContentId.
                while (cursor.moveToNext()) {
                    status = cursor.getInt(0);
                }
                list.add(status);
            } else {
                list.add(-1);
            }
        }
        if (null != cursor) {
            cursor.close();
        }
        return list;
    }

    /**
     * Inserts a new row built from all mapped fields of info and discards the returned Uri. info
     * must be non-null, because it is logged and converted before the insert.
     */
    public static void insertDownload(Context context, DownloadInfo info) {
        Logger.debug(TAG, "insertIntoDownloads " + info.toString());
        context.getContentResolver().insert(DOWNLOADS_URI, toContentValues(info));
    }

    /**
     * Overwrites every mapped column of the rows whose contentId equals info.contentId and returns
     * the updated-row count. Returns 0 when context or info is null or contentId is empty. The
     * method is synchronized on the class, so two updateDownload calls never overlap, but the
     * other methods here are not synchronized.
     */
    public static synchronized int updateDownload(Context context,
            DownloadInfo info) {
        if (null != info) {
            Logger.debug(TAG, "updateDownloads " + info.toString());
        }
        if (null == context || null == info) {
            return 0;
        }
        if (TextUtils.isEmpty(info.contentId)) {
            return 0;
        }
        String whereClause = "contentId" + "=?";
        String[] whereArgs = new String[] {
            info.contentId,
        };
        return context.getContentResolver().update(DOWNLOADS_URI,
                toContentValues(info), whereClause, whereArgs);
    }

    /**
     * Accepts one id or a comma-separated list: "a,b" becomes ids {"a","b"} and the selection
     * "contentId IN( ?, ? )". Returns the deleted-row count, or -1 for a null or empty argument.
     */
    public static int deleteByContentId(Context context, String contentId) {
        String where = "";
        if (TextUtils.isEmpty(contentId)) {
            return -1;
        }
        String[] ids;
        if (contentId.contains(",")) {
            // split keeps surrounding spaces, so " b" is a different id from "b", and trailing
            // empty pieces are dropped, so "a," gives only {"a"}.
            ids = contentId.split(",");
        } else {
            ids = new String[] {
                contentId,
            };
        }
        where = placeholders(ids.length);
        // where is empty only when splitting leaves no ids, as with ",", which then returns -1.
        if (!TextUtils.isEmpty(where)) {
            Logger.debug(TAG, "deleteContentId: " + contentId);
            ContentResolver cr = context.getContentResolver();
            String selection = "contentId"
                    + " IN( " + where + " )";
            // 需要删除的文件从数据库里取出
            List<String> delFile = queryFilePaths(context, selection, ids);
            // The paths were collected before this delete for the same reason as in
            // deleteByStatus.
            int rst = cr.delete(DOWNLOADS_URI, selection, ids);
            for (String path : delFile) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
            return rst;

        }

        return -1;
    }

    /**
     * Returns the newest matching row, the one with the largest timeStamp, as a DownloadInfo.
     * Returns null when contentId is null, nothing matches, or an exception is thrown.
     */
    public static DownloadInfo getDownloadByContentId(Context context,
            String contentId) {
        DownloadInfo info = null;
        Logger.debug(TAG, "getdownloadsByContentId contentId = " + contentId);
        Cursor cursor = null;
        try {
            if (null != contentId) {
                String[] selectionArgs = new String[] {
                    contentId,
                };
                cursor = context.getContentResolver().query(DOWNLOADS_URI,
                        null, "contentId" + "=?",
                        selectionArgs,
                        "timeStamp" + " DESC");

                if (null != cursor && cursor.getCount() > 0) {
                    if (cursor.moveToNext()) {
                        info = new DownloadInfo();
                        // Among the lookups, only this one copies the row's _id, and it stores it
                        // in flag.
                        info.flag = cursor
                                .getInt(cursor
                                        .getColumnIndex("_id"));
                        info.status = cursor
                                .getInt(cursor
                                        .getColumnIndex("status"));
                        info.contentType = cursor
                                .getInt(cursor
                                        .getColumnIndex("contentType"));
                        info.timeStamp = cursor
                                .getLong(cursor
                                        .getColumnIndex("timeStamp"));
                        info.totalBytes = cursor
                                .getLong(cursor
                                        .getColumnIndex("totalbytes"));
                        info.currentBytes = cursor
                                .getLong(cursor
                                        .getColumnIndex("currentBytes"));

                        info.contentId = cursor
                                .getString(cursor
                                        .getColumnIndex("contentId"));
                        info.contentName = cursor
                                .getString(cursor
                                        .getColumnIndex("contentName"));
                        info.contentUrl = cursor
                                .getString(cursor
                                        .getColumnIndex("contentUrl"));

                        info.fileName = cursor
                                .getString(cursor
                                        .getColumnIndex("fileName"));
                        info.filePath = cursor
                                .getString(cursor
                                        .getColumnIndex("filePath"));
                        info.iconUrl = cursor
                                .getString(cursor
                                        .getColumnIndex("iconUrl"));
                        info.iconName = cursor
                                .getString(cursor
                                        .getColumnIndex("iconName"));
                        info.iconPath = cursor
                                .getString(cursor
                                        .getColumnIndex("iconPath"));

                        info.description = cursor
                                .getString(cursor
                                        .getColumnIndex("description"));
                        info.length = cursor
                                .getString(cursor
                                        .getColumnIndex("videoLength"));
                    }
                }
            }
        } catch (Exception e) {
            // 查询出错时忽略异常
        } finally {
            // The cursor is closed whether the mapping succeeded or failed.
            if (null != cursor) {
                cursor.close();
            }
        }
        if (null != info) {
            Logger.debug(TAG, "getdownloadsByContentId " + info.toString());
        }
        return info;
    }

    /**
     * 根据各种条件获取某些数据的文件名
     */
    private static List<String> queryFilePaths(Context context, String where) {
        // Overload with no selection arguments, so any values in where must be written inline.
        return queryFilePaths(context, where, null);
    }

    /**
     * Builds count question marks separated by ", ", for example 3 gives "?, ?, ?". A count of 0
     * or less gives an empty string, and callers wrap the result in IN (...).
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.toString();
    }

    /**
     * Returns the file paths of the rows matched by where and whereArgs, reading filePath and
     * status as columns 0 and 1 of the projection. Failures are logged, and the paths collected so
     * far are returned.
     */
    private static List<String> queryFilePaths(Context context, String where,
            String[] whereArgs) {
        List<String> list = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    DOWNLOADS_URI,
                    new String[] {
                        "filePath",
                        "status"
                    },
                    where,
                    whereArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Status 3 keeps the stored path, and any other status gets the suffix:
                    // "/x/a.mp4" with status 1 becomes "/x/a.mp4temp".
                    if (!(3 == cursor.getInt(1))) {
                        // 这个条件标识文件没有下载完成，后缀名是“temp”，需要另外删除！
                        path = path + "temp";
                    }
                    list.add(path);
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
