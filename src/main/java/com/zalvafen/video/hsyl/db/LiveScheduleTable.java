/*
 * Keeps live programme schedule rows in a content provider table at LIVE_SCHEDULE_URI, looked up
 * by liveId. insertSchedules writes one row per LiveScheduleInfo, and getLiveProgram reads every
 * row for a liveId back into LiveScheduleInfo objects wrapped in a LiveProgramEntity.
 * getStartTime2 reads just the start time of the first such row, and clearSchedules empties the
 * table. The writer and the readers share the same column names, so a column added to one side has
 * to be added to the other.
 */
package com.zalvafen.video.hsyl.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zalvafen.video.hsyl.beans.LiveProgramEntity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;

public class LiveScheduleTable implements BaseColumns{
	public static final Uri LIVE_SCHEDULE_URI = Uri
			.parse("content://com.zalvafen.video.hsyl.provider.RichMediaProvider/LiveSchedule");


	 /**
	  * Deletes all schedule rows, whatever their liveId, and returns the count the provider
	  * reports.
	  */
	 public static int clearSchedules(Context pContext) {
	  ContentResolver pResolver = pContext.getContentResolver();
	  return pResolver.delete(LIVE_SCHEDULE_URI, null, null);
	 }

	 /**
	  * Returns null when no row matches or the query throws. A null pLiveId becomes the literal
	  * string "null" through String.valueOf, so it matches no row unless one has that id.
	  */
	 public static String getStartTime2(Context pContext, String pLiveId) {
	  String starttime = null;
	  ContentResolver pResolver = pContext.getContentResolver();
	  Cursor pCursor = null;
	  try {
	   pCursor = pResolver.query(LIVE_SCHEDULE_URI, new String[] {"startTime"},
	     "liveId = ?", new String[] { String.valueOf(pLiveId) },
	     null);
	   if (null != pCursor && 0 < pCursor.getCount()) {
	    // Only the first row in the provider's default order is used, even when the liveId has
	    // several schedule rows.
	    if (pCursor.moveToNext()) {
	     starttime = pCursor.getString(pCursor
	       .getColumnIndex("startTime"));
	     Logger.debug("LiveSchedule", pCursor.getString(pCursor
	       .getColumnIndex("startTime")));
	    }
	   }
	  } catch (Exception e) {
	   e.printStackTrace();
	  } finally {
	   if (null != pCursor) {
	    pCursor.close();
	   }
	  }
	  return starttime;
	 }

	 /**
	  * Each element is inserted with its own provider call, in list order, and this method does no
	  * duplicate check of its own. The list must not be null.
	  */
	 public static void insertSchedules(Context pContext,
	   ArrayList<LiveScheduleInfo> pListScheduleInfos) {
		 ContentResolver pResolver = pContext.getContentResolver();

	  for (int i = 0; i < pListScheduleInfos.size(); i++) {
	   ContentValues pScheduleInfo = new ContentValues();
	   pScheduleInfo.put("liveId", pListScheduleInfos
	     .get(i).getLiveId());
	   pScheduleInfo.put("pid", pListScheduleInfos.get(i)
	     .getpId());
	   pScheduleInfo.put("duration", pListScheduleInfos
	     .get(i).getDuration());
	   pScheduleInfo.put("title", pListScheduleInfos
	     .get(i).getTitle());
	   pScheduleInfo.put("startTime", pListScheduleInfos
	     .get(i).getStartTime());
	   pScheduleInfo.put("endTime", pListScheduleInfos
	     .get(i).getEndTime());
	   pScheduleInfo.put("isrecord", pListScheduleInfos
	     .get(i).getIsrecord());
	   pScheduleInfo.put("isedit", pListScheduleInfos
	     .get(i).getIsedit());
	   pScheduleInfo.put("state", pListScheduleInfos.get(i)
	     .getState());
	   pScheduleInfo.put("productid", pListScheduleInfos
	     .get(i).getProductid());
	   pScheduleInfo.put("productTag", pListScheduleInfos
	     .get(i).getProductTag());
	   pScheduleInfo.put("imgM4", pListScheduleInfos.get(i)
	     .getImgM4());
	   pScheduleInfo
	     .put("selected", pListScheduleInfos.get(i)
	       .getSelected());
	   pScheduleInfo.put("liveName", pListScheduleInfos
			   .get(i).getLiveName());
	   pResolver.insert(LIVE_SCHEDULE_URI, pScheduleInfo);
	   Logger.debug("LiveSchedule", "setlivename-->"+pListScheduleInfos.get(i).getTitle());
	  }
	 }

