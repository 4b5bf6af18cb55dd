/*
 * Handles the buttons of MainActivity's download dialog using the "path" in args. Close ends the
 * process, right opens the download path, and neutral opens the downloaded package once its stored
 * record has status 3.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.view.ButtonEventListener;

class MainDialogListener implements ButtonEventListener {
    final MainActivity activity;

    Bundle args = null;

    MainDialogListener(MainActivity activity, Bundle args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void btnCloseClickListener(View v) {
        System.exit(0);
    }

    @Override
    public void btnLeftClickListener(View v) {
    }

    @Override
    public void btnNeutralClickListener(View v) {
        // A DownloadInfo is built from the path only to derive the contentId used to look up the
        // stored record.
        DownloadInfo dlInfo = new DownloadInfo(activity.context, args.getString("path"));
        DownloadInfo downloadInfo = DownloadDao.getDownloadByContentId(activity.context, dlInfo.contentId);
        if (downloadInfo.status == 3) {
            String filePath = downloadInfo.filePath;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse("file://" + filePath);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // activity.context may not be an Activity, and starting an activity from another kind
            // of context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.context.startActivity(intent);
        }
    }

    @Override
    public void btnRightClickListener(View v) {
        // The main screen's state is reset first only in download mode 1.
        if (AppConfig.downloadMode == 1)
            activity.resetState();
        MainActivity.openDownloadPath(activity, args.getString("path"));
    }
}
