/*
 * Loads data for one live tab in the background and hands it to a LivePagerTabAdapter on the UI
 * thread. doInBackground reads position, type, adapter and path from its arguments, and the type
 * picks one of four branches: recommend lists with live state, recommend lists joined with their
 * schedules, a program guide for the ids given through setLiveids, or a video list. For the
 * program guide, getDataFromDb chooses between the server and LiveScheduleTable and leaves its
 * answer in getDataFlag, which later decides whether fresh programs are written back to the table.
 * Each branch wraps its list in a BaseEntity, and an ApiException yields one carrying only code
 * and message.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.adapter.LivePagerTabAdapter;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.InfoTitle;
import com.zalvafen.video.hsyl.beans.InfoTitleListEntity;
import com.zalvafen.video.hsyl.beans.LiveListEntity;
import com.zalvafen.video.hsyl.beans.LiveNewScheduleEntity;
import com.zalvafen.video.hsyl.beans.LiveProgramEntity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.db.LiveScheduleTable;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/***
 * 加载Live模块异步任务
 */
public class LiveLoadContentTask extends AsyncTask<Object, Object, BaseEntity<? extends Object>> {

	Context mContext;

	private static final String TAG = "LiveLoadContentTask";
	private Integer mPosition;
	private String mPath;
	private int mType;
	private LivePagerTabAdapter mSwithTabAsyncAdapter;
	/**
	 * Recommend list for types 35 and 34; each run assigns it the parsed list rather than
	 * appending to an earlier one.
	 */
	private ArrayList<RecommendData> array = new ArrayList<RecommendData>();
	private RecommendArea area;
	private ArrayList<LiveScheduleEntity.LiveScheduleInfo> arrrayinfo = new ArrayList<LiveScheduleEntity.LiveScheduleInfo>();
	/**
	 * Live ids for type 18, set through setLiveids before execution; type 34 builds its own local
	 * array and leaves this field untouched.
	 */
	private String[] liveids = null;
	private ArrayList<InfoTitle> arrayList;
	/**
	 * Answer of the last getDataFromDb call; true means the schedule came from the server and may
	 * be written to the cache.
	 */
	private boolean getDataFlag = false;
	
	public LiveLoadContentTask(Context context) {
		this.mContext = context;
		
	}

