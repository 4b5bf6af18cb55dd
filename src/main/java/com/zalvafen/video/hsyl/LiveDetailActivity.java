package com.zalvafen.video.hsyl;

import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.adapter.LiveDetailFragmentAdapter;
import com.zalvafen.video.hsyl.beans.LiveNewScheduleEntity;
import com.zalvafen.video.hsyl.beans.LiveProgramEntity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;

/**
 * Programme guide of one live channel (extras contentId, title, productId, freeliveId): yesterday,
 * today and tomorrow as pages of LiveFragment lists, opening on today. Its lines "now live" and
 * "coming up" follow the programme the list finds on air (LivePlayDataReceiver).
 */
public class LiveDetailActivity extends BaseActivity {

	/** The programme on air and the next one, as the schedule list last reported them. */
	LiveScheduleInfo currentSchedule;
	LiveScheduleInfo previousSchedule;
	String liveTitle;
	String upcomingTitle;
	TextView liveView;
	TextView upcomingView;

	/** Day offsets of the pages. */
	private static final int[] DAYS = { -1, 0, 1 };

	private String liveId;
	private ViewPager viewPager;
	private LivePlayDataReceiver playDataReceiver;

	@Override
	protected void initLogTag() {
		tag = LiveDetailActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_detail_activity);
		Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		liveId = extras.getString("contentId");
		if (TextUtils.isEmpty(liveId)) {
			liveId = extras.getString("liveId");
		}
		((TextView) findViewById(R.id.ty_title_tv)).setText(extras.getString("title"));
		findViewById(R.id.title_back_btn).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				finish();
			}
		});
		liveView = (TextView) findViewById(R.id.live_tvshow_item_live);
		upcomingView = (TextView) findViewById(R.id.live_tvshow_item_tv);
		viewPager = (ViewPager) findViewById(R.id.viewpager);

		playDataReceiver = new LivePlayDataReceiver(this);
		registerReceiver(playDataReceiver, new IntentFilter("com.zalvafen.video.hsyl.live.live_play_data"));

		// The channel itself, for playing from the list.
		LiveScheduleInfo channel = new LiveScheduleInfo();
		channel.setLiveId(liveId);
		channel.setLiveName(extras.getString("title"));
		channel.setProductid(extras.getString("productId"));
		new ScheduleLoadTask(channel, extras.getString("freeliveId")).execute();
	}

	@Override
	protected void onDestroy() {
		if (playDataReceiver != null) {
			unregisterReceiver(playDataReceiver);
			playDataReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Loads the channel's programmes of each day and puts one page per day on the pager.
	 */
	private class ScheduleLoadTask extends AsyncTask<Void, Void, ArrayList<ArrayList<LiveScheduleInfo>>> {

		private final LiveScheduleInfo channel;
		private final String freeLiveId;
		private String error;

		ScheduleLoadTask(LiveScheduleInfo channel, String freeLiveId) {
			this.channel = channel;
			this.freeLiveId = freeLiveId;
		}

		@Override
		protected ArrayList<ArrayList<LiveScheduleInfo>> doInBackground(Void... params) {
			ArrayList<ArrayList<LiveScheduleInfo>> days = new ArrayList<ArrayList<LiveScheduleInfo>>();
			ApiRequestBuilder builder = new ApiRequestBuilder(LiveDetailActivity.this);
			for (int offset : DAYS) {
				ArrayList<LiveScheduleInfo> programs = new ArrayList<LiveScheduleInfo>();
				try {
					String json = builder.getLiveNewSchedule(LiveDetailActivity.this, new String[] { liveId },
							AppUtils.getDateString(offset, false));
					LiveNewScheduleEntity entity = ResponseParser.getInstance().parseLiveNewSchedule(json);
					if (entity.getInfo() != null) {
						for (LiveProgramEntity channel : entity.getInfo()) {
							if (channel != null && channel.getPrograms() != null) {
								programs.addAll(channel.getPrograms());
							}
						}
					}
				} catch (ApiException e) {
					Logger.error(tag, e.toString());
					error = e.getMessage();
				}
				days.add(programs);
			}
			return days;
		}

		@Override
		protected void onPostExecute(ArrayList<ArrayList<LiveScheduleInfo>> days) {
			if (isFinishing()) {
				return;
			}
			if (error != null) {
				new ShareDialogHelper(LiveDetailActivity.this).showToast(error, Toast.LENGTH_SHORT);
			}
			LiveDetailFragmentAdapter adapter = new LiveDetailFragmentAdapter(getSupportFragmentManager(), days, channel);
			adapter.setTabKey(freeLiveId);
			viewPager.setAdapter(adapter);
			// Today's page.
			viewPager.setCurrentItem(1);
		}
	}
}
