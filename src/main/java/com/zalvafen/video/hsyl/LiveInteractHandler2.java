/*
 * Runs LiveInteractHome's refresh and paging steps on the handler's looper, driven by message
 * codes from MoreDataLoader and the home. Code 0 clears the cache and fetches again, and 3 loads
 * the next page while pages remain. Code 4 appends the bundles a loader left in pendingBundles,
 * and 6 reports a failed load; both then post 2 to hide the loading dialog. Code 1 closes the pull
 * header with the current time.
 */
package com.zalvafen.video.hsyl;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.AppCacheManager;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handler, receives messages from background threads and update UI
 * accordingly.
 */
class LiveInteractHandler2 extends Handler {
    final LiveInteractHome home;

    LiveInteractHandler2( LiveInteractHome home) {
        this.home = home;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                Logger.info(home.tag, "start refresh");
                AppCacheManager.getInstance(home.context).clear();
                home.fetchData();
                break;
            }
            case 1: {
                Logger.info(home.tag, "finish refresh");
                // The header text is the current time to the minute, in the pattern year/month/day
                // hour:minute.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                home.refreshView.onHeaderRefreshComplete(sdf.format(new Date()));
                break;
            }
            case 2: {
                Logger.info(home.tag, "cancel loading");
                if (home.loadingDialog != null && home.loadingDialog.isShowing()) {
                    home.loadingDialog.hide();
                }
                break;
            }
            case 3: {
                // currentPage counts loaded pages; MoreDataLoader increments it only after a page
                // loads without error.
                if (home.currentPage < home.totalPages)
                    home.loadPage(home.currentPage);
                break;
            }

            case 4: {
                home.appendItems(home.pendingBundles);
                home.handler.sendEmptyMessage(2);
                break;
            }
            case 6: {
                home.refreshView.onHeaderRefreshComplete();
                home.handler.sendEmptyMessage(2);
                new ShareDialogHelper(home.context).showToast(home.getString(R.string.getData_failure), Toast.LENGTH_SHORT);
                break;
            }
        }
    }
}
