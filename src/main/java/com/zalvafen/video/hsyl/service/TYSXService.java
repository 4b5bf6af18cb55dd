/*
 * A background service that runs app downloads and receives push messages. Start intents carry an
 * expectStatu code and a DownloadInfo. Code -100 stops all downloads, and 1, 2 and 4 start, stop
 * and delete a single download through DownloadTaskManager. Code -1001 only swaps in an empty task
 * map. An intent with the push action starts or stops the push thread depending on its flags.
 * onCreate starts push, schedules a status check every ten minutes and registers the exit
 * receiver, and onDestroy undoes these registrations and stops the push thread.
 */
package com.zalvafen.video.hsyl.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.SystemSettingActivity;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.download.DownloadInfoWriter;
import com.zalvafen.video.hsyl.download.DownloadListener2;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.NotifyMessageHandler;

import java.util.HashMap;
import java.util.Timer;

public class TYSXService extends Service
{

	/**
	 * Set to false before any push thread is interrupted and to true before a new one starts.
	 */
	public static boolean acceptPush = true;
	// 记录下载状态
	public static String downloadingMessage = "新版本正在下载";
	/**
	 * Holds the stored flag of the last failed download, written by
	 * DownloadEventHandler.errorDownload.
	 */
	public static int lastStatus = -1;
	// 下载相关
	DownloadTaskManager downloadManager;
	NotifyMessageHandler pushClient;
	private NetworkChangeReceiver connectivityReceiver;
	private PushMessageThread pushThread;
	private ExitAppReceiver exitReceiver;
	private Timer statusTimer;
	private boolean running = true;

	/**
	 * Created when the service is constructed, so StatusCheckTask's timer messages are handled on
	 * the service's thread.
	 */
	Handler handler = new ServiceHandler(this);

	DownloadListener2 downloadListener = new DownloadEventHandler(this);
	DownloadInfoWriter downloadRequest;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug("TYSXService", "-->onCreate()");
		downloadManager = DownloadTaskManager.getInstance(this);
		startPush();
		scheduleStatusCheck();
		ExitAppReceiver exit = new ExitAppReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zalvafen.video.hsyl.exitapp");
		// Registered on the application context, so onDestroy unregisters it on that same context.
		getApplicationContext().registerReceiver(exit, filter);
		exitReceiver = exit;
	}

	@Override
	public void onDestroy() {
		if (exitReceiver != null) {
			getApplicationContext().unregisterReceiver(exitReceiver);
			exitReceiver = null;
		}
		if (statusTimer != null) {
			statusTimer.cancel();
			statusTimer = null;
		}
		if (pushThread != null) {
			acceptPush = false;
			pushThread.interrupt();
			pushThread = null;
		}
		if (connectivityReceiver != null) {
			getApplicationContext().unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);

		Logger.debug("TYSXService", "-->onStart()");

		if (intent != null) {

			// The default -1 means the intent carries no download action.
			int expectStatu = intent.getIntExtra("expectStatu", -1);// 当前的操作
			if (-100 == expectStatu) {
				Logger.info("TYSXService", "STATE_PAUSE_ALL");
				downloadManager.stopAllDownloads();
			} else if (-1 != expectStatu) {
				if (-1001 == expectStatu) {
					// With -1001, handleDownload2 then matches no case, so the map is cleared and
					// nothing is started.
					downloadManager.downloadingTasks = new HashMap<>();
				}

				Bundle extras = intent.getExtras();
				DownloadInfo downloadRequest = (DownloadInfo) extras.get("downloadInfo");

				if (downloadRequest != null && !TextUtils.isEmpty(downloadRequest.contentId)) {
					Logger.debug("TYSXService", "contentID = " + downloadRequest.contentId);
					handleDownload2(downloadRequest, expectStatu);
				}

			}

			if (intent.getAction() != null) {

				if (intent.getAction().equals(SystemSettingActivity.pushActionName)) {

					// Flags equal to 0 enable push; any other value disables it.
					if (intent.getFlags() == 0) {

						startPush();
					} else {

						stopPush();
					}

				}

			}

		}

	}

	private void handleDownload2(DownloadInfo info, int statuCode) {

		Logger.debug("TYSXService",
				"handleDownload()  statuCode=" + info.status + ", expectStatuCode=" + statuCode);

		switch (statuCode) {
		case 1:
			// 防止重复请求
			if (downloadManager.downloadingTasks.get(info.contentId) != null &&
					AsyncTask.Status.RUNNING == downloadManager.downloadingTasks.get(info.contentId).getStatus()) {
				Logger.debug("TYSXService", "handleDownload()  STATE_DOWNLOADING : "
						+ info.contentId + " is downloading");
			} else {
				// A task that exists but is not RUNNING (pending or finished) does not block a new
				// start.
				downloadManager.startDownload2(info);
			}
			break;
		case 2:
			downloadManager.stopDownload2(info);
			break;

		case 4:
			downloadManager.deleteDownload2(info);
			break;
		default:
			break;
		}
	}

	private void scheduleStatusCheck()
	{
		StatusCheckTask statusCheckTask =  new StatusCheckTask(this);
		statusTimer = new Timer();
		// Delay and period are both 1000*60*10 = 600,000 ms, so the first check runs ten minutes
		// after onCreate.
		statusTimer.schedule(statusCheckTask, 1000 * 60 * 10, 1000 * 60 * 10);
	}

	private void startPush()
	{

		Logger.debug("TYSXService", "Try to accept pushMessage!");
		// With push disabled, nothing is registered or started.
		if (!AppUtils.isPushEnabled(TYSXService.this))
		{
			Logger.debug("TYSXService", "Util.isAcceptPushMsg(TYSXService.this) = false;");
		} else
		{
			// The receiver and client are created once and kept when the push thread is restarted.
			if (connectivityReceiver == null)
			{
				connectivityReceiver = new NetworkChangeReceiver(this);
				IntentFilter filter = new IntentFilter();
				filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				getApplicationContext().registerReceiver(connectivityReceiver, filter);
			}
			if (pushClient == null)
			{
				pushClient = new NotifyMessageHandler(this.getApplicationContext());
			}

			// A live thread is interrupted and dropped before its replacement starts, so the field
			// only ever refers to the newest thread.
			if (pushThread != null && pushThread.isAlive())
			{
				acceptPush = false;
				pushThread.interrupt();
				pushThread = null;
			}

			acceptPush = true;
			pushThread = new PushMessageThread(this);
			pushThread.start();

		}
	}

	private void stopPush()
	{
		// Only a live thread is stopped; the connectivity receiver stays registered until
		// onDestroy.
		if (pushThread != null && pushThread.isAlive())
		{
			acceptPush = false;
			pushThread.interrupt();
			pushThread = null;
			pushClient = null;
		}
	}
}
