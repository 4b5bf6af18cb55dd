package com.zalvafen.video.hsyl.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.GetLiveSportTvProgramTask;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.ArrayList;

/**
 * The sports TV page: the matches of the area at the "path" argument as head-to-head rows (teams,
 * time, enter / book / replay button) and its first child's live programmes as list rows. A live
 * or past show opens in the live screen; a coming one books or cancels its reminder.
 */
public class SportsTvFragment extends Fragment {

	protected static String TAG = SportsTvFragment.class.getSimpleName();

	Context context;
	/** Free live id of the show last opened. */
	String freeLiveId;

	private final Handler handler = new SportsTvHandler(this);

	private LinearLayout vsContainer;
	private LinearLayout listContainer;
	private LayoutInflater inflater;
	/** Book buttons of the match rows and clock buttons of the list rows, for the refreshes. */
	private final ArrayList<TextView> bookButtons = new ArrayList<TextView>();
	private final ArrayList<ImageView> clockButtons = new ArrayList<ImageView>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		context = getActivity();
		View rootView = inflater.inflate(R.layout.sport_lay, container, false);
		vsContainer = (LinearLayout) rootView.findViewById(R.id.sports_vs_list);
		listContainer = (LinearLayout) rootView.findViewById(R.id.sports_list);
		new GetLiveSportTvProgramTask(context, this).execute(getArguments() != null ? getArguments() : new Bundle());
		return rootView;
	}

	/** Shows the loaded matches and live programmes in place of the rows shown so far. */
	public void refreshAdapter(ArrayList<RecommendData> matches, ArrayList<RecommendData> liveItems) {
		if (vsContainer == null) {
			return;
		}
		vsContainer.removeAllViews();
		listContainer.removeAllViews();
		bookButtons.clear();
		clockButtons.clear();
		handler.post(new SportsDataUpdater(this, matches, liveItems));
	}

	/** Adds the head-to-head row of a match. */
	void addRecommendation(RecommendData data, int position) {
		View view = inflater.inflate(R.layout.sports_vs_tv_item, null);
		SportsVsViewHolder holder = new SportsVsViewHolder(this, view);
		holder.getTitleView().setText(verticalTitle(data.getTitle()));
		holder.getTeam1NameView().setText(data.getPicturename1());
		holder.getTeam2NameView().setText(data.getPicturename2());
		if (!TextUtils.isEmpty(data.getPicture1())) {
			holder.getTeam1Logo().setImage(data.getPicture1());
		}
		if (!TextUtils.isEmpty(data.getPicture2())) {
			holder.getTeam2Logo().setImage(data.getPicture2());
		}
		TextView button = holder.getStartButton();
		switch (data.getLiveType()) {
		case 1:
			button.setText(R.string.home_enter_live);
			button.setBackgroundResource(R.drawable.home_sport_btn_05);
			button.setTextColor(Color.WHITE);
			holder.getTimeView().setText(AppUtils.formatLiveTimeRange(data.getStartTime(), data.getEndTime()));
			break;
		case 2:
			button.setText(R.string.home_book_tixing);
			button.setBackgroundResource(R.drawable.home_sport_clock_bg);
			button.setTextColor(Color.BLACK);
			holder.getTimeView().setText(AppUtils.formatTimeRange(data.getStartTime(), data.getEndTime()));
			break;
		case 0:
			button.setText(R.string.home_backsee);
			button.setBackgroundResource(R.drawable.home_sport_btn_05);
			button.setTextColor(Color.rgb(195, 82, 75));
			holder.getTimeView().setText(AppUtils.formatTimeRange(data.getStartTime(), data.getEndTime()));
			break;
		default:
			break;
		}
		button.setTag(data);
		button.setOnClickListener(new SportsItemClickListener(this, data));
		holder.getVsContainer().setOnClickListener(new SportsItemClickListener(this, data));
		bookButtons.add(button);
		vsContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/** Shows each coming match's button as booked or not. */
	void updateRecommendations() {
		for (TextView button : bookButtons) {
			RecommendData data = (RecommendData) button.getTag();
			if (AppUtils.getLiveState(data.getStartTime(), data.getEndTime()) != 2) {
				continue;
			}
			if (isReminded(data)) {
				button.setBackgroundResource(R.drawable.livepaly_btn_down);
				button.setText("取消预约");
				button.setTextColor(getResources().getColor(R.color.red));
			} else {
				button.setBackgroundResource(R.drawable.home_sport_clock_bg);
				button.setText(R.string.home_book_tixing);
				button.setTextColor(getResources().getColor(R.color.black));
			}
		}
	}

	/** Adds the list row of a live programme; only a coming one shows the clock button. */
	void addLiveItem(RecommendData data, int position) {
		View view = inflater.inflate(R.layout.sport_list_tv_item, null);
		SportsItemViewHolder holder = new SportsItemViewHolder(this, view);
		holder.getTitleView().setText(data.getTitle());
		TextView label = holder.getImageLabel();
		String time = getString(R.string.home_live_time);
		switch (data.getLiveType()) {
		case 1:
			label.setText(R.string.home_live);
			label.setTextColor(getResources().getColor(R.color.white));
			label.setBackgroundResource(R.drawable.live_tvshow_item_tv_bg);
			holder.getClockButton().setVisibility(View.INVISIBLE);
			holder.getTimeView().setText(time + AppUtils.formatLiveTimeRange(data.getStartTime(), data.getEndTime()));
			break;
		case 2:
			label.setText(R.string.home_book_tixing);
			label.setTextColor(Color.LTGRAY);
			label.setBackgroundResource(R.drawable.home_sport_tag02);
			holder.getClockButton().setVisibility(View.VISIBLE);
			holder.getTimeView().setText(time + AppUtils.formatTimeRange(data.getStartTime(), data.getEndTime()));
			break;
		case 0:
			label.setText(R.string.home_backsee);
			label.setTextColor(Color.rgb(195, 82, 75));
			label.setBackgroundResource(R.drawable.home_sport_tag01);
			holder.getClockButton().setVisibility(View.INVISIBLE);
			holder.getTimeView().setText(time + AppUtils.formatTimeRange(data.getStartTime(), data.getEndTime()));
			break;
		default:
			break;
		}
		holder.getClockButton().setTag(data);
		holder.getClockButton().setOnClickListener(new SportsItemClickListener(this, data));
		holder.getTagContainer().setOnClickListener(new SportsItemClickListener(this, data));
		clockButtons.add(holder.getClockButton());
		listContainer.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/** Shows each coming programme's clock as booked or not. */
	void updateLiveItems() {
		for (ImageView clock : clockButtons) {
			RecommendData data = (RecommendData) clock.getTag();
			if (isReminded(data)) {
				clock.setBackgroundResource(R.drawable.livepaly_btn_down);
				clock.setImageResource(R.drawable.redclock);
			} else {
				clock.setBackgroundResource(R.drawable.home_sport_clock_bg);
				clock.setImageResource(R.drawable.sport_clock_icon);
			}
		}
	}

	/** Books the coming show for a reminder, or cancels its booked reminder. */
	void handleLiveItem(RecommendData item) {
		if (isReminded(item)) {
			AppUtils.cancelReminder(context, item);
		} else {
			AppUtils.addLiveRemind(context, item);
		}
	}

	private boolean isReminded(RecommendData data) {
		return MessageDao.isMessageExists(context, data.getStartTime() + "直播：" + data.getTitle(),
				data.getLiveId());
	}

	/** The title one character a line, at most five, e.g. "ABCDEFG" gives "A\nB\nC\nD\nE...". */
	private static String verticalTitle(String source) {
		if (TextUtils.isEmpty(source)) {
			return "...";
		}
		String shown = source.length() > 5 ? source.substring(0, 5) : source;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < shown.length(); i++) {
			if (i > 0) {
				builder.append('\n');
			}
			builder.append(shown.charAt(i));
		}
		if (shown.length() < source.length()) {
			builder.append("...");
		}
		return builder.toString();
	}
}
