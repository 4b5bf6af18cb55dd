/*
 * Receives download lifecycle callbacks for TYSXService and mirrors each state into DownloadDao.
 * It also shows that state either as a DownloadNotifier notification or in MainActivity's static
 * progress views. AppConfig.downloadMode picks the target: mode 2 uses the notifier and any other
 * mode drives the in-app views. finishDownload switches the mode to 2 after its in-app update.
 * preDownload creates or refreshes the record and updateProcess keeps progress and status in sync.
 * finishDownload and errorDownload store the final state, and errorDownload also copies the stored
 * record's flag into TYSXService.lastStatus.
 */
package com.zalvafen.video.hsyl.service;

import android.view.View;

import com.zalvafen.video.hsyl.MainActivity;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.download.DownloadListener2;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.DownloadNotifier;

class DownloadEventHandler implements DownloadListener2
{
	final TYSXService service;

	DownloadNotifier notifier;

	DownloadEventHandler(TYSXService service) { this.service = service;

	// One notifier per handler, shared by every callback.
	notifier = new DownloadNotifier(); }

	@Override
	public void preDownload(DownloadInfo dlInfo) {

		Logger.info("TYSXService", "preDownload");
		if (AppConfig.downloadMode == 2) {
			notifier.showDownloadStart(service.getBaseContext(),
					TYSXService.downloadingMessage, dlInfo);
		}

		//先判断数据库是否存在已有下载记录，无则插入新纪录
		if (DownloadDao.getDownloadByContentId(service.getApplicationContext() , dlInfo.contentId) == null){
			DownloadDao.insertDownload(service.getApplicationContext(), dlInfo);
		}else{
			DownloadDao.updateDownload(service.getApplicationContext(),dlInfo);
		}


	}

	@Override
	public void updateProcess(DownloadInfo dlInfo) {

		Logger.info("TYSXService", "updateProcess");
		// A zero total would make the percentage divide by zero, so that case only reports an
		// error, and only in mode 2.
		if (dlInfo.totalBytes != 0) {
			if (AppConfig.downloadMode == 2) {
				this.notifier.updateProgress(dlInfo.currentBytes, dlInfo.totalBytes);
			} else {
				if (MainActivity.downloadProgressBar != null) {
					// The percentage uses integer math on byte counts; for example, 2,500,000 of
					// 10,000,000 bytes gives 25.
					MainActivity.downloadProgressBar.setProgress((int) (dlInfo.currentBytes * 100 / dlInfo.totalBytes));

					MainActivity.downloadPercentText.setText("已下载（"+dlInfo.currentBytes * 100 / dlInfo.totalBytes + "%)");
					MainActivity.downloadedSizeText.setText(AppUtils.formatSize(dlInfo.currentBytes));
					// The total size is written only while the text still shows the /--MB
					// placeholder, so it is set by the first update that sees it.
					if (MainActivity.totalSizeText.getText().equals("/--MB"))
					{
						MainActivity.totalSizeText.setText("/" +AppUtils.formatSize(dlInfo.totalBytes));
					}
				}
			}

			Logger.info("TYSXService", "---serviece-dlInfo.currentBytes="
					+ dlInfo.currentBytes);
			Logger.info("TYSXService", "---service-dlInfo.totalbytes="
					+ dlInfo.totalBytes);

			//如果下载状态为删除，从数据库删除
			if (4 == dlInfo.status) {
				// A deleted download's record is removed instead of updated, so no status is
				// written back.
				DownloadDao.deleteByContentId(service.getApplicationContext(), dlInfo.contentId);

			} else {
				// A complete transfer gets status 3 and any partial one gets -1 before the record
				// is synced.
				if (dlInfo.currentBytes == dlInfo.totalBytes) {
					dlInfo.status = 3;
				} else {
					dlInfo.status = 0 - 1;
				}

				//同步数据库
				DownloadDao.updateDownload(service.getApplicationContext(),dlInfo);

			}

		} else {
			if (AppConfig.downloadMode == 2) {
				this.notifier.showDownloadError(service.getApplicationContext(), "totalByte is 0");
			}
		}

	}

	@Override
	public void finishDownload(DownloadInfo dlInfo) {

		DownloadDao.updateDownload(service.getApplicationContext(), dlInfo);

		if (AppConfig.downloadMode == 2) {
			this.notifier.onDownloadFinished(service.getApplicationContext(), dlInfo);
		} else {
			if (MainActivity.downloadingView != null && MainActivity.downloadFinishedView != null) {
				MainActivity.downloadingView.setVisibility(View.GONE);
				MainActivity.downloadFinishedView.setVisibility(View.VISIBLE);
			}
			// Callbacks after this one go to the notifier instead of the in-app views.
			AppConfig.downloadMode = 2;
		}
	}

	@Override
	public void errorDownload(DownloadInfo dlInfo, ApiException error) {

		Logger.info("TYSXService", "errorDownload");

		//更新状态
		DownloadDao.updateDownload(service.getApplicationContext(), dlInfo);

		if (AppConfig.downloadMode == 2) {
			this.notifier.showDownloadError(service.getApplicationContext(), error.getCode() + ":" + error.getMessage());
		}

		if (DownloadDao.getDownloadByContentId(service.getApplicationContext(), dlInfo.contentId) != null) {
			// lastStatus takes the stored record's flag, not dlInfo.status.
			TYSXService.lastStatus = DownloadDao.getDownloadByContentId(service.getApplicationContext(), dlInfo.contentId).flag;
		}
	}

}
