package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.SystemSettingActivity;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.download.DownloadInfoWriter;
import com.zalvafen.video.hsyl.download.DownloadListener2;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.DownloadNotifier;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.service.TYSXService;
import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.io.File;

/**
 * "Check for update" of the settings screen. Asks the server for a newer client; if there is one
 * the update dialog offers it, and confirming downloads the APK. The download runs in a
 * DownloadInfoWriter and is reported in the status-bar notification (download mode 2), which
 * installs the APK when it is complete and reports the outcome ("03" finished, "02" failed).
 */
public class UpdateTask extends AsyncTask<Void, Integer, Bundle> {

	private final String TAG = UpdateTask.class.getSimpleName();

	/** The client version offered by the last check. */
	public static class UpdateInfo {
		public String version;
		public String description;
		/** URL of the APK. */
		public String downloadUrl;
		/** 1 optional update, 2 forced update. */
		public int isUpdate;
	}

	private SystemSettingActivity activity;
	private Context appContext;

	private LoadingDialog progressDialog;

	/** The offered update, set once a check found one. */
	public UpdateInfo downloadInfo;

	/** The running or finished download of the APK, null before downNewClient. */
	public DownloadInfoWriter downloadTask;

	private DownloadNotifier notifier = new DownloadNotifier();

	public UpdateTask(SystemSettingActivity activity) {
		this.activity = activity;
		this.appContext = activity.getApplicationContext();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = LoadingDialog.showLoading(activity, activity.getString(R.string.loading_data));
		progressDialog.show();
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle result;
		try {
			String json = new ApiRequestBuilder(appContext).requestUpdate(appContext);
			Logger.verbose(TAG, "checkUpdate: " + json);
			result = ResponseParser.getInstance().parseUpdateInfo(json);
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			result = new Bundle();
			result.putInt("statusCode", e.getCode());
			result.putString("msg", e.getMessage());
		}
		return result;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ShareDialogHelper dialogHelper = new ShareDialogHelper(activity);
		if (result.containsKey("statusCode")) {
			if (result.getInt("statusCode") == ApiException.NO_NETWORK) {
				dialogHelper.showToast(activity.getString(R.string.net_error_warning), Toast.LENGTH_SHORT);
			} else {
				dialogHelper.showToast(result.getString("msg") + "(" + result.getInt("statusCode") + ")",
						Toast.LENGTH_SHORT);
			}
			return;
		}
		if (result.getInt("isupdate") <= 0 || result.getString("path") == null) {
			dialogHelper.showToast("当前已是最新版本", Toast.LENGTH_SHORT);
			return;
		}
		AppConfig.isUpdate = result.getInt("isupdate");
		AppConfig.updateVersion = result.getString("version");
		downloadInfo = new UpdateInfo();
		downloadInfo.version = result.getString("version");
		downloadInfo.description = result.getString("description");
		downloadInfo.downloadUrl = result.getString("path");
		downloadInfo.isUpdate = result.getInt("isupdate");
		// A forced update (2) cannot be dismissed with the back key.
		dialogHelper.showUpdateDialog(downloadInfo.version, downloadInfo.isUpdate != 2,
				downloadInfo.description, new ButtonEventListener() {

					@Override
					public void btnCloseClickListener(View view) {
					}

					@Override
					public void btnLeftClickListener(View view) {
					}

					@Override
					public void btnRightClickListener(View view) {
						downNewClient(downloadInfo.downloadUrl);
					}

					@Override
					public void btnNeutralClickListener(View view) {
					}
				});
	}

	/**
	 * Downloads the client APK at url, or installs it at once when it was downloaded completely
	 * before. Progress shows in the status bar.
	 */
	public void downNewClient(String url) {
		DownloadInfo info = new DownloadInfo(appContext, url);
		DownloadInfo saved = DownloadDao.getDownloadByContentId(appContext, info.contentId);
		if (saved != null && saved.status == 3 && new File(saved.filePath).exists()) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(new File(saved.filePath)),
					"application/vnd.android.package-archive");
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(install);
			return;
		}
		AppConfig.downloadMode = 2;
		downloadTask = new DownloadInfoWriter(appContext, info, new DownloadListener2() {

			@Override
			public void preDownload(DownloadInfo dlInfo) {
				notifier.showDownloadStart(appContext, TYSXService.downloadingMessage, dlInfo);
				if (DownloadDao.getDownloadByContentId(appContext, dlInfo.contentId) == null) {
					DownloadDao.insertDownload(appContext, dlInfo);
				} else {
					DownloadDao.updateDownload(appContext, dlInfo);
				}
			}

			@Override
			public void updateProcess(DownloadInfo dlInfo) {
				// A zero total would divide by zero in the percent, so it is shown as an error.
				if (dlInfo.totalBytes != 0) {
					notifier.updateProgress(dlInfo.currentBytes, dlInfo.totalBytes);
					DownloadDao.updateDownload(appContext, dlInfo);
				} else {
					notifier.showDownloadError(appContext, "totalByte is 0");
				}
			}

			@Override
			public void finishDownload(DownloadInfo dlInfo) {
				DownloadDao.updateDownload(appContext, dlInfo);
				notifier.onDownloadFinished(appContext, dlInfo);
			}

			@Override
			public void errorDownload(DownloadInfo dlInfo, ApiException error) {
				DownloadDao.updateDownload(appContext, dlInfo);
				notifier.showDownloadError(appContext, error.getCode() + ":" + error.getMessage());
			}
		});
		downloadTask.execute();
		new ShareDialogHelper(activity).showToast(activity.getString(R.string.notify_download_create_toast),
				Toast.LENGTH_SHORT);
	}
}
