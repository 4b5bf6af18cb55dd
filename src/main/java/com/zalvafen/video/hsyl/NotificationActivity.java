package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

/**
 * Target of a push notification (extras "loginform" and "obj", the MessageBean). It reports the
 * read push, then opens what the message points at the way the message centre does. When the main
 * screen is not running, the app is started through the splash with "loginform" =
 * "NotificationActivity" and the message as "msg". The screen has no view of its own; it stays
 * while a login prompt or order dialog of the opened content is shown and closes when the user
 * comes back to it.
 */
public class NotificationActivity extends BaseActivity {

	Context context;

	/** The message of the notification. */
	MessageBean pushMessage;

	/** Started by DelayedStartThread. */
	Intent pushIntent;

	@Override
	protected void initLogTag() {
		tag = NotificationActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		pushMessage = (MessageBean) getIntent().getParcelableExtra("obj");
		Logger.info(tag, "loginform = " + getIntent().getStringExtra("loginform") + ", obj = " + pushMessage);
		if (pushMessage == null) {
			finish();
			return;
		}
		// Type 1 opens MessageDetailActivity, which reports the read push itself.
		if (pushMessage.getPushId() != null && pushMessage.getType() != 1) {
			new Thread(new PushReportRunnable(this)).start();
		}
		// MessageDao finds the message by its time when a login started from here redirects to it.
		AppConfig.pushTime = pushMessage.getTime();
		AppConfig.notificationRedirectFlag = "";

		if (MainActivity.getInstance() == null) {
			Intent start = new Intent(this, LoadingActivity.class);
			start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			start.putExtra("loginform", "NotificationActivity");
			start.putExtra("msg", pushMessage);
			startActivity(start);
			finish();
			return;
		}
		openMessage(pushMessage);
	}

	/**
	 * Same targets as a tap in the message centre: type 0 and 2 open the content by click type,
	 * type 1 the message detail, type 3 the activity page or the interactive tab.
	 */
	private void openMessage(MessageBean msg) {
		if (msg.getType() == 0 || msg.getType() == 2) {
			Bundle b = new Bundle();
			b.putString("contentId", msg.getContentId());
			b.putString("liveId", msg.getContentId());
			if (!TextUtils.isEmpty(msg.getProductId())) {
				b.putString("productId", msg.getProductId());
			}
			b.putString("title", msg.getTitle());
			b.putString("liveName", msg.getLive_title());
			b.putString("startTime", msg.getStartTime());
			b.putString("endTime", msg.getEndTime());
			if (msg.getType() == 0) {
				b.putInt("clickType", msg.getClickType());
				b.putString("clickParam", msg.getClickParam());
				b.putInt("liveType", 2);
			} else {
				b.putInt("clickType", 0);
				b.putString("clickParam", "1");
				b.putInt("liveType", AppUtils.getLiveState(msg.getStartTime(), msg.getEndTime()));
			}
			// May show the login prompt or an order dialog on this screen, so it stays open.
			RecommendViewUtil.dealWithClickType(this, b);
			return;
		}
		if (msg.getType() == 1) {
			pushIntent = new Intent(this, MessageDetailActivity.class);
			pushIntent.putExtra("message", msg);
		} else if (msg.getType() == 3 && msg.getClickType() == 2) {
			pushIntent = new Intent(this, InteractiveDetailActivity.class);
			pushIntent.putExtra("url", msg.getClickParam());
			pushIntent.putExtra("clickType", msg.getClickType() + "");
		} else if (msg.getType() == 3 && msg.getClickType() == 0) {
			MainActivity.getInstance().selectTab(3);
			pushIntent = new Intent(this, MainActivity.class);
			pushIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		if (pushIntent != null) {
			new DelayedStartThread(this).start();
		}
		finish();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from the opened content.
		finish();
	}
}
