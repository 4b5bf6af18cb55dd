/*
 * Reads and writes push-message rows of the message table through the content resolver at
 * CONTENT_URI, turning each row into a MessageBean and back. Writes go through toContentValues,
 * and reads fetch columns by name; the "statu" column holds the read flag as 1 or 0. The query
 * methods close their cursors in finally, and on an exception they log and return a fallback: an
 * empty or partial list, 0, false, null, or a partly filled map. The insert, delete and update
 * methods do not catch exceptions. getMessageBundleByTime turns rows whose time equals
 * AppConfig.pushTime into playback extras, and getUnreadMessageCounts counts unread rows for types
 * 0 to 4.
 */
package com.zalvafen.video.hsyl.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import com.zalvafen.video.hsyl.BaseApplication;
import com.zalvafen.video.hsyl.beans.ActionReport;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: MessageDao
 * @Description: 信息数据库管理
 */
@SuppressWarnings("deprecation")
public class MessageDao implements BaseColumns {
    public static final String TAG = MessageDao.class.getSimpleName();
    /**
     * RichMediaProvider中message表的ContentURI
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.zalvafen.video.hsyl.provider.RichMediaProvider/message");

    /**
     * 由相同type获取所有的MessageBean
     *
     * @param type 消息类型
     * @return 该类型的所有MessageBean
     * @Title: getMessagesByType2
     * @Description:
     */

    public static List<MessageBean> getMessagesByType2(Context context, String type) {
        Logger.info(TAG, "getMessagesByType()  ---->  type = " + type);
        List<MessageBean> list = new ArrayList<MessageBean>();
        Cursor cr = null;

        try {
            // Rows are sorted by the provider's _id, highest first, not by the message's own id
            // column, which getLatestMessageId sorts by.
            cr = context.getContentResolver().query(CONTENT_URI, null, "type=?", new String[]{type}, "_id DESC");
            // With no matching rows the method returns an empty list, never null.
            if (cr != null && cr.getCount() > 0) {
                while (cr.moveToNext()) {
                    MessageBean messageBean = new MessageBean();
                    // The message's own id, the "id" column that toContentValues writes and
                    // deleteMessageById matches.
                    messageBean.setId(cr.getLong(cr.getColumnIndex("id")));
                    messageBean.setType(cr.getInt(cr.getColumnIndex("type")));
                    messageBean.setTitle(cr.getString(cr.getColumnIndex("title")));
                    messageBean.setDescription(cr.getString(cr.getColumnIndex("description")));
                    messageBean.setTime(cr.getString(cr.getColumnIndex("time")));
                    messageBean.setPushId(cr.getString(cr.getColumnIndex("pushId")));
                    messageBean.setClickType(cr.getInt(cr.getColumnIndex("clickType")));
                    messageBean.setClickParam(cr.getString(cr.getColumnIndex("clickParam")));
                    messageBean.setContentId(cr.getString(cr.getColumnIndex("contentId")));
                    messageBean.setProductId(cr.getString(cr.getColumnIndex("productId")));
                    messageBean.setLive_title(cr.getString(cr.getColumnIndex("live_title")));
                    messageBean.setStartTime(cr.getString(cr.getColumnIndex("startTime")));
                    messageBean.setEndTime(cr.getString(cr.getColumnIndex("endTime")));
                    // Any nonzero statu counts as read; toContentValues writes 1 for read and 0
                    // for unread.
                    messageBean.setRead(cr.getInt(cr.getColumnIndex("statu")) != 0);
                    list.add(messageBean);
                }
            }
        } catch (Exception e) {
            // Beans are added one row at a time, so if a later row throws, the rows already read
            // are still returned.
            Logger.error(TAG, e.getMessage());
        } finally {
            if (cr != null)
                cr.close();
        }
        return list;
    }

    /**
     * 获取type为2的最新一条消息的id
     *
     * @return 最新消息的id，没有时为0
     * @Title: getLatestMessageId
     * @Description:
     */