	 public static LiveProgramEntity getLiveProgram(
	   Context pContext, String pLiveId) {
		 Cursor pCursor = null;
		 ContentResolver pResolver = pContext.getContentResolver();
	  LiveProgramEntity programEntity = null;
	  try {
	   // A null projection fetches every column, which the getColumnIndex calls below rely on.
	   pCursor = pResolver.query(LIVE_SCHEDULE_URI, null,
	     "liveId = ?", new String[] { String.valueOf(pLiveId) },
	     null);
	   ArrayList<LiveScheduleInfo> pListScheduleInfos = new ArrayList<LiveScheduleInfo>();
	   // The entity exists even when no rows match. Programs and liveid are set only when at least
	   // one row was read, and the method returns null only if the query throws.
	   programEntity = new LiveProgramEntity();
	   if (null != pCursor && 0 < pCursor.getCount()) {
	    int count = 0;
	    while (pCursor.moveToNext()) {
	     LiveScheduleInfo liveScheduleInfo = new LiveScheduleInfo();
	     liveScheduleInfo.setDuration(pCursor
	       .getString(pCursor.getColumnIndex("duration")));
	     liveScheduleInfo.setEndTime(pCursor
	       .getString(pCursor.getColumnIndex("endTime")));
	     liveScheduleInfo.setImgM4(pCursor
	       .getString(pCursor.getColumnIndex("imgM4")));
	     liveScheduleInfo.setIsedit(pCursor
	       .getInt(pCursor.getColumnIndex("isedit")));
	     liveScheduleInfo.setIsrecord(pCursor
	       .getInt(pCursor.getColumnIndex("isrecord")));
	     liveScheduleInfo.setLiveId(pCursor.getString(pCursor
	         .getColumnIndex("liveId")));
	     liveScheduleInfo.setLiveName(pCursor
	    		 .getString(pCursor.getColumnIndex("liveName")));
	     liveScheduleInfo.setpId(pCursor.getString(pCursor
	       .getColumnIndex("pid")));
	     liveScheduleInfo
	       .setProductid(pCursor
	         .getString(pCursor
	           .getColumnIndex("productid")));
	     liveScheduleInfo.setProductTag(pCursor
	       .getString(pCursor.getColumnIndex("productTag")));
	     liveScheduleInfo
	       .setSelected(pCursor
	         .getString(pCursor
	           .getColumnIndex("selected")));
	     liveScheduleInfo
	       .setStartTime(pCursor
	         .getString(pCursor
	           .getColumnIndex("startTime")));
	     liveScheduleInfo.setState(pCursor
	       .getInt(pCursor.getColumnIndex("state")));
	     liveScheduleInfo.setTitle(pCursor.getString(pCursor
	       .getColumnIndex("title")));
	     // count always equals the list size here, so this appends and keeps the cursor order.
	     pListScheduleInfos.add(count, liveScheduleInfo);
	     Logger.debug("LiveSchedule", "getlivename-->"+liveScheduleInfo.getTitle());
	     count++;
	    }
	    programEntity.setPrograms(pListScheduleInfos);
	    programEntity.setLiveid(pLiveId);
	   }
	  } catch (Exception e) {
	   e.printStackTrace();
	  } finally {
	   if (null != pCursor) {
	    pCursor.close();
	   }
	  }
	  return programEntity;
	 }
}
