/*
 * Caches live channel rows in a content provider table at LIVE_CHANNELS_URI. insertChannel copies
 * fields from a Bundle into one row, getChannelInfo looks up the cover and title of one channel by
 * liveId, getAllChannels turns every row into a ProgramVideo, and clearChannels deletes them all.
 * The column names written by insertChannel are the ones the readers fetch with getColumnIndex, so
 * the two sides must change together.
 */
package com.zalvafen.video.hsyl.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;

public class LiveChannelTable implements BaseColumns{
	public static final Uri LIVE_CHANNELS_URI = Uri
			.parse("content://com.zalvafen.video.hsyl.provider.RichMediaProvider/LiveChannels");

	 /**
	  * Returns 0 when the provider hands back a row Uri and 1 when insert returns null. A missing
	  * string key is stored as null and a missing "iconindex" as 0, which are the Bundle defaults.
	  */
	 public static int insertChannel(Context pContext, Bundle pGramBundle) {
		 
	  ContentResolver contentResolver = pContext.getContentResolver();
	  ContentValues mContentValue = new ContentValues();
	  mContentValue.put("liveCategoryId",
	    pGramBundle.getString("liveCategoryId"));
	  mContentValue.put("liveId", pGramBundle.getString("liveId"));
	  mContentValue.put("cover", pGramBundle.getString("cover"));
	  mContentValue.put("title", pGramBundle.getString("title"));
	  mContentValue.put("liveCategoryName",
	    pGramBundle.getString("liveCategoryName"));
	  mContentValue.put("freeliveId", pGramBundle.getString("freeliveId"));
	  mContentValue.put("iconindex", pGramBundle.getInt("iconindex"));
	  Logger.debug("LiveChannels", "bundle-->"+pGramBundle.toString());
	  Uri mUri = contentResolver.insert(LIVE_CHANNELS_URI,
	      mContentValue);
	  if (null != mUri) {
	   return 0;
	  }
	  return 1;
	 }

	 /**
	  * Returns an empty Bundle when no row has this liveId. Otherwise only the first match is
	  * read, and its title is stored under the key "liveName" rather than "title".
	  */
	 public static Bundle getChannelInfo(Context pContext, String pGramId) {
	  ContentResolver contentResolver = pContext.getContentResolver();
	  Bundle mBundle = new Bundle();
	  Cursor pProgramInfo = contentResolver.query(LIVE_CHANNELS_URI,
	    new String[] { "cover", "title" },
	    "liveId=?", new String[] { String.valueOf(pGramId) }, null);
	  if (null != pProgramInfo && pProgramInfo.moveToFirst()) {
	   try {
	    mBundle.putString("cover", pProgramInfo.getString(pProgramInfo.getColumnIndex("cover")));
	    mBundle.putString("liveName",
	    		pProgramInfo.getString(pProgramInfo.getColumnIndex("title")));
	   } catch (Exception e) {
	    e.printStackTrace();
	   }
	  }
	  if (pProgramInfo != null) {
	   pProgramInfo.close();
	  }

	  return mBundle;
	 }

	 /**
	  * Returns null only if the query itself throws. Otherwise it returns a list, which is empty
	  * for an empty table; a failure partway through keeps the rows read so far.
	  */
	 public static ArrayList<ProgramVideo> getAllChannels(Context pContext) {
	  ContentResolver contentResolver = pContext.getContentResolver();
	  ArrayList<ProgramVideo> mInfos = null;
	  Cursor mCursor = null;
	  try {
	   mCursor = contentResolver.query(LIVE_CHANNELS_URI, null, null, null,
	     null);
	   mInfos = new ArrayList<ProgramVideo>();
	   if (null != mCursor && 0 < mCursor.getCount()) {
	    while (mCursor.moveToNext()) {
	     ProgramVideo pProgramInfo = new ProgramVideo();
	     pProgramInfo.setLiveCategoryId(mCursor.getInt(mCursor
	       .getColumnIndex("liveCategoryId")));
	     pProgramInfo.setContentId(mCursor.getString(mCursor
	       .getColumnIndex("liveId")));
	     pProgramInfo.setFreeLiveId(mCursor.getString(mCursor
		       .getColumnIndex("freeliveId")));
	     pProgramInfo.setCover(mCursor.getString(mCursor
	    		 .getColumnIndex("cover")));
	     pProgramInfo.setTitle(mCursor.getString(mCursor
	       .getColumnIndex("title")));
	     pProgramInfo.setCategoryName(mCursor.getString(mCursor
	       .getColumnIndex("liveCategoryName")));
	     pProgramInfo.setIconindex(mCursor.getInt(mCursor.getColumnIndex("iconindex")));
	     // The tag cycles through 0 to 3 by cursor position, so rows 0 to 5 get 0, 1, 2, 3, 0, 1.
	     pProgramInfo.setPositionTag(mCursor.getPosition() % 4);
	     mInfos.add(pProgramInfo);
	    }
	   }
	  } catch (Exception e) {
	   e.printStackTrace();
	  } finally {
	   if (null != mCursor) {
	    mCursor.close();
	   }
	  }

	  return mInfos;
	 }

	 /**
	  * Deletes every channel row and returns the count the provider reports.
	  */
	 public static int clearChannels(Context pContext) {
	  Logger.debug("LiveChannels", "delChannels");
	  ContentResolver contentResolver = pContext.getContentResolver();
	  return contentResolver.delete(LIVE_CHANNELS_URI, null, null);
	 }

}
