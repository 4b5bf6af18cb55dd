/*
 * Keeps a table of free product ids behind one content provider URI. deleteAll clears the table,
 * insertFreeProductId adds one row from a Bundle, and hasFreeProduct reports whether any row
 * carries a given id, so it returns true only after a matching insert.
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

public class FreeProductIdDao implements BaseColumns {
    public static final Uri FREE_PRODUCT_ID_URI = Uri.parse("content://"
            + "com.zalvafen.video.hsyl.provider.RichMediaProvider"
            + "/FreeProductId");

    /**
     * Removes every row in the table and returns the provider's deleted-row count.
     */
    public static int deleteAll(Context context) {
        Logger.info("FreeProductId", "delChannels");
        ContentResolver cr = context.getContentResolver();
        return cr.delete(FREE_PRODUCT_ID_URI, null, null);
    }

    /**
     * The Bundle keys differ from the column names: productid fills freeProductId and productName
     * fills title, alongside id. Returns 0 when the insert yields a Uri and 1 when it yields null.
     */
    public static int insertFreeProductId(Context context, Bundle bundle) {
        ContentResolver cr = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put("id",
                bundle.getString("id"));
        values.put("freeProductId",
                bundle.getString("productid"));
        values.put("title",
                bundle.getString("productName"));
        Logger.info("FreeProductId", "bundle-->" + bundle.toString());
        Uri uri = null;
        uri = cr.insert(FREE_PRODUCT_ID_URI, values);
        if (uri != null) {
            return 0;
        }
        return 1;
    }

    /**
     * Returns true when at least one row has this freeProductId. The first match's title is read
     * only for logging, and any exception leaves the result false.
     */
    public static boolean hasFreeProduct(Context context, String freeProductId) {
        boolean isExist = false;
        ContentResolver cr = context
                .getContentResolver();
        Cursor cursor = null;
        try {
            cursor = cr
                    .query(
                            FREE_PRODUCT_ID_URI,
                            new String[] {
                                "title"
                            },
                            "freeProductId" + "=?",
                            new String[] {
                                freeProductId
                            }, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
                cursor.moveToFirst();
                String name = cursor.getString(cursor
                        .getColumnIndex("title"));
                Logger.info("FreeProductId", "免费节目名称：" + name);
                isExist = true;
            } else {
                isExist = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isExist;
    }
}
