/*
 * Loads the content of one pager tab in the background and reports it to the PagerTabAdapter
 * passed as an argument. doInBackground reads four positional arguments (position, type code,
 * adapter, path) and branches on the type code. One group of codes parses a RecommendArea. Code 18
 * builds a live schedule for the channel ids set beforehand through setLiveids, taken from the
 * network or from the LiveScheduleTable cache. Code 34 attaches each recommended item's current
 * program. An ApiException becomes a BaseEntity carrying its code and message, and onPostExecute
 * routes success and failure to the adapter with different arguments.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.adapter.PagerTabAdapter;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.InfoTitle;
import com.zalvafen.video.hsyl.beans.InfoTitleListEntity;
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

public class LoadTabContentTask extends AsyncTask<Object, Object, BaseEntity<? extends Object>> {
	private static final String TAG = "LoadTabContentTask";
	private String mPath;
	private Integer mPosition;
	private int mType;
	private RecommendArea area;
	private PagerTabAdapter mSwithTabAsyncAdapter;
	Context mContext;
	/**
	 * Channel ids for type 18; with none set, that branch cancels the task and returns null.
	 */
	private String[] liveids = null;
	private ArrayList<RecommendData> array = new ArrayList<RecommendData>();
	private ArrayList<LiveScheduleInfo> arrrayinfo = new ArrayList<LiveScheduleInfo>();
	private ArrayList<ProgramVideo> items = new ArrayList<ProgramVideo>();
    /**
     * Set by getDataFromDb; true means the schedules come from the network and, with caching on,
     * are written to the table.
     */
    private boolean getDataFlag = false;

	/**
	 * Title list for type 18, requested only while this field is still null.
	 */
	private ArrayList<InfoTitle> arrayList;

	public LoadTabContentTask(Context context) {
		mContext = context;
	}

	@Override
	protected BaseEntity<? extends Object> doInBackground(Object... args) {
		// Arguments are positional, and a wrong type or a short array throws an exception other
		// than ApiException, which this method does not catch.
		mPosition = (Integer) args[0];
		mType = (Integer) args[1];
		mSwithTabAsyncAdapter = (PagerTabAdapter) args[2];
		mPath = (String) args[3];
		BaseEntity<? extends Object> info = null;
		ApiRequestBuilder builder = new ApiRequestBuilder(mContext);
		Logger.info(TAG, "request position --" + mPosition + " type--" + mType);
		Logger.info(TAG, "LoadTabContentTask excute");
		try {
			// Codes 33, 35, 36, 38, 39, 44 and 65 all fall through to the RecommendArea load; any
			// code other than these, 18 and 34 leaves info null, which onPostExecute treats as
			// failure.
			switch (mType) {
			case 33:
			case 35:
			case 36:
			case 38:
			case 39:
			case 44:

			case 65:
				String json = builder.getOmsContent(mContext, mPath);
				if (!TextUtils.isEmpty(json)) {
					area = ResponseParser.getInstance().parseAsUnchecked(json, RecommendArea.class);
				}

				// The entity is built even when the body was empty, and then holds null info.
				info = new BaseEntity<RecommendArea>();
				((BaseEntity<RecommendArea>) info).setInfo(area);
				break;
			case 18:
                // No ids means nothing to load: the task is cancelled and returns null, so
                // onCancelled runs instead of onPostExecute.
                if (liveids == null || (liveids != null && liveids.length <= 0)) {
                    cancel(true);
                    return null;
                }
                if(arrayList==null){
                    String tempjsonstr = new ApiRequestBuilder(mContext).getOmsContent(mContext,
                            "/clt4/home/clt4/zb/zbv201307/tj/gg/index.json");
                    if (!TextUtils.isEmpty(tempjsonstr)) {
                        InfoTitleListEntity entity = ResponseParser.getInstance().parseAsUnchecked(
                                tempjsonstr, InfoTitleListEntity.class);
                        arrayList = entity.getData();
                    }
                }
                
                ArrayList<LiveProgramEntity> liMListMutable = new ArrayList<LiveProgramEntity>();

                // getDataFromDb picks the source: true fetches the programs of all channels in one
                // request, false reads each channel's cached LiveProgramEntity from the table in
                // id order.
                if (getDataFromDb(liveids)) {
                    String json2 = new ApiRequestBuilder(mContext).getLiveChannelPrograms(mContext, liveids,
                            AppUtils.getDateString(0, false));
                    LiveNewScheduleEntity entity = null;
                    if (!TextUtils.isEmpty(json2)) {
                        entity = ResponseParser.getInstance().parseLiveNewSchedule(
                                json2);
                       
                        if(entity!=null&&entity.getInfo()!=null&&entity.getInfo().size()>0){
                            liMListMutable.addAll(entity.getInfo());
                        }
                    }
                } else {
                    for (int j = 0; j < liveids.length; j++) {
                        LiveProgramEntity entity = LiveScheduleTable.getLiveProgram(
                                mContext, liveids[j]);
                        liMListMutable.add(entity);
                    }
                }
                ArrayList<LiveScheduleInfo> list = new ArrayList<LiveScheduleInfo>();
                // Flattens the programs of all channels into one list; a channel with null or
                // empty programs adds nothing. When the data came from the network and caching is
                // on, each channel's list is inserted on its own thread.
                for (int j = 0; j < liMListMutable.size(); j++) {
                    ArrayList<LiveScheduleInfo> programlist = new ArrayList<LiveScheduleInfo>();
                    List<LiveScheduleInfo> programs = liMListMutable.get(j).getPrograms();
                    if (programs != null && programs.size() > 0) {
                        programlist.addAll(programs);
                    }
                    list.addAll(programlist);
                    if (AppConfig.cacheEnabled && getDataFlag) {
                        // Each iteration makes a new list, so every thread inserts only its own
                        // channel's programs.
                        final ArrayList<LiveScheduleInfo> programlist2 = programlist;
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                LiveScheduleTable.insertSchedules(mContext, programlist2);

                            }
                        }).start();

                    }
                }
                Logger.verbose("LoadTabContentTask", "---" + list.toString());
                info = new BaseEntity<ArrayList<LiveScheduleInfo>>();

                ((BaseEntity<ArrayList<LiveScheduleInfo>>) info).setInfo(list);// 是一个List<LiveScheduleInfo>数据类型
                ((BaseEntity<ArrayList<LiveScheduleInfo>>) info).setTitleInfo(arrayList);
                break;
			case 34:
				ApiRequestBuilder requestBuilder = new ApiRequestBuilder(mContext);
				Logger.info(TAG, "=======================================================");
				String jsonString2 = requestBuilder.getOmsContent(mContext, mPath);
				if (!TextUtils.isEmpty(jsonString2)) {
					array = (ArrayList<RecommendData>) ResponseParser.getInstance().parseAsUnchecked(jsonString2,
							RecommendArea.class).getData();
					AppUtils.getDateString(0, false);
					// Collects the live id of every recommended item so one request can fetch the
					// programs now on air for all of them.
					String[] channel = new String[array.size()];
					for (int i = 0; i < array.size(); i++) {
						channel[i] = array.get(i).getLiveId();
					}

					if (channel == null || (channel != null && channel.length <= 0)) {
						cancel(true);
					}
					String jsonStringnow = requestBuilder.getNowProgram(mContext, AppUtils.joinIds(channel));
					if (!TextUtils.isEmpty(jsonStringnow)) {
						LiveScheduleEntity nowprograme = null;

						nowprograme = ResponseParser.getInstance().parseLiveSchedule(jsonStringnow);
						if (nowprograme.getInfo() != null && nowprograme.getInfo().size() > 0) {
							arrrayinfo = (ArrayList<LiveScheduleInfo>) nowprograme.getInfo();
							for (int i = 0; i < arrrayinfo.size(); i++) {
								LiveScheduleInfo temp = arrrayinfo.get(i);
								// Each current program is tagged with a live state computed from
								// its start and end times.
								int livyeType = AppUtils.getLiveState(temp.getStartTime(), temp.getEndTime());
								arrrayinfo.get(i).setLiveType(livyeType);
							}
						}
					}
					// Matches items to programs by live id, ignoring case; if several programs
					// share an id, the last one wins, and items without a match are left
					// unchanged.
					if (array.size() > 0 && arrrayinfo.size() > 0) {
						for (int j = 0; j < array.size(); j++) {
							RecommendData temp1 = array.get(j);
							for (int k = 0; k < arrrayinfo.size(); k++) {
								LiveScheduleInfo temp2 = arrrayinfo.get(k);
								if (temp1.getLiveId().equalsIgnoreCase(temp2.getLiveId())) {
									temp1.setLivescheduleinfo(temp2);
								}
							}

						}
					}

				}
				// With an empty body, array is still the empty list from the field initialiser.
				info = new BaseEntity<ArrayList<RecommendData>>();
				((BaseEntity<ArrayList<RecommendData>>) info).setInfo(array);
				break;
			default:
                break;
			}

		} catch (ApiException ex) {
			Logger.error(TAG, ex.toString());
			// An ApiException from any branch replaces info with an entity carrying the
			// exception's code and message, which onPostExecute routes as a failure unless that
			// code is 0.
			info = new BaseEntity<Object>();
			((BaseEntity<Object>) info).setCode(ex.getCode());
			((BaseEntity<Object>) info).setMsg(ex.getMessage());
		}
		return info;
	}

	/**
	 * Returns true when the network must be used. With caching on, channels are checked in order
	 * until one is missing or stale. Any stale channel clears the whole table. With
	 * an empty list the flag keeps its last value.
	 */
	public boolean getDataFromDb(String[] channellist) {
		if (AppConfig.cacheEnabled) {
			// Only the day of month is compared. Example: if the first channel's cached start time
			// falls on the 5th and today is the 6th, the table is cleared and the loop stops with
			// true; false results only when every channel matches today.
			for (int j = 0; j < channellist.length; j++) {
				String dateTime = LiveScheduleTable.getStartTime2(mContext, channellist[j]);
				if (!TextUtils.isEmpty(dateTime)) {
					int currentdate = AppUtils.getCurrentDate().getDate();
					int dataDb = AppUtils.getDayOfMonth(dateTime);
					if (dataDb != currentdate) {
						LiveScheduleTable.clearSchedules(mContext);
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
		} else {
			getDataFlag = true;
		}
		return getDataFlag;

	}

	@Override
	protected void onPostExecute(BaseEntity<? extends Object> result) {
		// A non-null result with code 0 passes the type and 0; otherwise 100 takes the type's
		// place and the type moves to the third argument, and the result may be null.
		if (result != null && (result == null || result.getCode() == 0)) {
			mSwithTabAsyncAdapter.onTabLoaded(mPosition, mType, 0,result);
		} else {
			mSwithTabAsyncAdapter.onTabLoaded(mPosition, 100, mType,result);
		}
	}

	/**
	 * Must be called before execute for type 18; the array reference is stored as given.
	 */
	public void setLiveids(String[] lds) {
		liveids = lds;

	}

}
