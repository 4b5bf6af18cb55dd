/*
 * Receives the four download callbacks for MainActivity and mirrors each into the DownloadDao
 * table and the UI. Each callback branches on AppConfig.downloadMode: value 2 sends display work
 * to a DownloadNotifier, and any other value drives static views held on MainActivity. preDownload
 * inserts or updates the row keyed by contentId, updateProcess rewrites its status on each tick,
 * and errorDownload and finishDownload store the final DownloadInfo. An error, and a finish
 * outside mode 2, also queue an ActionReport on BaseApplication.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.beans.ActionReport;
import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.download.DownloadListener2;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.DownloadNotifier;
import com.zalvafen.video.hsyl.service.TYSXService;

class DownloadStatusListener implements DownloadListener2 {
    final MainActivity activity;

    /**
     * Notifier that does every display step when downloadMode is 2; one is created per listener.
     */
    DownloadNotifier reporter;

    DownloadStatusListener(MainActivity activity) {
        this.activity = activity;
        reporter = new DownloadNotifier();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.zalvafen.video.hsyl.download.DownloadListener2#errorDownload(com.zalvafen
     * .video.hsyl.download.DownloadInfo, com.zalvafen.video.hsyl.log.ApiException)
     */
    @Override
    public void errorDownload(DownloadInfo dlInfo, ApiException error) {
        if (AppConfig.downloadMode == 2) {
            // The notification text joins the error code and message with a colon, e.g. code 404
            // and message "not found" give "404:not found".
            reporter.showDownloadError(activity.context, new StringBuilder().append(error.getCode()).append(":")
                    .append(error.getMessage()).toString());
        }
        // The row is written before it is read back, so the lastStatus below reflects this
        // update's flag.
        DownloadDao.updateDownload(activity.context, dlInfo);

        if (DownloadDao.getDownloadByContentId(activity.context, dlInfo.contentId) != null) {
            // TYSXService.lastStatus changes only when a row exists for this contentId; otherwise
            // it keeps its earlier value.
            int lastStatus = DownloadDao.getDownloadByContentId(activity.context, dlInfo.contentId).flag;
            TYSXService.lastStatus = lastStatus;
        }

        ActionReport actionReport = new ActionReport(55, null);
        BaseApplication.getInstance().getActionReports().add(actionReport);

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.zalvafen.video.hsyl.download.DownloadListener2#finishDownload(com.zalvafen
     * .video.hsyl.download.DownloadInfo)
     */
    @Override
    public void finishDownload(DownloadInfo dlInfo) {
        // The record is stored first in both branches, so it is current before any UI reacts.
        DownloadDao.updateDownload(activity.context, dlInfo);
        if (AppConfig.downloadMode == 2) {
            reporter.onDownloadFinished(activity.context, dlInfo);

        } else {
            // Swaps the in-progress view for the finished view; these are static fields on
            // MainActivity, so they must already be set.
            MainActivity.downloadingView.setVisibility(View.GONE);
            MainActivity.downloadFinishedView.setVisibility(View.VISIBLE);
            ActionReport actionReport = new ActionReport(63, null);

            BaseApplication.getInstance().getActionReports().add(actionReport);
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.zalvafen.video.hsyl.download.DownloadListener2#preDownload(com.zalvafen
     * .video.hsyl.download.DownloadInfo)
     */
    @Override
    public void preDownload(DownloadInfo dlInfo) {
        if (AppConfig.downloadMode == 2) {
            reporter.showDownloadStart(activity.context, AppConfig.downloadDir, dlInfo);
        } else {
            // Hides the dialog's OK button while the download runs, which needs dialogHelper to
            // hold a dialog already.
            activity.dialogHelper.getDialog().findViewById(R.id.dialog_factory_bt_ok)
                    .setVisibility(View.GONE);
            MainActivity.downloadingView.setVisibility(View.VISIBLE);
        }

        // Insert-or-update by contentId, so a restarted download reuses its row instead of adding
        // a second one.
        if (DownloadDao.getDownloadByContentId(activity.context, dlInfo.contentId) == null) {
            DownloadDao.insertDownload(activity.context, dlInfo);
        } else {
            DownloadDao.updateDownload(activity.context, dlInfo);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.zalvafen.video.hsyl.download.DownloadListener2#updateProcess(com.zalvafen
     * .video.hsyl.download.DownloadInfo)
     */
    @Override
    public void updateProcess(DownloadInfo dlInfo) {
        // A zero total would make the percentage divide by zero, so that case only shows an error
        // in mode 2 and otherwise does nothing.
        if (dlInfo.totalBytes != 0) {
            if (AppConfig.downloadMode == 2) {
                reporter.updateProgress(dlInfo.currentBytes, dlInfo.totalBytes);
            } else {
                // Update progress bar;
                MainActivity.downloadProgressBar.setProgress((int) (dlInfo.currentBytes * 100 / dlInfo.totalBytes));
                // Multiplying before dividing keeps the whole percent: 512 of 2048 bytes gives
                // 51200 / 2048 = 25, while dividing first would give 0.
                MainActivity.downloadPercentText.setText("已下载（" + dlInfo.currentBytes * 100 / dlInfo.totalBytes + "%)");
                MainActivity.downloadedSizeText.setText(AppUtils.formatSize(dlInfo.currentBytes));
                // The total-size label is filled once, replacing its "/--MB" placeholder on the
                // first tick.
                if (MainActivity.totalSizeText.getText().equals("/--MB")) {
                    MainActivity.totalSizeText.setText("/" + AppUtils.formatSize(dlInfo.totalBytes));
                }
            }
            // Status 4 removes the stored row; any other status is overwritten below.
            if (4 == dlInfo.status) {
                DownloadDao.deleteByContentId(activity.context, dlInfo.contentId);
            } else {
                Logger.verbose(
                        MainActivity.TAG,
                        "----downloadListener-dlInfo.status="
                                + dlInfo.status);
                // Status becomes 3 only when every byte has arrived, and -1 otherwise;
                // MainDialogListener checks for 3 before opening the file.
                if (dlInfo.currentBytes == dlInfo.totalBytes) {
                    dlInfo.status = 3;
                } else {
                    dlInfo.status = -1;
                }
                DownloadDao.updateDownload(activity.context, dlInfo);
            }
        } else {
            if (AppConfig.downloadMode == 2) {
                reporter.showDownloadError(activity.context, "totalByte is 0");
            }
        }
    }

}
