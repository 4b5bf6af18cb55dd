/*
 * Keeps the app's single table of download writers keyed by contentId, plus a list of items
 * waiting for a slot, and lets at most three AsyncTask writers run at once. startDownload2 creates
 * and registers a writer, runs it or queues the item, and upserts the DownloadDao row; the shared
 * DownloadStatusListener later frees slots and starts waiting items. stopDownload2 and
 * deleteDownload2 first drop the item from the queue, then command its writer or, when none is
 * registered, report status 2 or 4 through the listener themselves. The manager also sends the
 * refreshUI broadcast that every listener callback uses.
 */
package com.zalvafen.video.hsyl.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.download.DownloadInfoWriter;
import com.zalvafen.video.hsyl.download.DownloadListener2;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 这是一个单例，负责维护当前的所有DownloadInfo,每个DownloadInfoWriter对应一个后台写线程的AsyncTask
 */
class DownloadTaskManager {
    /**
     * Holds running writers and also the unstarted writers of queued items, so its size minus
     * waitingTasks.size() is the active count that finishDownload checks.
     */
    public Map<String,DownloadInfoWriter> downloadingTasks=null;//正在下载的DownloadTask
    /**
     * First in, first out: finishDownload always starts index 0.
     */
    public List<DownloadInfo> waitingTasks=new ArrayList<DownloadInfo>();//等待下载的DownloadInfo
    Context context;
    DownloadListener2 listener=null;
    //单例对象构造
    private static DownloadTaskManager instance=null;
    /**
     * The first call's context is kept; contexts passed in later calls are ignored.
     */
    public static DownloadTaskManager getInstance(Context context){
        if(instance==null){
            instance=new DownloadTaskManager(context);
        }
        return instance;
    }
    private DownloadTaskManager(Context context){
        this.context=context;
        downloadingTasks=new HashMap<String,DownloadInfoWriter>();
        // Built once here, so every writer made later reports to this one listener.
        listener=new DownloadStatusListener(this, context);
    }
    final void sendRefreshBroadcast(DownloadInfo info){
        Intent intent=new Intent();
        intent.setAction("com.zalvafen.video.hsyl.refreshUI");
        // The DownloadInfo travels as an extra, which requires it to be Parcelable or Serializable
        // for this putExtra overload.
        intent.putExtra("downloadInfo", info);
        context.sendBroadcast(intent);
    }
    
    /**
     * 重置那些下载中断的记录
     */
    public void resetInterruptedTasks()
    {
    	 //取出所有下载中的任务，重置为暂停状态
        List<DownloadInfo> list=new ArrayList<DownloadInfo>();
        list.addAll(DownloadDao.getAllDownloads(context));
        if(list!=null &&list.size()>0){
            for( DownloadInfo info:list){
                // Only status 1 rows are rewritten to 2 and saved; rows in any other state are
                // left as stored.
                if(info.status==1){
                    info.status=2;
                    DownloadDao.updateDownload(context, info);
                }
            }
        }
    }

    /**
     * @说明 取消所有正在下载的任务
     */
    public void stopAllDownloads() {
        Logger.debug("TYSXService", "stopAllDownload()");
        if(downloadingTasks !=null){
            for(String key:downloadingTasks.keySet()){
                // cancel(true) may interrupt a running writer's thread and keeps a pending one
                // from starting; the entries themselves stay in the map.
                downloadingTasks.get(key).cancel(true);
            }
        }
    }

    /**
     * @说明 开始下载;同时运行的任务达到3个时，加入等待队列
     */
    public void startDownload2(DownloadInfo info) {
        Logger.info("TYSXService", "startDownload() contentid="+info.contentId );
        DownloadInfoWriter downloadTask = new DownloadInfoWriter(context,info,listener);
        // The writer is registered before the count, but it is still PENDING, so it is not
        // counted: with three RUNNING writers the new one is queued.
        downloadingTasks.put(info.contentId, downloadTask);
        
        Logger.debug("TYSXService", "mDownloadingMap.size()="+downloadingTasks.size());
        int runningNum=0;
        for(String key:downloadingTasks.keySet()){
            // Only RUNNING counts, so the PENDING writers of queued items and writers that have
            // already finished take no slot.
            if(downloadingTasks.get(key).getStatus()==AsyncTask.Status.RUNNING){
                runningNum++;
            }
        } 
        Logger.debug("TYSXService", "runningNum="+runningNum);
        
        if(runningNum<3)
        {
            // on the pool: execute() runs AsyncTasks one after another, so downloads would wait
            // for each other and hold up every other task of the app
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            // The queued item is shown as status 2; its writer stays unstarted in downloadingTasks
            // until finishDownload replaces it.
            waitingTasks.add(info);
            info.status=2;
            sendRefreshBroadcast(info);
        }
        //插入或更新数据库中的记录
        if(DownloadDao.getDownloadByContentId(context, info.contentId)==null){
            DownloadDao.insertDownload(context, info);
        }else{
            DownloadDao.updateDownload(context, info);
        }
        //发送广播，通知下载列表更改
        Intent intent=new Intent();
        // This broadcast carries no extra, unlike refreshUI, and is sent for both started and
        // queued items.
        intent.setAction("com.zalvafen.video.hsyl.refresh");
        context.sendBroadcast(intent);
    }

    /**
     * @说明 停止下载
     */
    public void stopDownload2(DownloadInfo info) {
        Logger.info("TYSXService", "stopDownload() contentid="+info.contentId );
        // Removing the queue entry first keeps finishDownload from later starting an item that was
        // stopped.
        removeWaitingTask(info.contentId);
        if(downloadingTasks.containsKey(info.contentId)){
            if(downloadingTasks.get(info.contentId)==null){
                downloadingTasks.remove(info.contentId);
                info.status=2;
                listener.updateProcess(info);
            }else{
                // No status is set or broadcast by the manager on this path; the entry is removed
                // right after stop().
                downloadingTasks.get(info.contentId).stop();
                downloadingTasks.remove(info.contentId);
            }
        }else{
            Logger.info("TYSXService", "Stop null");
            // With no writer registered, the manager marks the item paused itself; updateProcess
            // then saves the row and broadcasts it.
            info.status=2;
            listener.updateProcess(info);
        }
    }

    private void removeWaitingTask(String contentId){
        Iterator<DownloadInfo> it=waitingTasks.iterator();
        while(it.hasNext()){
            String id=it.next().contentId;
            // Matches ids null-safely, and removing through the iterator lets every matching entry
            // go without a ConcurrentModificationException.
            if(id==null?contentId==null:id.equals(contentId)){
                it.remove();
            }
        }
    }

    /**
     * @说明 删除下载
     */
    public void deleteDownload2(DownloadInfo info) {
        Logger.info("TYSXService", "deleteDownload() contentid="+info.contentId);
        removeWaitingTask(info.contentId);
        if(downloadingTasks.containsKey(info.contentId)){
            if(downloadingTasks.get(info.contentId)!=null)
            {
                downloadingTasks.get(info.contentId).delete();
            }
            downloadingTasks.remove(info.contentId);
        } else{
            Logger.info("TYSXService", "Delete null");
            // Status 4 makes updateProcess delete the row, so an item with no writer is still
            // removed from the table and the lists.
            info.status=4;
            listener.updateProcess(info);
        }
    }

}
