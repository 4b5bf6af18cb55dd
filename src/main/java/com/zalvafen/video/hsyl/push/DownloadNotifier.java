/*
 * Shows a single download notification under the fixed id 18 and moves it through start, progress,
 * finish and error. showDownloadStart must run first, because it fetches the NotificationManager
 * and builds the Notification and its RemoteViews, which cancel, updateProgress and
 * showDownloadError reuse. Finishing opens the downloaded file in the package installer, removes
 * the notification and sends report code "03". An error sends "02" instead and swaps the name text
 * for an error string.
 */
package com.zalvafen.video.hsyl.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.UpdateReportTask;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.io.File;

public class DownloadNotifier {

	private final String TAG = DownloadNotifier.class.getSimpleName();

	// 消息通知栏
	private NotificationManager notificationManager = null;
	// 通知栏消息
	private Notification notification = null;

	public void cancel() {
		// Removes whatever the other methods posted under id 18.
		notificationManager.cancel(18);
	}

	public void updateProgress(long current, long total) {
		// The percent is current*100/total in long arithmetic, so total must be non-zero. For
		// example, 512 of 2048 bytes gives 25, shown as "25%" and as 25 on a bar with a maximum of
		// 100. Notifying id 18 again updates the same notification.
		notification.contentView.setTextViewText(
				R.id.tv_notify_percent,
				new StringBuilder(String.valueOf((int) (current * 100 / total)))
						.append("%").toString());
		notification.contentView.setProgressBar(R.id.pb_notify, 100,
				(int) (current * 100 / total), false);
		notificationManager.notify(18, notification);
	}

	public void onDownloadFinished(Context context, DownloadInfo info) {

		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(new File(info.filePath)),
				"application/vnd.android.package-archive");
		install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_ACTIVITY_NEW_TASK is required when the context passed in is not an Activity.
		context.startActivity(install);

		cancel();
		new UpdateReportTask(context).execute("03");
		new ShareDialogHelper(context).showToast(
				context.getString(R.string.notify_download_finish_toast), 500);
	}

	public void showDownloadError(Context context, String msg) {
		new UpdateReportTask(context).execute("02");
		notification.contentView.setTextViewText(R.id.tv_notify_name,
				context.getString(R.string.notify_download_error));
		Intent myIntent = new Intent();
		PendingIntent appIntent = PendingIntent.getActivity(context, 0,
				myIntent, 0);
		notification.contentIntent = appIntent;
		// Plain assignment replaces any earlier flags, so the notification disappears when tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(18, notification);
	}

	public void showDownloadStart(Context context, String name, DownloadInfo info) {
		int percent = 0;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.icon,
				context.getString(R.string.notify_download_text),
				System.currentTimeMillis());
		// 2，定义notification显示的样式文件，layout
		RemoteViews contentView = new RemoteViews(context
				.getApplicationContext().getPackageName(),
				R.layout.notification_layout);
		contentView.setImageViewResource(R.id.iv_notify, R.drawable.icon);
		contentView.setTextViewText(R.id.tv_notify_name,
				new StringBuilder(context.getString(R.string.notify_download_name)).append(
						name).toString());
		// Guarded against a zero total. For example, 300 of 1200 bytes gives 25, and a total of 0
		// gives 0.
		percent = (info.totalBytes == 0) ? 0 : (int) (100 * info.currentBytes / info.totalBytes);
		contentView.setTextViewText(R.id.tv_notify_percent,
				new StringBuilder(String.valueOf(percent)).append("%")
						.toString());
		contentView.setProgressBar(R.id.pb_notify, 100, percent, false);
		notification.contentView = contentView;
		// 点击，触发的事件的Intent，此处利用一个空的Intent，什么都不做
		Intent myIntent = new Intent();
		PendingIntent appIntent = PendingIntent.getActivity(context, 0,
				myIntent, 0);
		notification.contentIntent = appIntent;
		// 4，发动通知消息到状态栏显示
		notificationManager.notify(18, notification);

		new ShareDialogHelper(context).showToast(
				context.getString(R.string.notify_download_create_toast), 500);
	}
}
