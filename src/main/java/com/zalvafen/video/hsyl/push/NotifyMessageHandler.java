/*
 * Turns push messages delivered to this Handler into status-bar notifications or alarms.
 * handleMessage dispatches on msg.what. Case 1 parses a JSON message, stores it, and either
 * schedules live reminder alarms (click type 12) or posts a notification. Case 2 splits a text
 * body into a title and text. Case 3 sets an alarm at the liveTime given to the second
 * constructor, and case 4 cancels such an alarm and deletes its stored message. Every alarm is a
 * broadcast to NotifyCallAlarm with the same action and component, so its PendingIntents differ
 * only by request code.
 */
package com.zalvafen.video.hsyl.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.NotificationActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.broadcast.NotifyCallAlarm;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotifyMessageHandler extends Handler {
	/** 消息通知栏 */
	private NotificationManager notificationManager;
	private Notification notification;
	private CharSequence title;
	private CharSequence text;
	private Context context;
	/**
	 * showStatusBar uses these request codes for message types 1 and 3 in place of the click type.
	 */
	public int typeThreeCode = 23;
	public int typeOneCode = 21;
	private Intent intent = null;
	// 需要预约的时间
	long liveTime = 0l;

	/**
	 * Only this constructor fetches the NotificationManager that showStatusBar posts with;
	 * liveTime stays 0.
	 */
	public NotifyMessageHandler(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Sets the alarm time that setLiveBar uses; notificationManager is left unset here.
	 */
	public NotifyMessageHandler(Context context, long liveTime) {
		this.liveTime = liveTime;
		this.context = context;

	}

	public void scheduleLiveReminder(MessageBean messageBean) {
		messageBean.setLive_title(LiveChannelTable.getChannelInfo(context,
				messageBean.getContentId()).getString("liveName"));
		Intent intent = new Intent(context, NotifyCallAlarm.class);
		intent.putExtra("loginform", "NotifyHandlerProvider");
		intent.setAction("NotifyHandlerProvider");
		intent.putExtra("obj", messageBean);

		// This is request code 0. Codes 1 and 2 below give the other alarms their own
		// PendingIntents, since extras are ignored when PendingIntents are matched and
		// FLAG_UPDATE_CURRENT only swaps in the newest extras.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			// The start time is read as local time in "yyyy-MM-dd HH:mm:ss". If it cannot be
			// parsed, a toast shows the raw text and the method returns before any alarm is set.
			date = sdf.parse(messageBean.getStartTime());
		} catch (ParseException e) {
			new ShareDialogHelper(context).showToast(messageBean
					.getStartTime() + " 解析异常!", Toast.LENGTH_SHORT);
			return;
		}
		// This local value shadows the liveTime field, which stays unchanged.
		long liveTime = date.getTime();

		// A trigger time of 0 is already past, so this broadcast fires right away, whatever the
		// start time.
		am.set(AlarmManager.RTC_WAKEUP, 0, sender);

		// Example with now = T: a start at T+2min falls in this branch and gets one alarm at
		// T+1m30s. A start at T+10min falls in the next branch, with alarms at T+5min and T+9m30s.
		// A start at T+10s only writes a log line.
		if (liveTime <= System.currentTimeMillis() + (5 * 60 * 1000)
				&& liveTime >= System.currentTimeMillis() + 30 * 1000) {
			Logger.info("NotifyHandlerProvider", "提前30秒");
			am.set(AlarmManager.RTC_WAKEUP, (liveTime - 30 * 1000),
					PendingIntent.getBroadcast(context, 1, intent,
							PendingIntent.FLAG_UPDATE_CURRENT));

		} else if (liveTime > System.currentTimeMillis() + (5 * 60 * 1000)) {
			Logger.info("NotifyHandlerProvider", "提前5分钟30秒");

			// 提前五分钟的闹钟
			long notifyTime = liveTime - (5 * 60 * 1000);
			Logger.info("NotifyHandlerProvider",
					"NotifyTime-->" + new Date(notifyTime).toString());
			am.set(AlarmManager.RTC_WAKEUP, notifyTime,
					PendingIntent.getBroadcast(context, 1, intent,
							PendingIntent.FLAG_UPDATE_CURRENT));

			// 提前半分钟的闹钟

			final PendingIntent pi = PendingIntent.getBroadcast(context, 2,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// This works out to liveTime minus 30 seconds.
			long timeInMillis = (liveTime - (5 * 60 * 1000)) + (5 * 60 * 1000)
					- 30 * 1000;
			Date date2 = new Date(timeInMillis);

			am.set(AlarmManager.RTC_WAKEUP, timeInMillis, pi);

		} else if (liveTime < System.currentTimeMillis() + (30 * 1000)) {
			Logger.info("NotifyHandlerProvider", "立马发送");
		}
	}

	/**
	 * Cancels the alarm whose request code is the stored id of the message matching this one's
	 * description and content id, then sends a com.order.live broadcast. When remove is true, the
	 * stored message is also deleted.
	 */
	public void cancelLiveReminder(MessageBean messageBeanLive, boolean remove) {
		Intent intentLive = new Intent(context, NotifyCallAlarm.class);
		intentLive.putExtra("loginform", "NotifyHandlerProvider");
		intentLive.putExtra("obj", messageBeanLive);
		intentLive.setAction("NotifyHandlerProvider");

		String cancletLiveRemindBar = MessageDao.getMessageId(context,
				messageBeanLive.getDescription(),
				messageBeanLive.getContentId());

		Logger.debug("NotifyHandlerProvider", "cancletLiveRemindBar"
				+ cancletLiveRemindBar);

		// An empty id, or one containing "null", ends the call before any cancel, delete or
		// broadcast. Any other value must parse as an int, or parseInt throws.
		if (TextUtils.isEmpty(cancletLiveRemindBar)
				|| cancletLiveRemindBar.contains("null")) {
			return;
		}
		// Matches an existing alarm only if the request code, action and component are equal;
		// extras are not compared.
		final PendingIntent pi = PendingIntent.getBroadcast(context,
				Integer.parseInt(cancletLiveRemindBar), intentLive,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// 把要删除得项的ID 传入进去
		AlarmManager alarmManager_live = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager_live.cancel(pi);

		// 删除数据库中的数据
		if (remove) {
			MessageDao.deleteMessageById(context, cancletLiveRemindBar);
		}
		Intent orderIntent = new Intent("com.order.live");
		context.sendBroadcast(orderIntent);
	}

	public void showStatusBar(String json) {
		Logger.debug("NotifyHandlerProvider", "---SetStatuesBar json: "
				+ json);

		MessageBean messageBean = null;
		try {
			messageBean = ResponseParser.getInstance().parseAs(json,
					MessageBean.class);
		} catch (ApiException e) {
			Logger.error("NotifyHandlerProvider", e.getMessage());
		}
		if (null != messageBean) {
			// The message is saved before the branch, so both click type 12 reminders and plain
			// notifications are stored.
			MessageDao.addMessage2(context, messageBean);
			// 预约闹钟
			if (messageBean.getClickType() == 12) {
				scheduleLiveReminder(messageBean);
			} else {
				// 普通通知栏
				// 以下是需要显示在通知栏消息体
				// 1，创建一个通知，和其通知的提示消息
				notification = new Notification(R.drawable.icon,
						messageBean.getDescription(),
						System.currentTimeMillis());
				notification.flags = Notification.FLAG_AUTO_CANCEL;

				// 2，定义通知栏展开后的标题和内容放在上边定义的title和text这两个变量中
				title = messageBean.getTitle();
				text = messageBean.getDescription();
				// 3，创建一个启动其他程序的intent; the message keeps its own id, which the detail
				// screen writes back when it marks the message read.

				notification.defaults |= Notification.DEFAULT_SOUND;
				Intent intent = new Intent(context, NotificationActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("loginform", "NotifyHandlerProvider");
				intent.putExtra("obj", messageBean);

				int flags = PendingIntent.FLAG_UPDATE_CURRENT;
				// The click type is the default request code, and types 1 and 3 override it with
				// 21 and 23. For example, a type 1 message with click type 5 uses 21.
				// Notifications that share a code share one PendingIntent, and FLAG_UPDATE_CURRENT
				// gives it the newest message's extras.
				int requestCode = messageBean.getClickType();
				if (messageBean.getType() == Integer.valueOf("1")) {
					requestCode = typeOneCode;
				}
				if (messageBean.getType() == Integer.valueOf("3")) {
					requestCode = typeThreeCode;
				}
				PendingIntent appIntent = PendingIntent.getActivity(context,
						requestCode, intent, flags);

				// The notification is posted with the message type as its id, so a newer message
				// of the same type replaces the one already showing.
				notification.setLatestEventInfo(context, title, text, appIntent);
				// 4，发动通知消息到状态栏显示
				notificationManager.notify(messageBean.getType(), notification);
			}
		}
	}

	public void setLiveBar(String json) {

		Logger.debug("NotifyHandlerProvider", "SetLiveBar json: " + json);

		MessageBean messageBeanLive = null;
		try {
			messageBeanLive = ResponseParser.getInstance().parseAs(json,
					MessageBean.class);
		} catch (ApiException e) {
			Logger.error("NotifyHandlerProvider", e.getMessage());
		}
		if (null != messageBeanLive) {
			// The newest stored message id becomes both the bean's id and the alarm's request
			// code, so each live item gets its own PendingIntent.
			int id_live = MessageDao.getLatestMessageId(context);
			messageBeanLive.setId(id_live);
			Intent intentLive = new Intent(context, NotifyCallAlarm.class);
			intentLive.putExtra("loginform", "NotifyHandlerProvider");
			intentLive.putExtra("obj", messageBeanLive);
			intentLive.setAction("NotifyHandlerProvider");
			Logger.debug("NotifyHandlerProvider", "SetLiveBar id:--> "
					+ id_live);
			PendingIntent sender_live = PendingIntent.getBroadcast(context,
					id_live, intentLive, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager_live = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);

			// A liveTime already in the past, including the default 0, schedules the broadcast for
			// time 0, so it fires at once.
			if (liveTime < System.currentTimeMillis()) {
				alarmManager_live.set(AlarmManager.RTC_WAKEUP, 0, sender_live);
			} else {
				alarmManager_live.set(AlarmManager.RTC_WAKEUP, liveTime,
						sender_live);
			}

		}
	}

	public void cancelLiveReminderJson(String json) {

		Logger.debug("NotifyHandlerProvider", "cancletLiveRemindBar json: "
				+ json);

		MessageBean messageBeanLive = null;
		try {
			messageBeanLive = ResponseParser.getInstance().parseAs(json,
					MessageBean.class);
		} catch (ApiException e) {
			Logger.error("NotifyHandlerProvider", e.getMessage());
		}

		if (null != messageBeanLive) {
			// Passes true, so the stored message is deleted along with the alarm.
			cancelLiveReminder(messageBeanLive, true);
		}

	}

	/**
	 * Body is read as "...[title]content[...". Both parts must be non-empty. A body with no '[' is
	 * split from its start, and one with no ']' or '[' after that yields one part and is not
	 * shown.
	 */
	public void showSmsNotification(String body) {
		Logger.debug("NotifyHandlerProvider", "setSMSStatuesBar");

		// isSet stays true, meaning nothing is shown, for a null or empty body and unless the
		// split yields a non-empty title and text.
		boolean isSet = true;
		if (null != body && !"".equals(body)) {
			// Example: "abc[Hello]World[x" becomes "Hello]World[x", which splits on either bracket
			// into "Hello", "World" and "x". The limit of 4 caps the number of pieces.
			String temp = body.substring(body.indexOf("[") + 1);
			String[] temps = temp.split("\\]|\\[", 4);
			if (temps.length > 1 && !"".equals(temps[0]) && !"".equals(temps[1])) {
				isSet = false;
			}
		}

		if (!isSet) {
			// 触发在手机状态栏显示通知消息
			NotificationManager notificationManagerTemp = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The body is known to be non-null here, and the same parse is repeated to get the
			// title temps[0] and the text temps[1].
			String temp = body.substring(body.indexOf("[") + 1);
			String[] temps = temp.split("\\]|\\[", 4);
			Notification notificationTemp = new Notification(R.drawable.icon,
					temps[1], System.currentTimeMillis());
			notificationTemp.flags = Notification.FLAG_AUTO_CANCEL;
			// Any earlier notification under this tag and id is removed first, so at most one of
			// these notifications is shown.
			notificationManagerTemp.cancel("NotifyHandlerProvider",
					R.string.app_name);
			ComponentName cn = new ComponentName(context.getPackageName(),
					context.getPackageName()
							+ ".ui.activity.LoadingActivity");
			Intent newIntent = new Intent(Intent.ACTION_MAIN).setComponent(cn);
			newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			newIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			newIntent.putExtra("loginform", "NotifyHandlerProvider");

			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					newIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			notificationTemp.setLatestEventInfo(context, temps[0], temps[1],
					pendingIntent);
			notificationManagerTemp.notify("NotifyHandlerProvider",
					R.string.app_name, notificationTemp);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.debug("NotifyHandlerProvider", "handleMessage msg.what = "
				+ msg.what);
		// obj must be a String for cases 1 to 4. Empty strings are skipped, while case 2 leaves
		// the null and empty checks to showSmsNotification.
		switch (msg.what) {
		case 1:

			if (!TextUtils.isEmpty((String) msg.obj)) {
				showStatusBar((String) msg.obj);
			}
			break;
		case 2:
			showSmsNotification((String) msg.obj);
			break;
		case 3:// 直播设置状态栏
			if (!TextUtils.isEmpty((String) msg.obj)) {
				setLiveBar((String) msg.obj);
			}
			break;
		case 4:// 直播取消状态栏
			if (!TextUtils.isEmpty((String) msg.obj)) {
				cancelLiveReminderJson((String) msg.obj);
			}
			break;
		default:
			break;
		}
	}

}
