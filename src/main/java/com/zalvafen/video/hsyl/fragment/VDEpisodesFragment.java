package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode chooser of the old video detail page (series): the episodes of the series are
 * loaded in the background (EpisodesLoader), then shown in groups of 20 behind group buttons; an
 * episode button plays that episode.
 */
public class VDEpisodesFragment extends Fragment {

	final String TAG = VDEpisodesFragment.class.getSimpleName();

	/** Episodes shown under one group button. */
	private static final int GROUP_SIZE = 20;
	private static final int COLUMNS = 5;

	VideoDetailItem videoDetail;
	/** Number of episodes loaded. */
	int total;
	/** The series' episodes, newest first. */
	List<VideoDetailItem> episodes = new ArrayList<VideoDetailItem>();
	/** Told by the loader when the episodes are in. */
	Handler handler = new EpisodesRefreshHandler(this);

	/** Group buttons, each in its own LinearLayout. */
	LinearLayout episodeContainer;
	/** Index of the episode last played, -1 before any. */
	int selectedIndex = -1;
	Button selectedButton;

	private TextView header;
	private LinearLayout episodeGrid;

	public void setVideoDetail(VideoDetailItem videoDetail) {
		this.videoDetail = videoDetail;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int padding = dp(6);
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, padding);

		header = new TextView(getActivity());
		header.setTextColor(Color.BLACK);
		header.setText("选集");
		root.addView(header);

		HorizontalScrollView groupScroll = new HorizontalScrollView(getActivity());
		groupScroll.setHorizontalScrollBarEnabled(false);
		episodeContainer = new LinearLayout(getActivity());
		episodeContainer.setOrientation(LinearLayout.HORIZONTAL);
		groupScroll.addView(episodeContainer);
		root.addView(groupScroll);

		episodeGrid = new LinearLayout(getActivity());
		episodeGrid.setOrientation(LinearLayout.VERTICAL);
		root.addView(episodeGrid);

		if (videoDetail != null && episodes.isEmpty()) {
			new EpisodesLoader(this).start();
		} else {
			refreshEpisodes();
		}
		return root;
	}

	/** Builds the group buttons for the loaded episodes and shows the first group. */
	void refreshEpisodes() {
		if (episodeContainer == null) {
			return;
		}
		header.setText("选集（共" + episodes.size() + "集）");
		episodeContainer.removeAllViews();
		EpisodeButtonClickListener groupClick = new EpisodeButtonClickListener(this);
		for (int group = 0; group * GROUP_SIZE < episodes.size(); group++) {
			int first = group * GROUP_SIZE;
			int last = Math.min(first + GROUP_SIZE, episodes.size()) - 1;
			LinearLayout holder = new LinearLayout(getActivity());
			Button button = new Button(getActivity());
			button.setId(group);
			button.setText(episodes.get(first).getShowNum() + "-" + episodes.get(last).getShowNum());
			button.setTextColor(group == 0 ? -1 : -6710887);
			button.setSelected(group == 0);
			button.setOnClickListener(groupClick);
			holder.addView(button);
			episodeContainer.addView(holder);
		}
		onEpisodeSelected(0);
	}

	/** Shows the episode buttons of group groupIndex. */
	void onEpisodeSelected(int groupIndex) {
		episodeGrid.removeAllViews();
		EpisodePlayClickListener playClick = new EpisodePlayClickListener(this);
		LinearLayout line = null;
		int first = groupIndex * GROUP_SIZE;
		for (int i = first; i < episodes.size() && i < first + GROUP_SIZE; i++) {
			if ((i - first) % COLUMNS == 0) {
				line = new LinearLayout(getActivity());
				line.setOrientation(LinearLayout.HORIZONTAL);
				line.setWeightSum(COLUMNS);
				episodeGrid.addView(line);
			}
			Button button = new Button(getActivity());
			// The id is the episode's index in episodes, which the play listener reads.
			button.setId(i);
			button.setText(episodes.get(i).getShowNum());
			button.setSelected(i == selectedIndex);
			if (i == selectedIndex) {
				selectedButton = button;
			}
			button.setOnClickListener(playClick);
			line.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	private int dp(float dp) {
		return (int) (dp * AppUtils.getScreenDensity(getActivity()) + 0.5f);
	}
}
