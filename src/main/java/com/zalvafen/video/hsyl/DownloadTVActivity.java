/*
 * Shows a series' episodes as a grid of five cells per row, each cell enabled or greyed out
 * according to the download state stored for its contentId. onCreate registers a receiver for the
 * refresh broadcast, binds the views, stores the contentId from the extras and starts
 * DownloadTVDataThread behind a loading dialog. onResume rebuilds the grid from items, and
 * onDestroy unregisters the receiver. Each filled cell gets a DownloadTVAuthListener that holds
 * the list, the cell's index and its views.
 */
package com.zalvafen.video.hsyl;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载-电视剧下载页面Activity
 * 
 */
public class DownloadTVActivity extends BaseActivity {

	Context context;

	/** 加载对话框 */
	LoadingDialog loadingDialog4;

	/** 电视节目列表 */
	List<VideoDetailItem> items = new ArrayList<VideoDetailItem>();

	/** 节目管理栏 */
	private LinearLayout tableLayout;
	/** 返回按钮 */
	private Button backButton;
	/** 节目管理 */
	private TextView manageButton;

	/** 节目内容 */
	VideoDetailItem videoItem = new VideoDetailItem();

	/** 消息队列 */
	@SuppressLint("HandlerLeak")
	Handler handler = new DownloadTVHandler(this);

	/**
	 * 填充表格界面
	 */
	final void fillGrid(List<VideoDetailItem> items) {
		// The row count is the ceiling of size/5. For 12 items, 12 % 5 = 2, so rows = 12/5 + 1 =
		// 3; 10 items give 2 rows; an empty list gives 0 rows and an empty grid.
		int row;
		if (items.size() % 5 == 0) {
			row = items.size() / 5;
		} else {
			row = items.size() / 5 + 1;
		}
		// Clearing first lets repeated calls from onResume or a refresh replace the grid instead
		// of appending to it.
		tableLayout.removeAllViews();
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < row; i++) {
			TableRow tr = new TableRow(context);
			tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			tr.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			tr.setPadding(10, 10, 10, 0);
			for (int j = 0; j < 5; j++) {
				View view = layoutInflater
						.inflate(R.layout.down_tv_item, null);
				view.setLayoutParams(new TableRow.LayoutParams(
						TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT,
						1.0f));
				TextView tv = (TextView) view.findViewById(R.id.tv_item);
				tv.setGravity(Gravity.CENTER);
				view.setClickable(true);
				tv.setClickable(true);
				// The index is the row-major position; row 2, column 3 gives 2*5+3 = 13.
				int index = i * 5 + j;
				if (index < items.size()) {
					tv.setText(items.get(index).getShowNum());
					// fillGrid runs on the UI thread from onResume, so this performs one DAO
					// lookup there for each filled cell.
					int state = DownloadDao.getStatusByContentId(context,
							items.get(index).getContentId());
					Logger.debug("TAG", "index=" + index);
					Logger.debug("TAG", "state=" + state);
					// 状态为-1、3、5时可点击，其余状态置为不可点击
					if (-1 == state) {
						tv.setClickable(true);
						tv.setEnabled(true);
						view.setClickable(true);
					} else if (3 == state
							|| 5 == state) {
						tv.setClickable(true);
						tv.setEnabled(true);
						view.setClickable(true);
					} else {
						tv.setBackgroundResource(R.drawable.btnelected);
						tv.setTextColor(getResources().getColor(R.color.white));
						tv.setClickable(false);
						view.setClickable(false);
						tv.setEnabled(false);
					}
					// The text view's id is set to its list index.
					tv.setId(index);
					tv.setOnClickListener(new DownloadTVAuthListener(this,
							items, index, tv, view));
				} else {
					// Cells past the end of the list are still added but are invisible, so they
					// keep their weighted space and the last row stays aligned with full rows.
					tv.setVisibility(View.INVISIBLE);
				}
				tr.addView(view);
			}
			tableLayout.addView(tr);
		}
	}

	/***
	 * 初始化UI
	 */
	private void initViews() {
		context = this;
		backButton = (Button) findViewById(R.id.download_back);
		manageButton = (TextView) findViewById(R.id.tv_manage);
		tableLayout = (LinearLayout) findViewById(R.id.ll_tablelayout);

		backButton.setOnClickListener(new DownloadTVCloseListener(this));
		manageButton.setOnClickListener(new DownloadTVOpenListener(this));
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		loadingDialog4 = LoadingDialog.showLoading(context,
				context.getString(R.string.loading_data));
		loadingDialog4.show();

		new DownloadTVDataThread(this).start();
	}

	@Override
	protected void initLogTag() {
		tag = DownloadTVActivity.class.getSimpleName();
	}

	public void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only this action string reaches refreshReceiver.
		filter.addAction("com.zalvafen.video.hsyl.refresh");
		// refreshReceiver is a field initializer, so it is already assigned before onCreate calls
		// this.
		registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_tv_activity);
		registerRefreshReceiver();
		initViews();
		Bundle bd = getIntent().getExtras();
		videoItem.setContentId(bd.getString("contentId"));
		loadData();
	}

	@Override
	protected void onDestroy() {
		// This unregisters the receiver registered once in onCreate, keeping the two calls paired
		// over the activity's lifetime.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first start items may still be empty, in which case the grid is simply cleared.
		fillGrid(items);
	}
	
	/** 刷新广播接收器 */
	private BroadcastReceiver refreshReceiver = new DownloadTVRefreshReceiver(this);
}
