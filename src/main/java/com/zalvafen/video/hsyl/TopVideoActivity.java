/*
 * Shows two ranked video lists, today's plays and the seven-day hot list, in two ListViews
 * switched by two tab buttons. onCreate sets context and calls initViews, which wires the tabs and
 * item listeners. initViews also starts a TopVideoAsyncTask with the context and a TopVideoHandler
 * built from this activity. updateFromBundle fills the lists and tab titles from Bundle keys and
 * shows today's list. openVideoDetail turns a chosen item into a Bundle for RecommendViewUtil.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zalvafen.video.hsyl.adapter.TopVideoAdapter;
import com.zalvafen.video.hsyl.asynctasks.TopVideoAsyncTask;
import com.zalvafen.video.hsyl.beans.TopVideonBeans;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;

public class TopVideoActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	public void initLogTag() {
		tag = TopVideoActivity.class.getSimpleName();
	}

	private ListView todayListView;
	private ListView sevenFocusListView;

	private Button todayPlayButton;
	private Button sevenFocusButton;
    private Context context;
	// 数据集合
	// 今日播放list
	ArrayList<TopVideonBeans> todayVideos = new ArrayList<TopVideonBeans>();
	// 7日热点list
	ArrayList<TopVideonBeans> sevenFocusVideos = new ArrayList<TopVideonBeans>();

	private TopVideoAdapter todayAdapter;
	private TopVideoAdapter sevenFocusAdapter;
	/**
	 * Holds this activity and is handed to the async task in initViews.
	 */
	Handler handler = new TopVideoHandler(this);

	/**
	 * Copies the item's product, content and click fields into a Bundle and passes it, with this
	 * activity, to RecommendViewUtil.dealWithClickType.
	 */
	void openVideoDetail(TopVideonBeans re) {
		Bundle b = new Bundle();
		b.putString("productId", re.getProductId());
		b.putString("contentId", re.getContentId());
		b.putInt("clickType", re.getClickType());
		b.putString("clickParam", re.getClickParam());
		RecommendViewUtil.dealWithClickType(this, b);
	}

	private void initViews() {

		todayPlayButton = (Button) findViewById(R.id.today_play);
		todayPlayButton.setSelected(true);

		sevenFocusButton = (Button) findViewById(R.id.seven_focus);
		sevenFocusButton.setSelected(false);

		todayListView = (ListView) findViewById(R.id.ls_todayplay);
		sevenFocusListView = (ListView) findViewById(R.id.ls_sevenfocus);

		todayPlayButton.setOnClickListener(this);
		sevenFocusButton.setOnClickListener(this);
		
		todayListView.setOnItemClickListener(new TopVideoFirstItemClickListener(this));

		sevenFocusListView.setOnItemClickListener(new TopVideoSecondItemClickListener(this));

		// context is set in onCreate before initViews, so the task gets this activity rather than
		// null.
		TopVideoAsyncTask asyncTask = new TopVideoAsyncTask(context,handler);
		asyncTask.execute();
	}

	public void updateFromBundle(Bundle data) {
		// Each key is optional, so a missing list or title keeps what was shown before. Each list
		// that is found gets a new adapter over the parceled list.
		if (data.containsKey("topvideo_tadaypaly")) {
			todayVideos = data.getParcelableArrayList("topvideo_tadaypaly");
			todayAdapter = new TopVideoAdapter(context, todayVideos);
			todayListView.setAdapter(todayAdapter);
			todayAdapter.notifyDataSetChanged();
		}
		if (data.containsKey("topvideo_sevenfocus")) {
			sevenFocusVideos = data.getParcelableArrayList("topvideo_sevenfocus");
			sevenFocusAdapter = new TopVideoAdapter(context, sevenFocusVideos);
			sevenFocusListView.setAdapter(sevenFocusAdapter);
			sevenFocusAdapter.notifyDataSetChanged();
		}
		
		if(data.containsKey("tadaypaly_title")){
			todayPlayButton.setText(data.getString("tadaypaly_title"));
		}
		
		if(data.containsKey("sevenfocus_title")){
			sevenFocusButton.setText(data.getString("sevenfocus_title"));
		}

		// Whatever keys were present, today's list ends up shown and the seven-day list hidden.
		todayListView.setVisibility(View.VISIBLE);
		sevenFocusListView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab selects its own button, deselects the other and shows only its own list.
		case R.id.today_play:
			todayPlayButton.setSelected(true);
			sevenFocusButton.setSelected(false);
			todayListView.setVisibility(View.VISIBLE);
			sevenFocusListView.setVisibility(View.GONE);
			break;
		case R.id.seven_focus:
			todayPlayButton.setSelected(false);
			sevenFocusButton.setSelected(true);

			todayListView.setVisibility(View.GONE);
			sevenFocusListView.setVisibility(View.VISIBLE);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.debug(tag, "-->onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topvideo_activity);
		// Must come before initViews, which passes context on to the async task.
		context = this;
		initViews();
	}

	@Override
	protected void onDestroy() {
		Logger.debug(tag, "-->onResume()");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Passes every key straight to the base class.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
