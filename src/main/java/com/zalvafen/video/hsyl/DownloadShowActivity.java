/*
 * Shows the download list for one program, whose contentId comes from the launching Intent's
 * extras. onCreate binds the views and listeners, stores the id in videoItem, shows a loading
 * dialog and starts DownloadShowDataThread with this activity. showVideos puts a given list into a
 * fresh DownloadShowAdapter. Every onResume posts empty message 0 to DownloadShowHandler.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.adapter.DownloadShowAdapter;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载-节目下载页面Activity
 */
public class DownloadShowActivity extends BaseActivity {

	/** 加载对话框 */
	LoadingDialog loadingDialog3;

	Context context;
	/** 节目列表 */
	List<VideoDetailItem> items = new ArrayList<VideoDetailItem>();
	/** 节目内容 */
	VideoDetailItem videoItem = new VideoDetailItem();

	/** 节目管理栏 */
	private ListView listView;
	/** 返回按钮 */
	private Button backButton;
	/** 节目管理 */
	private TextView manageButton;

	/** 消息队列 */
	Handler handler = new DownloadShowHandler(this);

	/** 显示下载节目列表 */
	final void showVideos(List<VideoDetailItem> items) {
		// A new adapter is built on every call and replaces the previous one, rather than updating
		// it in place.
		DownloadShowAdapter adapter = new DownloadShowAdapter(context,
				items);
		listView.setAdapter(adapter);
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.listView);
		context = this;
		backButton = (Button) findViewById(R.id.download_back);
		manageButton = (TextView) findViewById(R.id.tv_manage);

		backButton.setOnClickListener(new DownloadShowCloseListener(this));
		manageButton.setOnClickListener(new DownloadShowOpenListener(this));
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		loadingDialog3 = LoadingDialog.showLoading(context,
				context.getString(R.string.loading_data));
		loadingDialog3.show();

		// This runs after onCreate has set the contentId, and the thread gets the activity itself,
		// so it can reach videoItem, items and loadingDialog3, which are package-visible.
		new DownloadShowDataThread(this).start();
	}

	@Override
	protected void initLogTag() {
		tag = DownloadShowActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_show_activity);
		initViews();
		Bundle bd = getIntent().getExtras();
		// The launching Intent must carry extras, because getExtras returns null when there are
		// none.
		videoItem.setContentId(bd.getString("contentId"));
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate on first start, so message 0 is posted even before the
		// data thread may have finished.
		handler.sendEmptyMessage(0);
	}


}