	@Override
	protected BaseEntity<? extends Object> doInBackground(Object... params) {
		// Arguments are positional: position, type, adapter and OMS path, and a wrong argument
		// type fails here with ClassCastException.
		mPosition = (Integer) params[0];
		mType = (Integer) params[1];
		mSwithTabAsyncAdapter = (LivePagerTabAdapter) params[2];
		mPath = (String) params[3];
		
		Logger.info(TAG, "request position --" + mPosition + " type--" + mType);
		Logger.info(TAG, "LoadTabContentTask excute");
		BaseEntity result = null;
		try {
			switch (mType) {
			case 35: {
				String dszbjson = new ApiRequestBuilder(mContext).getOmsContent(mContext, mPath);
				if (!TextUtils.isEmpty(dszbjson)) {
					RecommendArea area = ResponseParser.getInstance().parseAsUnchecked(dszbjson, RecommendArea.class);
					// Top-level items come first, followed by those of the first child area, so
					// the response must contain at least one child.
					array = (ArrayList<RecommendData>) area.getData();
					array.addAll((ArrayList<RecommendData>) area.getChildren().get(0).getData());
					for(int i = 0;i<array.size();i++){
						RecommendData temp=array.get(i);
						// Each item's live state is derived from its own start and end times.
						array.get(i).setLiveType(AppUtils.getLiveState(temp.getStartTime(), temp.getEndTime()));
					}
					
				}
				
				result = new BaseEntity<ArrayList<RecommendData>>();
				result.setInfo(array);
				break;
			}
			case 34: {
				ApiRequestBuilder builder = new ApiRequestBuilder(mContext);
				Logger.info(TAG, "=======================================================");
				String json2 = builder.getOmsContent(mContext, mPath);
				if (!TextUtils.isEmpty(json2)) {
					array = (ArrayList<RecommendData>) ResponseParser.getInstance().parseAsUnchecked(json2, RecommendArea.class).getData();
				/***
				 * 请求live schedule begin
				 */
				AppUtils.getDateString(0,false);
				
				// One id per recommend item, in list order, so a single joined schedule request
				// covers them all.
				String[] liveids = new String[array.size()];
				
				for (int i = 0; i < array.size(); i++) {
					liveids[i] = array.get(i).getLiveId();
				}
				
				if(liveids == null || (liveids != null && liveids.length <=0)){
					cancel(true);
				}
				String json = builder.getLiveSchedule(mContext, AppUtils.joinIds(liveids));
				if (!TextUtils.isEmpty(json)) {
					LiveScheduleEntity livescheduleentity = ResponseParser.getInstance().parseLiveSchedule(json);
					if (livescheduleentity.getInfo() != null && livescheduleentity.getInfo().size() > 0) {
						arrrayinfo = (ArrayList<LiveScheduleEntity.LiveScheduleInfo>) livescheduleentity.getInfo();
						for (int i = 0; i < arrrayinfo.size(); i++) {
							LiveScheduleInfo temp = arrrayinfo.get(i);
							arrrayinfo.get(i).setLiveType(AppUtils.getLiveState(temp.getStartTime(), temp.getEndTime()));
						}
					}
				}
				/***
				 * 请求live schedule end
				 */
				if(array.size() >0&& arrrayinfo.size() >0){
					for(int i =0;i<array.size();i++){
						RecommendData dara = array.get(i);
						// Every schedule whose id matches, ignoring case, is assigned in turn, so
						// with duplicate ids the last match in the schedule list wins; items with
						// no match are left unchanged.
						for(int k = 0;k< arrrayinfo.size();k++){
							LiveScheduleInfo temp = arrrayinfo.get(k);
							if(dara.getLiveId().equalsIgnoreCase(temp.getLiveId())){
								dara.setLivescheduleinfo(temp);
							}
						}
					}
				}
				}
				result = new BaseEntity<ArrayList<RecommendData>>();
				result.setInfo(array);
				break;
			}
			case 18: {
				if(liveids == null || (liveids != null && liveids.length <=0)){
					cancel(true);
				}

				// Announcement titles come from a fixed path, are fetched only while the field is
				// null, and are attached to the result as title info.
				if (arrayList == null) {
					String json3 = new ApiRequestBuilder(mContext)
							.getOmsContent(mContext, "/clt4/home/clt4/zb/zbv201307/tj/gg/index.json");
					if (!TextUtils.isEmpty(json3)) {
						InfoTitleListEntity infotitlescheduleentity = ResponseParser.getInstance()
								.parseAsUnchecked(json3, InfoTitleListEntity.class);
						arrayList = infotitlescheduleentity.getData();
					}
				}

				ArrayList<LiveProgramEntity> infolist = new ArrayList<LiveProgramEntity>();

				// True means at least one id lacks a current cached schedule, so all ids are
				// requested together for today's date; otherwise each id's program is read from
				// the table.
				if (getDataFromDb(liveids)) {
					String json2 = new ApiRequestBuilder(mContext).getLiveNewSchedule(mContext, liveids, AppUtils.getDateString(0, false));
					if (!TextUtils.isEmpty(json2)) {
						LiveNewScheduleEntity livescheduleentity = ResponseParser.getInstance().parseLiveNewSchedule(json2);
						if (livescheduleentity != null && livescheduleentity.getInfo() != null
								&& livescheduleentity.getInfo().size() > 0) {
							infolist.addAll(livescheduleentity.getInfo());	
						}
					}
				} else {
					for (int i = 0; i < liveids.length; i++) {
						infolist.add(LiveScheduleTable.getLiveProgram(mContext, liveids[i]));
					}
				}
				
				ArrayList<LiveScheduleEntity.LiveScheduleInfo> programinfo = new ArrayList<LiveScheduleEntity.LiveScheduleInfo>();

				for (int k = 0; k < infolist.size(); k++) {
					// A separate list per program entity gives each insert thread its own final
					// copy to write.
					final ArrayList<LiveScheduleEntity.LiveScheduleInfo> programinfo2 = new ArrayList<LiveScheduleEntity.LiveScheduleInfo>();
					List<LiveScheduleEntity.LiveScheduleInfo> item = infolist
							.get(k).getPrograms();
					if (item != null && item.size() > 0) {
						programinfo.addAll(item);
						programinfo2.addAll(item);
					}
					
					// Writes happen only for server data with caching on, one thread per entity,
					// and nothing waits for them to finish.
					if(AppConfig.dbCacheEnabled && getDataFlag){//数据库服务器才异步执行
						new Thread(new Runnable() {
							@Override
							public void run() {
								LiveScheduleTable.insertSchedules(mContext, programinfo2);
							}
						}).start();
					}
				}

				Logger.debug(TAG, "---" + programinfo.toString());

				result = new BaseEntity<ArrayList<LiveScheduleEntity.LiveScheduleInfo>>();
				result.setInfo(programinfo);
				result.setTitleInfo(arrayList);
				break;
			}
			case 65:
				// The video list is requested only while the field is still empty.
				if (items.size() == 0) {
					String responseData = new ApiRequestBuilder(mContext).getOmsContent(mContext, mPath);
					Logger.verbose(TAG, "result = " + responseData);
					if (!TextUtils.isEmpty(responseData)) {
						LiveListEntity livelistentity = ResponseParser.getInstance().parseLiveList(responseData);
						Logger.verbose(TAG, livelistentity.toString());
						items.addAll(livelistentity.getData());
					}
				}
				result = new BaseEntity<ArrayList<ProgramVideo>>();
				result.setInfo(items);
				break;
			}
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			// The error entity carries no data; its code decides the branch taken in
			// onPostExecute.
			result = new BaseEntity<BaseEntity<? extends Object>>();
			result.setCode(e.getCode());
			result.setMsg(e.getMessage());
		}
		return result;
	}