    public static int getLatestMessageId(Context context) {
        // Stays 0 unless the first row of the sorted cursor is read.
        int num = 0;
        Logger.info(TAG, "getMessagesByType()  ---->  type = 2");
        List<MessageBean> list = new ArrayList<MessageBean>();
        Cursor cr = null;

        try {
            // The highest value of the id column, the one getMessageId returns for a cancel. The
            // result is 0 when nothing matches or the query throws.
            cr = context.getContentResolver().query(CONTENT_URI, null, "type=?", new String[]{"2"}, "id DESC");
            if (cr != null && cr.moveToFirst()) {
                num = cr.getInt(cr.getColumnIndex("id"));
                Logger.debug(TAG, "num-->" + num);
            }

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        } finally {
            if (cr != null)
                cr.close();
        }
        return num;
    }

    /**
     * 向message表添加数据
     *
     * @param context
     * @param messageBean 添加一个MessageBean对象
     * @Title: addMessage2
     * @Description:
     */

    public static void addMessage2(Context context, MessageBean messageBean) {
        Logger.info(TAG, "addMessage() ： " + messageBean.toString());
        // A bean without a pushId gets an ActionReport with code 14 and its contentId, added to
        // the application's report list before the row is written.
        if (messageBean.getPushId() == null) {
            ActionReport actionReport = new ActionReport(14, messageBean.getContentId());
            BaseApplication.getInstance().getActionReports().add(actionReport);
        }
        // Every call inserts a new row and ignores the returned Uri; isMessageExists is the
        // separate check for an existing row with the same description and contentId.
        context.getContentResolver().insert(CONTENT_URI, toContentValues(messageBean));
    }

    /**
     * 是否存在相同内容的push消息
     *
     * @param context
     * @param description
     * @param contentId
     * @Title: isMessageExists
     * @Description:
     */

    public static boolean isMessageExists(Context context, String description, String contentId) {
        Cursor cr = null;
        try {
            // Both values must match exactly in SQL. Any matching row returns true; no rows, a
            // null cursor or an exception returns false.
            cr = context.getContentResolver().query(CONTENT_URI, new String[]{"description", "contentId"},
                    "description=? AND contentId=?", new String[]{description, contentId}, null);
            if (cr != null && cr.getCount() > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null)
                cr.close();
        }

        return false;
    }

    /**
     * 获取相同内容的push消息的id
     *
     * @param description
     * @param contentId
     * @Title: getMessageId
     * @Description:
     */

