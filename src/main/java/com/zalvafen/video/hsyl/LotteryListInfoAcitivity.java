package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.adapter.LotteryListAdapter;
import com.zalvafen.video.hsyl.asynctasks.GetLotteryListInfoBatchAsyncTask;
import com.zalvafen.video.hsyl.beans.LotteryListItem;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Winner list of a prize draw (extras url, title, activityID). The list at "url" is loaded with
 * LotteryListLoadTask; scrolling to the end asks for the next page of winners
 * (LotteryScrollListener). Winners are shown grouped by prize level, each group under a row with
 * the level name.
 */
public class LotteryListInfoAcitivity extends BaseActivity {

	/** Prize levels in the order first seen; the load tasks add to it. */
	public static List<String> groupNames = new ArrayList<String>();
	/** The last page of winners asked for. */
	static int defaultPage = 1;
	static int pageSize = 10;
	/** Number of winners the server has, from the paged loads. */
	static int totalCount = 0;

	Context context;

	/** Winners loaded so far. */
	List<LotteryListItem> items = new ArrayList<LotteryListItem>();

	private List<LotteryListItem> rows = new ArrayList<LotteryListItem>();
	private List<LotteryListItem> groupRows = new ArrayList<LotteryListItem>();
	private LotteryListAdapter adapter;
	private TextView emptyView;
	private LotteryListLoadTask loadTask;

	@Override
	protected void initLogTag() {
		tag = LotteryListInfoAcitivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		groupNames.clear();
		defaultPage = 1;
		totalCount = 0;
		setContentView(R.layout.lottery_list_info_layout);
		findViewById(R.id.title_back_btn).setOnClickListener(new LotteryInfoCloseListener(this));
		Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		((TextView) findViewById(R.id.ty_title_tv)).setText(extras.getString("title"));
		emptyView = (TextView) findViewById(R.id.interactive_winnerlist_nodata);
		emptyView.setVisibility(View.GONE);
		ListView listView = (ListView) findViewById(R.id.lotteryListView);
		adapter = new LotteryListAdapter(rows, this);
		adapter.setSelectedItems(groupRows);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LotteryScrollListener(this));

		if (!TextUtils.isEmpty(extras.getString("url"))) {
			Bundle b = new Bundle();
			b.putString("url", extras.getString("url"));
			loadTask = new LotteryListLoadTask(this);
			loadTask.execute(b);
		} else if (!TextUtils.isEmpty(extras.getString("activityID"))) {
			Bundle b = new Bundle();
			b.putString("activityID", extras.getString("activityID"));
			b.putInt("page", defaultPage);
			b.putInt("psize", pageSize);
			new GetLotteryListInfoBatchAsyncTask(this).execute(b);
		}
	}

	/**
	 * Result of a load: "result" holds the winners and "total", when present, how many there are.
	 * Null means the load failed.
	 */
	public void handleResult(Bundle result) {
		if (loadTask != null && loadTask.loadingDialog != null) {
			loadTask.loadingDialog.dismiss();
		}
		if (result == null) {
			new ShareDialogHelper(this).showToast(getString(R.string.getData_failure), Toast.LENGTH_SHORT);
		} else {
			ArrayList<LotteryListItem> winners = result.getParcelableArrayList("result");
			if (winners != null) {
				items.addAll(winners);
			}
			if (result.containsKey("total")) {
				totalCount = result.getInt("total");
			}
			rows.clear();
			groupRows.clear();
			for (String name : groupNames) {
				LotteryListItem group = new LotteryListItem();
				group.setGroupName(name);
				groupRows.add(group);
				rows.add(group);
				for (LotteryListItem item : items) {
					if (name != null && name.equals(item.getLevelName())) {
						rows.add(item);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
		emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
