package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.asynctasks.GetLiveNotificationDesTask;
import com.zalvafen.video.hsyl.beans.InfoTitle;
import com.zalvafen.video.hsyl.beans.NotificationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live notices behind the notice bar of the live tab. The extra "ACTION_NOTIFICATION" is the
 * tapped notice (InfoTitle); its clickParam is the OMS path of the notice list, which
 * GetLiveNotificationDesTask loads. Each notice shows its title and description.
 */
public class LiveNotificationsActivity extends BaseActivity {

	private ListView listView;

	@Override
	protected void initLogTag() {
		tag = LiveNotificationsActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_notifications_layout);
		findViewById(R.id.title_back_btn).setOnClickListener(new LiveNotificationsCloseListener(this));
		listView = (ListView) findViewById(R.id.listview);
		listView.setEmptyView(findViewById(R.id.tv_nodata_reming));

		InfoTitle notice = (InfoTitle) getIntent().getParcelableExtra("ACTION_NOTIFICATION");
		if (notice != null) {
			((TextView) findViewById(R.id.ty_title_tv)).setText(notice.getTitle());
			Bundle b = new Bundle();
			b.putString("path", notice.getClickParam());
			new GetLiveNotificationDesTask(this).execute(b);
		}
	}

	/**
	 * Shows the loaded notices.
	 */
	public void setNotificationData(ArrayList<NotificationBean> notifications) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (notifications != null) {
			for (NotificationBean bean : notifications) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("title", bean.getTitle());
				row.put("description", bean.getDescription());
				rows.add(row);
			}
		}
		listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "title", "description" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