    public static String getMessageId(Context context, String description, String contentId) {
        Cursor cr = null;
        try {
            // All rows are read and compared in Java ignoring case, unlike isMessageExists. For
            // example, "Hello" with "AB1" matches a stored "hello" with "ab1". The first match in
            // the provider's unsorted order wins. A null description or contentId throws inside
            // the loop, is caught, and the method returns null.
            cr = context.getContentResolver().query(CONTENT_URI, new String[]{"description", "contentId",
                    "id"}, null, null, null);
            if (cr != null && cr.getCount() > 0) {
                while (cr.moveToNext()) {
                    String getDescription = cr.getString(cr.getColumnIndex("description"));
                    String getContentId = cr.getString(cr.getColumnIndex("contentId"));

                    if (description.equalsIgnoreCase(getDescription) && contentId.equalsIgnoreCase(getContentId)) {
                        return cr.getString(cr.getColumnIndex("id"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null)
                cr.close();
        }
        return null;
    }

    /**
     * 按id删除消息
     *
     * @param context
     * @param id      要删除的id，多个以逗号分隔
     * @Title: deleteMessageById
     * @Description:
     */
    public static int deleteMessageById(Context context, String id) {
        Logger.info(TAG, "delMessageById()  ---->  id = " + id);
        // The id string is placed straight into the IN list, so "3,7" becomes "id IN(3,7)". The
        // method returns the number of rows the provider reports as deleted.
        String selection = "id IN(" + id + ")";
        return context.getContentResolver().delete(CONTENT_URI, selection, null);
    }

    /**
     * 按类型删除消息
     *
     * @param context
     * @param type    删除的类型
     * @Title: deleteMessagesByType
     * @Description:
     */
    public static int deleteMessagesByType(Context context, String type) {
        Logger.info(TAG, "delMessagesByType()  ---->  type = " + type);
        // String.valueOf turns a null type into the text "null", so the argument array never holds
        // a null element.
        return context.getContentResolver().delete(CONTENT_URI, "type=?", new String[]{String.valueOf(type)});
    }

    /**
     * 由相同时间获取数据包
     *
     * @Title: getMessageBundleByTime
     * @param context
     * @return 最后一条匹配消息的播放参数，没有时为null
     */

    public static Bundle getMessageBundleByTime(Context context) {
        Logger.info(TAG, "getBundleByType()  time ---->  " + AppConfig.pushTime);
        // Stays null when no row has the current push time.
        Bundle b = null;
        Cursor cr = null;
        List<MessageBean> list = new ArrayList<MessageBean>();
        try {
            cr = context.getContentResolver().query(CONTENT_URI, null, "time = ?",
                    new String[]{String.valueOf(AppConfig.pushTime)}, null);
            if (cr != null && cr.getCount() > 0) {
                // Each matching row builds a new Bundle that replaces the previous one, so the
                // last row in cursor order is the one returned.
                while (cr.moveToNext()) {

                    b = new Bundle();
                    // The same contentId value goes under both the "liveid" key and the
                    // "contentId" key.
                    b.putString("liveid", cr.getString(cr.getColumnIndex("contentId")));
                    b.putString("contentId", cr.getString(cr.getColumnIndex("contentId")));
                    b.putString("title", cr.getString(cr.getColumnIndex("title")));
                    b.putString("productId", cr.getString(cr.getColumnIndex("productId")));
                    b.putString("auth_action", "comment_play_video");
                    b.putBoolean("recommend", false);
                    b.putString("liveName", cr.getString(cr.getColumnIndex("live_title")));
                    b.putString("type", cr.getString(cr.getColumnIndex("type")));
                    b.putString("clickType", cr.getString(cr.getColumnIndex("clickType")));
                    b.putString("startTime", cr.getString(cr.getColumnIndex("startTime")));
                    b.putString("endTime", cr.getString(cr.getColumnIndex("endTime")));
                    // 2-回看 3-直播 5-预告
                    switch (Integer.parseInt(AppUtils.getPlayType(b))) {
                        case 2:
                            Logger.debug(TAG, "回看");
                            // Dashes, colons and spaces are removed, so "12:30:00" becomes
                            // "123000" and pId becomes "123000-133000" when the end is "13:30:00".
                            String startTime = cr.getString(cr.getColumnIndex("startTime")).replace("-", "")
                                    .replace(":", "").replace(" ", "").trim();
                            String endTime = cr.getString(cr.getColumnIndex("endTime")).replace("-", "")
                                    .replace(":", "").replace(" ", "").trim();
                            b.putString("pId", startTime + "-" + endTime);
                            b.putString("ptype", "2");
                            break;
                        case 3:
                            Logger.debug(TAG, "直播");
                            b.putString("ptype", "3");
                            break;
                        // The trailer case sets the same ptype "3" as live. Any other play type
                        // leaves ptype unset.
                        case 5:
                            Logger.debug(TAG, "进入预告页");
                            b.putString("ptype", "3");
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        } finally {
            if (cr != null)
                cr.close();
        }
        // Null when nothing matched, otherwise the last matching row's Bundle.
        return b;
    }

    /**
     * Despite the name, every column from toContentValues is overwritten, including id, not just
     * statu. Every row with the same description gets these same values.
     */
    public static void updateMessageStatus(Context context, MessageBean messageBean) {
        Logger.info(TAG, "updateMessageStatu()");
        ContentValues values = toContentValues(messageBean);
        // The matched-row count is only logged and is not returned to the caller.
        int lines = context.getContentResolver().update(CONTENT_URI, values,
                "description=?", new String[]{messageBean.getDescription()});

        Logger.debug(TAG, "update count :" + lines);
    }

    /**
     * MessageBean类型转ContentValues
     *
     * @param messageBean
     * @Title: toContentValues
     * @Description:
     */
    private static ContentValues toContentValues(MessageBean messageBean) {
        ContentValues values = new ContentValues();

        // The bean's own id goes in the "id" column. The provider's _id is not set here.
        values.put("id", messageBean.getId());
        values.put("type", messageBean.getType());
        values.put("title", messageBean.getTitle());
        values.put("description", messageBean.getDescription());
        values.put("time", messageBean.getTime());
        values.put("pushId", messageBean.getPushId());
        values.put("clickParam", messageBean.getClickParam());
        values.put("clickType", messageBean.getClickType());
        values.put("live_title", messageBean.getLive_title());
        values.put("contentId", messageBean.getContentId());
        values.put("productId", messageBean.getProductId());
        values.put("statu", messageBean.isRead() ? 1 : 0);
        values.put("startTime", messageBean.getStartTime());
        values.put("endTime", messageBean.getEndTime());
        return values;
    }

    /**
     * 由相同type获取所有的未读消息数量，统计Menu中未读
     *
     * @param context
     * @Title: getUnreadMessageCounts
     * @Description:
     */
    public static Map<String, Integer> getUnreadMessageCounts(Context context) {
        // Keys are the type digits "0" to "4" as strings, each mapped to that type's count of rows
        // with statu 0.
        Map<String, Integer> countMap = new HashMap<String, Integer>();
        Cursor cursor = null;
        try {
            // count(*) adds up the matching rows for one type. The result is read from the column
            // aliased "count".
            cursor = context.getContentResolver().query(MessageDao.CONTENT_URI,
                    new String[]{"type", "count(*) as count"},
                    "type=0 AND statu=0", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    countMap.put("0", cursor.getInt(cursor.getColumnIndex("count")));
                    // The cursor is closed and nulled here so it can be reused for the next query,
                    // and so finally does not close it a second time.
                    cursor.close();
                    cursor = null;
                }
            } else {
                // A null or empty cursor records a count of 0 for this type.
                countMap.put("0", 0);
            }

            // Same query and handling for type 1; types 2, 3 and 4 follow in turn.
            cursor = context.getContentResolver().query(MessageDao.CONTENT_URI,
                    new String[]{"type", "count(*) as count"},
                    "type=1 AND statu=0", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    countMap.put("1", cursor.getInt(cursor.getColumnIndex("count")));
                    cursor.close();
                    cursor = null;
                }
            } else {
                countMap.put("1", 0);
            }

            cursor = context.getContentResolver().query(MessageDao.CONTENT_URI,
                    new String[]{"type", "count(*) as count"},
                    "type=2 AND statu=0", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    countMap.put("2", cursor.getInt(cursor.getColumnIndex("count")));
                    cursor.close();
                    cursor = null;
                }
            } else {
                countMap.put("2", 0);
            }

            cursor = context.getContentResolver().query(MessageDao.CONTENT_URI,
                    new String[]{"type", "count(*) as count"},
                    "type=3 AND statu=0", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    countMap.put("3", cursor.getInt(cursor.getColumnIndex("count")));
                    cursor.close();
                    cursor = null;
                }
            } else {
                countMap.put("3", 0);
            }

            // Type 4 is the last of the five counted types. Its cursor is the one finally closes
            // if it is not nulled here.
            cursor = context.getContentResolver().query(MessageDao.CONTENT_URI,
                    new String[]{"type", "count(*) as count"},
                    "type=4 AND statu=0", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    countMap.put("4", cursor.getInt(cursor.getColumnIndex("count")));
                    cursor.close();
                    cursor = null;
                }
            } else {
                countMap.put("4", 0);
            }
        } catch (Exception e) {
            // An exception stops the remaining queries, so keys for the later types are missing
            // from the returned map.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();

        }
        // Holds up to five entries, fewer when a query threw partway through.
        return countMap;
    }
}
