/*
 * Resumes a single download when a connectivity broadcast reports that the network is available.
 * It loads the DownloadInfo whose id is TYSXService.lastStatus and, if that item has status -1 or
 * 2, starts a writer with the service's downloadListener. This writer lives in
 * service.downloadRequest, outside DownloadTaskManager's map and its three-slot count.
 */
package com.zalvafen.video.hsyl.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.download.DownloadInfoWriter;
import com.zalvafen.video.hsyl.log.Logger;

class NetworkChangeReceiver extends BroadcastReceiver {
    final TYSXService service;

    NetworkChangeReceiver(TYSXService tysxService) {
        service = tysxService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();  
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){  
            // The extra defaults to false, so a broadcast without it counts as connected.
            boolean isBreak = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);  
            Logger.verbose("TYSXService",   "Net is avaliable: " + !isBreak);  
            if (!isBreak) {
			    // 有网络时继续下载任务
		        Logger.debug("TYSXService", "---isBreak="+isBreak);
            	
            	// 下载出错或暂停时重新启动
            	DownloadInfo info=DownloadDao.getDownloadInfoById(service.getApplicationContext(), TYSXService.lastStatus);
            	if(info!=null&&(info.status==-1||info.status==2)){
            		Logger.debug("TYSXService", "---info.status="+info.status);
                	
				// A writer that is still PENDING or RUNNING is left alone, so repeated broadcasts
				// keep at most one writer in this field.
				if (service.downloadRequest == null
						|| service.downloadRequest.getStatus() == AsyncTask.Status.FINISHED) {
					service.downloadRequest = new DownloadInfoWriter(context,
							info, service.downloadListener);
					Logger.debug("TYSXService","---downloadTask.hashCode()="+ service.downloadRequest.hashCode());
					// execute() runs on AsyncTask's serial executor, unlike the thread pool the
					// manager uses.
					service.downloadRequest.execute();
				}
                
            	}
            }
        }  
    }

}
