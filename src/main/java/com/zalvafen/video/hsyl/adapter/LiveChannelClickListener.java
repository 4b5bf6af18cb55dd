/*
 * Handles taps on rows of LiveChannelAdapter. Click type 1, a channel, packs the channel's ids,
 * title, a date string and cover into a Bundle and hands it to LiveDetailAsyncTask. Any other
 * type, a schedule entry, first checks that the entry may play. It then sets ptype to 3 for a
 * programme running now or 2 otherwise, finds a free live id, and opens LiveInteractActivity when
 * the programme is running with that id or the user is logged in. Type 1 reads only the video
 * field and other types read only itemInfo, so each type needs the matching constructor.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.asynctasks.LiveDetailAsyncTask;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.beans.ProgramEntity;
import com.zalvafen.video.hsyl.db.FreeLiveIdDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class LiveChannelClickListener  implements View.OnClickListener{
	
	/**
	 * Supplies the activity for the detail task, the free-id lookup and startActivity.
	 */
	final LiveChannelAdapter adapter;
	private ProgramEntity.ProgramVideoBean.ProgramVideo video;
	private int clickType;
	private Bundle bundle;
	private LiveScheduleInfo itemInfo;
	/**
	 * Starts true, but each schedule click recomputes it before reading it.
	 */
	private boolean canPlay;
	
	public LiveChannelClickListener(LiveChannelAdapter adapter,LiveScheduleInfo video,int cType) {
		this.adapter=adapter;
		this.bundle=null;
		this.video=null;
		this.canPlay=true;
		this.itemInfo=video;
		this.clickType=cType;
	}
	
	public LiveChannelClickListener(LiveChannelAdapter adapter,
			ProgramEntity.ProgramVideoBean.ProgramVideo video,int cType) {
		this.adapter=adapter;
		this.bundle=null;
		this.video=null;
		this.canPlay=true;
		this.video=video;
		this.clickType=cType;
		
	}
	
	/**
	 * Returns true when the current time is strictly between start and end, or when the programme
	 * has already ended (start not after now and end before now). It returns false for a future
	 * programme, a missing time or a time that fails to parse. Each comparison fetches the current
	 * date anew.
	 */
	private boolean isLiveNow(LiveScheduleInfo itemInfo){
		boolean result=false;
		if(itemInfo!=null){
		SimpleDateFormat simpledateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int isRecord=itemInfo.getIsrecord();
		int state=itemInfo.getState();
		int isEdit=itemInfo.getIsedit();
		Date startDate=null,endDate=null;
		String strStartTime=itemInfo.getStartTime();
		String strEndTime=itemInfo.getEndTime();
		
		if(!TextUtils.isEmpty(strStartTime)&&!TextUtils.isEmpty(strEndTime)){
			   try {
				   startDate=simpledateFormat.parse(strStartTime);
				   endDate=simpledateFormat.parse(strEndTime);
				if(!TextUtils.isEmpty(strStartTime)&&!TextUtils.isEmpty(strEndTime))
				{
				    if(startDate.before(AppUtils.getCurrentDate())&& endDate.after(AppUtils.getCurrentDate())){result=true;}
				    else if (!startDate.after(AppUtils.getCurrentDate())&& endDate.before(AppUtils.getCurrentDate())) {result=true;}
				}
				else {
					if(endDate.before(AppUtils.getCurrentDate())){result=true;}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		}
		return result;
	}
	
	@Override
	public void onClick(View v) {

		// Type 1 uses video, which only the channel constructor sets.
		if(clickType==1){
		Bundle bundle = new Bundle();
		
		bundle.putString("contentId", video.getContentId());// 直播

		bundle.putString("title",
				video.getTitle());

		bundle.putString("date",AppUtils.getDateString(0, false));
		bundle.putString("productid", video.getProductId()
				);// 产品id
		bundle.putString("freeliveId", video.getFreeLiveId());
		bundle.putString("cover", video.getCover());// 封面地址
		Logger.info("LiveChannelAdapter", "COVER=" + video.getCover());
		// Loading the detail is left to LiveDetailAsyncTask, which runs with this bundle.
		LiveDetailAsyncTask task = new LiveDetailAsyncTask(adapter.activity);
		task.execute(bundle);
		}
		else{
			
		// 录播且state为1或2，或节目正在直播/已结束时才可播放
		int isrecord=itemInfo.getIsrecord();
		int state=itemInfo.getState();
		// For example, isrecord 1 with state 2 can play at once. With isrecord 0 or state 3, the
		// entry can play only if isLiveNow finds the programme running or finished.
		canPlay = (isrecord != 0 && (state == 1 || state == 2)) ? true : false;
		canPlay=(isLiveNow(itemInfo)||canPlay)? true:false;
        // An entry that fails both tests ignores the click.
        if(canPlay==false){return;}
		
		Bundle bundle=new Bundle();
		bundle.putString("liveid", itemInfo.getLiveId());// 直播
		bundle.putString("productId", itemInfo.getProductid());
		bundle.putString("contentId", itemInfo.getLiveId());// 直播
		// id或者点播时的contentId
		bundle.putString("liveId", itemInfo.getLiveId());

		bundle.putString("title", itemInfo.getTitle());
		bundle.putString("liveName", itemInfo
				.getLiveName());
		bundle.putString("pId",itemInfo.getpId());

		// 直播的开始和结束时间

		bundle.putString("startTime", itemInfo.getStartTime());
		bundle.putString("endTime",itemInfo.getEndTime());
		// This value is overwritten with play_video just before the activity starts, so it never
		// reaches it.
		bundle.putString("auth_action", "comment_play_video");

		String strStartTime=itemInfo.getStartTime();
		String strEndTime=itemInfo.getEndTime();
		// Defaults to 2; only a programme running now turns it into 3, and a parse failure leaves
		// 2.
		String ptype="2";
		SimpleDateFormat simpledateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date startDate=null,endDate=null;
		if(!TextUtils.isEmpty(strStartTime)&&!TextUtils.isEmpty(strEndTime)) try {
			   startDate=simpledateFormat.parse(strStartTime);
			   endDate=simpledateFormat.parse(strEndTime);
			if(!TextUtils.isEmpty(strStartTime)&&!TextUtils.isEmpty(strEndTime))
			{
			    if(startDate.before(AppUtils.getCurrentDate())&& endDate.after(AppUtils.getCurrentDate())){ptype="3";}
			    else if (!startDate.after(AppUtils.getCurrentDate())&& endDate.before(AppUtils.getCurrentDate())) {ptype="2";}
			}
			else {
				if(endDate.before(AppUtils.getCurrentDate())){ptype="2";}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		bundle.putString("ptype", ptype);
		
		// 直播id
		String freeLiveId = null;
		// The entry's own free id wins; the database is asked by live id only when that id is
		// empty.
		if(TextUtils.isEmpty(itemInfo.getFreeliveid())){
			freeLiveId = FreeLiveIdDao.getFreeLiveId(adapter.activity, itemInfo.getLiveId());
		}else{
			freeLiveId = itemInfo.getFreeliveid();
		}
		// The id is passed only for a running programme, and only if it is non-empty and does not
		// contain the text null.
		if (!TextUtils.isEmpty(freeLiveId) && !freeLiveId.contains("null") && (ptype.equalsIgnoreCase("3"))) {
			bundle.putString("freeliveId", freeLiveId);
		}
		
		//如果是直播的话
		if ((ptype.equalsIgnoreCase("3") && bundle.containsKey("freeliveId"))||AppUtils.checkLogin(adapter.activity)) {
			   // Opened for a running programme with a free id, or otherwise only for a logged-in
			   // user; in any other case the click does nothing.
			   Intent intent = new Intent(adapter.activity,LiveInteractActivity.class);
				bundle.putString("auth_action", "play_video");
				intent.putExtras(bundle);
			adapter.activity.startActivity(intent);
		} 
		

		}
	}

}
