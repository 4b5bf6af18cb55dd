/*
 * Handles the download lifecycle callbacks that each writer reports. Every callback writes the
 * DownloadInfo to the download table through DownloadDao and then sends it out with the manager's
 * refreshUI broadcast. It shares DownloadTaskManager's downloadingTasks map and waitingTasks list,
 * so a finished download both frees its map entry and may start the first waiting item. On finish
 * it also checks whether this app's package owns the top running task, and shows a completion
 * toast only in that case.
 */
package com.zalvafen.video.hsyl.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.download.DownloadInfoWriter;
import com.zalvafen.video.hsyl.download.DownloadListener2;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.List;

class DownloadStatusListener implements DownloadListener2 {
    /**
     * Back-reference to the manager that creates this listener in its constructor; gives the
     * callbacks its context, task collections, listener and broadcast helper.
     */
    final DownloadTaskManager manager;
    /**
     * Only preDownload uses it; the other callbacks use manager.context, which the manager's
     * constructor passes in here as the same object.
     */
    private final Context context; 

    DownloadStatusListener(DownloadTaskManager downloadTaskManager, Context context) {
        manager = downloadTaskManager;
        this.context = context;
        
    }

    @Override
    public void errorDownload(DownloadInfo dlInfo, ApiException e) {
        Logger.info("TYSXService","errorDownload() "+dlInfo.currentBytes+" : "+dlInfo.totalBytes);
        DownloadDao.updateDownload(manager.context, dlInfo);
        manager.sendRefreshBroadcast(dlInfo);
    }

    @Override
    public void finishDownload(DownloadInfo dlInfo) {
        Logger.info("TYSXService","finishDownload() " + dlInfo.contentId + "   "
                + dlInfo.currentBytes + " : " + dlInfo.totalBytes);
        // Removing first lowers the count checked below: with 3 running writers, 1 queued writer
        // and 1 waiting item, removing one leaves 4 - 1 = 3 entries, and 3 - 1 = 2 < 3, so the
        // waiting item starts.
        if(manager.downloadingTasks!=null){
            manager.downloadingTasks.remove(dlInfo.contentId);
        }
        DownloadDao.updateDownload(manager.context, dlInfo);
        manager.sendRefreshBroadcast(dlInfo);

        // 一个下载任务结束后，如果有等待的DownloadInfo，启动第一个等待任务
        if (manager.waitingTasks != null
                && manager.waitingTasks.size() > 0
                && manager.downloadingTasks != null
                && manager.downloadingTasks.size() - manager.waitingTasks.size() < 3) {

            // Starts at most one waiting item per finished download, and only while fewer than 3
            // run: a waiting item keeps its unstarted writer in the map, so it takes no slot.
            DownloadInfoWriter task2 = new DownloadInfoWriter(
                    manager.context, manager.waitingTasks.get(0),
                    manager.listener);
            // put replaces the unstarted writer that startDownload2 stored under the same
            // contentId, and the new writer is executed; the item leaves the list only after its
            // writer has started.
            manager.downloadingTasks.put(manager.waitingTasks.get(0).contentId,
                    task2);
            task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            manager.waitingTasks.remove(0);
        }

        // 下载完成后，用栈顶任务的包名判断当前应用程序是不是在前台，如果是，Toast提示用户下载完成。
        // 获取ActivityManager  
        ActivityManager am = (ActivityManager) manager.context.getSystemService(Context.ACTIVITY_SERVICE);  
        // 获取正在运行的任务Task，参数表示获取前几个Task
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);  
        // Asks for at most one task. An empty list means no task of ours is on top, so no toast.
        if (list.isEmpty()) {
            return;
        }
        ActivityManager.RunningTaskInfo task = list.get(0);  
          
        // pkgName是栈顶Activity的包名
        String pkgName = task.topActivity.getPackageName();  
        Logger.verbose("TYSXService", "Top app packageName is : " + pkgName);  
        // The package is compared against this app's literal package name, so the toast and the
        // channelactivity broadcast are skipped whenever another app is in front.
        if("com.zalvafen.video.hsyl".equals(pkgName)){
        	ShareDialogHelper adp=new ShareDialogHelper(manager.context);
        	// contentType 3 labels the item as an app and any other value labels it as a video, so
        	// type 3 named X gives 已为您下载完成应用：X.
        	String downloadInfo="已为您下载完成"+(3==dlInfo.contentType?"应用：":"视频：")+dlInfo.contentName;
        	adp.showToast(downloadInfo, Toast.LENGTH_SHORT);
        	// No screen listens for this one: the client-app list redraws on the refreshUI (status 3)
        	// sent above, and the downloads screen moves the row on it.
        	Intent intent = new Intent("com.zalvafen.video.hsyl.channelactivity.update");
    		manager.context.sendBroadcast(intent);
        }
    }

    @Override
    public void preDownload(DownloadInfo dlInfo) {
    	Logger.debug("TYSXService", "preDownload(DownloadInfo dlInfo)---"+dlInfo.contentName);
    	 // Upsert keyed by contentId: it inserts when no row exists yet and updates otherwise,
    	 // then refreshes the UI.
    	 if(DownloadDao.getDownloadByContentId(this.context, dlInfo.contentId)==null){
             DownloadDao.insertDownload(manager.context, dlInfo);
         }else{
             DownloadDao.updateDownload(this.context, dlInfo);
         }
         manager.sendRefreshBroadcast(dlInfo);
    }

    @Override
    public void updateProcess( DownloadInfo dlInfo) {
        // The percent is a fraction from 0 to 1; with totalBytes 0 the double division gives NaN
        // or Infinity rather than throwing.
        Logger.info("TYSXService","updateProcess()  contentId:" + dlInfo.contentId
                + ",  percent: " + (dlInfo.currentBytes * 1.0 / dlInfo.totalBytes)
                + ",  nowStatuCode:" + dlInfo.status);
        // 删除状态时删除数据库记录，否则更新记录
        if (4 == dlInfo.status) {
            // Status 4 comes from deleteDownload2 when no writer is registered; the row is
            // removed, yet the broadcast below still carries the info so listening screens learn
            // of it.
            DownloadDao.deleteByContentId(manager.context,  dlInfo.contentId);
        } else {
            DownloadDao.updateDownload(manager.context,  dlInfo);
        }
        manager.sendRefreshBroadcast( dlInfo);
    }
}
