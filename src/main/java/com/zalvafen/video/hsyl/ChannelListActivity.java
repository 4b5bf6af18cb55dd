/*
 * Shows one channel's recommended cards in a grid. onCreate binds the views and sets the title
 * from the "title" extra. With a "clickParam" extra it starts ChannelListActivityTask with that
 * value and the "recommendid" extra; without one it shows a no-data toast. showRecommendData takes
 * JSON text, parses it with Gson into a RecommendArea and binds a fresh CardAdapter over its data
 * list to the grid.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.ChannelListActivityTask;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.view.MyGridView;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;
import com.zalvafen.video.hsyl.view.adp.CardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道详情页面
 */
public class ChannelListActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private TextView backButton;
	private MyGridView gridView;

	private Context context;
	private RecommendArea recommendArea;

	private CardAdapter adapter;

	@Override
	protected void initLogTag() {
		tag = ChannelListActivity.class.getSimpleName();
	}

	/**
	 * Starts empty and is replaced, not appended to, by each showRecommendData call.
	 */
	private List<RecommendData> recommendData = new ArrayList<RecommendData>();

	public void showRecommendData(String result) {
		// A failed load (null) says there is no data instead of parsing nothing.
		if (TextUtils.isEmpty(result)) {
			new ShareDialogHelper(context).showToast(context.getString(R.string.channel_no_data),
					Toast.LENGTH_SHORT);
			return;
		}

		// Gson throws JsonSyntaxException on text that is not valid JSON for RecommendArea, and
		// nothing here catches it.
		recommendArea = new com.google.gson.Gson().fromJson(result, RecommendArea.class);

		recommendData = this.recommendArea.getData();
		// A new adapter is made on each call, so each result replaces what the grid showed before.
		adapter = new CardAdapter(context, recommendData);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_btn:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.channel_list_activity);

		context = this;

		titleView = (TextView) findViewById(R.id.ty_title_tv);
		backButton = (TextView) findViewById(R.id.title_back_btn);
		gridView = (MyGridView) findViewById(R.id.channel_list_activity_gv);

		backButton.setOnClickListener(this);

		String title = getIntent().getStringExtra("title"); //$NON-NLS-1$
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		String clickParam = getIntent().getStringExtra("clickParam");

		if (!TextUtils.isEmpty(clickParam)) {
			String id = getIntent().getStringExtra("recommendid");
			// When recommendid is absent, id is null and is still passed as the second argument.
			new ChannelListActivityTask(context).execute(clickParam, id);

		} else {
			new ShareDialogHelper(context).showToast(
					context.getString(R.string.channel_no_data),
					Toast.LENGTH_SHORT);
		}

	}

}
