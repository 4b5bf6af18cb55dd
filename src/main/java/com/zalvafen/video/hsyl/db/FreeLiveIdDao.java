/*
 * Stores and looks up rows of the FreeLiveId table through one content provider URI.
 * insertFreeLiveId copies four string entries of a Bundle into a new row, and deleteAll clears the
 * table. getFreeLiveId and getLiveTitle each read one column from the first row matching a liveId,
 * so they return non-null only after a matching row has been inserted.
 */
package com.zalvafen.video.hsyl.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import com.zalvafen.video.hsyl.log.Logger;

public class FreeLiveIdDao implements BaseColumns {
    public static final Uri FREE_LIVE_ID_URI = Uri.parse("content://"
            + "com.zalvafen.video.hsyl.provider.RichMediaProvider"
            + "/FreeLiveId");

    /**
     * Removes every row in the table and returns the provider's deleted-row count.
     */
    public static int deleteAll(Context context) {
        Logger.info("FreeLiveId", "delChannels");
        ContentResolver cr = context.getContentResolver();
        return cr.delete(FREE_LIVE_ID_URI, null, null);
    }

    /**
     * Reads the keys id, liveId, title and freeliveId from bundle, and an absent key stores a null
     * value. Returns 0 when the provider gives back a row Uri and 1 when it gives back null, so 0
     * means the insert succeeded.
     */
    public static int insertFreeLiveId(Context context, Bundle bundle) {
        ContentResolver cr = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put("id",
                bundle.getString("id"));
        values.put("liveId",
                bundle.getString("liveId"));
        values.put("title",
                bundle.getString("title"));
        values.put("freeliveId",
                bundle.getString("freeliveId"));
        Logger.info("FreeLiveId", "bundle-->" + bundle.toString());
        Uri uri = null;
        uri = cr.insert(FREE_LIVE_ID_URI, values);
        if (uri != null) {
            return 0;
        }
        return 1;
    }

    /**
     * Returns freeliveId from the first row whose liveId equals liveid. Returns null when nothing
     * matches or the query throws.
     */
    public static String getFreeLiveId(Context context, String liveid) {
        String freeliveid = null;
        ContentResolver cr = context
                .getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr
                    .query(
                            FREE_LIVE_ID_URI,
                            new String[] {
                                "freeliveId"
                            },
                            "liveId"
                                    + "=?",
                            new String[] {
                                liveid
                            }, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is read, and no sort order is given, so with
                // duplicate liveIds the provider's order decides which one is read.
                cursor.moveToFirst();
                freeliveid = cursor.getString(cursor
                        .getColumnIndex("freeliveId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        Logger.info("FreeLiveId", "freeliveid" + freeliveid);
        return freeliveid;
    }

    /**
     * Same lookup as getFreeLiveId, but reads the title column. Returns null for no match or an
     * exception.
     */
    public static String getLiveTitle(Context context, String liveid) {
        String liveTitle = null;
        ContentResolver cr = context
                .getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr
                    .query(
                            FREE_LIVE_ID_URI,
                            new String[] {
                                "title"
                            },
                            "liveId"
                                    + "=?",
                            new String[] {
                                liveid
                            }, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                liveTitle = cursor.getString(cursor
                        .getColumnIndex("title"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // The result is logged even when it is null.
        Logger.info("FreeLiveId", "liveTitle" + liveTitle);
        return liveTitle;
    }
}
