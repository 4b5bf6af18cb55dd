package com.zalvafen.video.hsyl.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zalvafen.video.hsyl.beans.TitleItemBeans;

import java.util.ArrayList;

/**
 * @ClassName: TitleItemDao
 * @Description: 存储menu标题
 */
public class TitleItemDao implements BaseColumns {
    /**
     * Static helpers over the provider's titleitem table, which holds the menu titles.
     */
    public static final String TAG = TitleItemDao.class.getSimpleName();
    /**
     * RichMediaProvider中titleitem表的ContentURI
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.zalvafen.video.hsyl.provider.RichMediaProvider/titleitem");

    /**
     * 插入一个TitleItemBeans类对象到TitleItem表
     *
     * @param context
     * @param titleItemBeans
     * @return 插入成功返回0，否则返回1
     * @Title: insertTitleItem
     * @Description:
     */

    public static int insertTitleItem(Context context, TitleItemBeans titleItemBeans) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();

        values.put("contentId", titleItemBeans.getContentId());
        values.put("productId", titleItemBeans.getProductId());
        values.put("name", titleItemBeans.getName());
        values.put("sortId", titleItemBeans.getSortId());
        values.put("type", titleItemBeans.getType());
        // This table uses lowercase clickparam and clicktype, unlike the camelCase click columns
        // in the message table.
        values.put("clickparam", titleItemBeans.getClickParam());
        values.put("clicktype", titleItemBeans.getClickType());

        Uri uri = cr.insert(CONTENT_URI, values);
        // The return values are inverted from the usual sense: 0 means a row Uri came back, and 1
        // means the insert returned null.
        return uri != null ? 0 : 1;
    }

    /**
     * 插入menu“标题”
     *
     * @param context
     * @param list    将解析的标题解析成list
     * @Title: insertTitleItems
     * @Description:
     */
    public static int insertTitleItems(Context context, ArrayList<TitleItemBeans> list) {
        // The table is cleared first, so an empty list leaves no titles. The inserts are not
        // atomic: rows already inserted stay if a later one fails.
        deleteAllTitleItems(context);
        for (int i = 0; i < list.size(); i++)
            insertTitleItem(context, list.get(i));

        // Always 1, whatever insertTitleItem returns for each item.
        return 1;
    }

    /**
     * 查询menu“标题”
     *
     * @param context
     * @return List<TitleItemBeans>，查询出错时可能为null
     * @Title: getAllTitleItems
     * @Description:
     */
    public static ArrayList<TitleItemBeans> getAllTitleItems(Context context) {
        Cursor cr = null;
        ContentResolver contentResolver = context.getContentResolver();

        ArrayList<TitleItemBeans> titleItemBeansList = null;
        try {
            // Rows come in provider order; sortId is only read into the beans and not used for
            // sorting.
            cr = contentResolver.query(CONTENT_URI, null, null, null, null);
            // The list is created only after the query returns, so a query exception gives null. A
            // result with no rows gives an empty list.
            titleItemBeansList = new ArrayList<TitleItemBeans>();
            if (cr != null && cr.getCount() > 0) {
                while (cr.moveToNext()) {
                    TitleItemBeans titleItemBeans = new TitleItemBeans();
                    titleItemBeans.setContentId(cr.getString(cr.getColumnIndex("contentId")));
                    titleItemBeans.setProductId(cr.getString(cr.getColumnIndex("productId")));
                    titleItemBeans.setName(cr.getString(cr.getColumnIndex("name")));
                    titleItemBeans.setSortId(cr.getInt(cr.getColumnIndex("sortId")));
                    titleItemBeans.setType(cr.getInt(cr.getColumnIndex("type")));
                    titleItemBeans.setClickParam(cr.getString(cr.getColumnIndex("clickparam")));
                    titleItemBeans.setClickType(cr.getInt(cr.getColumnIndex("clicktype")));

                    titleItemBeansList.add(titleItemBeans);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null)
                cr.close();
        }

        return titleItemBeansList;
    }

    /**
     * Puts the titles just received into the order saved by the edit screen and stores the
     * result: a saved title (matched by name) keeps its place and type, a new one is added at the
     * end with the type it came with, and a saved title no longer received is dropped.
     *
     * @return the titles the bar shows, in order: all but type 1 ("more")
     */
    public static ArrayList<TitleItemBeans> mergeTitleItems(Context context, ArrayList<TitleItemBeans> received) {
        ArrayList<TitleItemBeans> saved = getAllTitleItems(context);
        ArrayList<TitleItemBeans> merged = new ArrayList<TitleItemBeans>();
        for (int i = 0; saved != null && i < saved.size(); i++) {
            for (TitleItemBeans item : received) {
                if (item.getName().equals(saved.get(i).getName()) && !merged.contains(item)) {
                    item.setType(saved.get(i).getType());
                    merged.add(item);
                }
            }
        }
        ArrayList<TitleItemBeans> shown = new ArrayList<TitleItemBeans>();
        for (TitleItemBeans item : received) {
            if (!merged.contains(item)) {
                merged.add(item);
            }
        }
        for (int i = 0; i < merged.size(); i++) {
            merged.get(i).setSortId(i);
            if (merged.get(i).getType() != 1) {
                shown.add(merged.get(i));
            }
        }
        insertTitleItems(context, merged);
        return shown;
    }

    /**
     * 删除所有menu“标题”
     *
     * @param context
     * @Title: deleteAllTitleItems
     * @Description:
     */

    public static int deleteAllTitleItems(Context context) {
        // A null selection deletes every row. The return value is the number of rows removed.
        return context.getContentResolver().delete(CONTENT_URI, null, null);
    }
}