	public void setLiveids(String[] liveids) {
		this.liveids = liveids;
	}
	
	/**
	 * Returns whether the schedule must come from the server. Any id with a missing or stale cache
	 * makes it true. A stale date clears the whole table. Example: last update on the 3rd
	 * and today the 4th clears the table and returns true.
	 */
	public boolean getDataFromDb(String[] liveids2) {
		if(AppConfig.dbCacheEnabled){
		// The loop stops at the first id that needs the server; a same-day entry sets the flag
		// false only until a later id sets it true.
		for (int i = 0; i < liveids2.length; i++) {
			String lastapdatetime = LiveScheduleTable.getStartTime2(mContext, liveids2[i]);
			if (!TextUtils.isEmpty(lastapdatetime)) {

				// Only the day of month is compared, so an entry from the same day of an earlier
				// month counts as current.
				int today = AppUtils.getCurrentDate().getDate();
				int lastdate = AppUtils.getDayOfMonth(lastapdatetime);
				if (lastdate != today) {
					LiveScheduleTable.clearSchedules(mContext);// 清空数据库，直接从服务器拉数据
					getDataFlag = true;
					break;
				} else {
					getDataFlag = false;
				}
			} else {
				getDataFlag = true;
				break;
			}
		}
		}else{// 直接走服务器拉数据流程
			getDataFlag = true;
		}
		return getDataFlag;
	}

	@Override
	protected void onPostExecute(BaseEntity<? extends Object> result) {
		// Success means a non-null result with code 0 and passes the type then 0; otherwise 100
		// takes the type slot and the real type moves to the third argument, with the result
		// possibly null.
		if (result != null && (result == null || result.getCode() == 0)) {
			mSwithTabAsyncAdapter.onDataLoaded(mPosition, mType, 0, result);
		} else {
			mSwithTabAsyncAdapter.onDataLoaded(mPosition, 100, mType, result);
		}
	}

	  /**
	   * Video list for type 65, kept on the task so that a non-empty list skips the request.
	   */
	  private ArrayList< ProgramVideo> items = new ArrayList< ProgramVideo>();
}
