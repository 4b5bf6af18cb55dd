/*
 * Decides, for one content item, whether to report it as already downloaded, resume it or start it
 * again, by comparing its DownloadDao record with the file on disk. dispatchDownload then checks
 * external storage, shows a toast, broadcasts a UI refresh and starts TYSXService with the item.
 * For a video without an icon URL, it starts the service through InfoFetchTask instead. The static
 * toastText is shared state: startDownload must set it before calling dispatchDownload, which
 * reads it to choose the toast text.
 */
package com.zalvafen.video.hsyl.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.dao.VideoDao;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.service.TYSXService;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.io.File;

public class DownloadHelper
{
    public static final String TAG = DownloadHelper.class.getSimpleName();
    
    private static String toastText = "";
    
    public static void startService(Context context)
    {
        // 启动服务
        Intent serviceIntent = new Intent(context, TYSXService.class);
        // The service is started with expectStatu -100 and no downloadInfo extra.
        // dispatchDownload, by contrast, sends 1 together with the item.
        serviceIntent.putExtra("expectStatu", -100);
        context.startService(serviceIntent);
    }
    
    public static void startDownload(Context context, DownloadInfo info, VideoDao videoDao, String from)
    {
        DownloadInfo tempInfo = DownloadDao.getDownloadByContentId(context, info.contentId);
        // Each call first resets toastText to the default prompt. dispatchDownload shows its
        // type-specific message only while toastText still equals this string, so a fresh download
        // with no record and no file gets that message.
        toastText = context.getString(R.string.toast_downlaod_prompt);
        // 如果数据库没有插入相应元组
        if (null == tempInfo)
        {
            Logger.debug(TAG, "null == tempInfo");
            // 检查文件是否存在 如果存在则表示已经下载
            File temp = new File(info.filePath);
            // With no record, any non-empty file at filePath counts as complete. A 1048576-byte
            // file is recorded with totalBytes = currentBytes = 1048576 and status 3, and no
            // download is dispatched.
            if (temp.exists() && temp.length() > 0)
            {
                // 更新相应数据
                info.totalBytes = temp.length();
                info.currentBytes = temp.length();
                // Status 3 is the value the record branch below checks to treat a download as
                // finished.
                info.status = 3;
                DownloadDao.insertDownload(context, info);
                Logger.debug(TAG, "toastContent" + toastText);
                toastText = context.getString(R.string.toast_file_downloaded);
                new ShareDialogHelper(context).showToast(toastText, Toast.LENGTH_SHORT);
            }
            else
            {
                Logger.debug(TAG, "文件不存在");
                dispatchDownload(context, info, videoDao, from);
            }
        }
        else
        {
            Logger.debug(TAG, "null != tempInfo");
            // A finished record is trusted only while its file exists and is non-empty. Otherwise
            // both the record and any empty file are removed, and the download restarts with the
            // warning toast.
            if (3 == tempInfo.status)
            {
                File file = new File(tempInfo.filePath);
                Logger.debug(TAG, "file.exits" + file.exists());
                Logger.debug(TAG, "file.length" + file.length());
                if (file.exists() && file.length() > 0)
                {
                    toastText = context.getString(R.string.toast_file_downloaded);
                    new ShareDialogHelper(context).showToast(toastText, Toast.LENGTH_SHORT);
                }
                else
                {
                    // 删除数据库记录
                    DownloadDao.deleteByContentId(context, info.contentId);
                    // 删除文件
                    if (file.exists())
                    {
                        file.delete();
                    }
                    
                    toastText = context.getString(R.string.toast_downlaod_warning);
                    Logger.debug(TAG, "toastContent" + toastText);
                    // 开始下载
                    dispatchDownload(context, info, videoDao, from);
                }
                Logger.debug(TAG, "DownloadTask.STATE_FINISH");
            }
            else
            {
                Logger.debug(TAG, "DownloadTask.STATE_ISNOT_FINISH");
                // 检查tempFile 如果存在则表示正在下载
                File file = new File(tempInfo.filePath + "temp");
                if (file.exists() && file.length() > 0)
                {
                    toastText = context.getString(R.string.toast_downlaoding);
                    Logger.debug(TAG, "toastContent" + toastText);
                    // 继续下载
                    dispatchDownload(context, tempInfo, videoDao, from);
                }
                else
                {
                    // 删除数据库记录
                    DownloadDao.deleteByContentId(context, info.contentId);
                    // 开始下载
                    toastText = context.getString(R.string.toast_downlaod_warning);
                    Logger.debug(TAG, "toastContent" + toastText);
                    dispatchDownload(context, info, videoDao, from);
                }
            }
        }
    }
    
    /**
     * Runs only after storage is mounted; otherwise it shows the insert-SD toast, broadcasts the
     * refresh action and returns without starting the service or setting the download flag.
     */
    private static void dispatchDownload(Context context, DownloadInfo info, VideoDao videoDao, String from)
    {
        int msgid;
        // Type 3 is the code resolveContentType assigns to names ending in .apk.
        if (info.contentType == 3)
        {
            msgid = R.string.toast_downlaod_prompt_app;
        }
        else
        {
            msgid = R.string.toast_downlaod_prompt;
        }
        
        String msg = context.getString(msgid);
        
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED))
        {
            ShareDialogHelper share = new ShareDialogHelper(context);
            share.showToast(context.getString(R.string.download_please_insert_sd), Toast.LENGTH_SHORT);
            
            Intent refreshUI = new Intent();
            refreshUI.setAction("com.zalvafen.video.hsyl.refresh");
            context.sendBroadcast(refreshUI);
            return;
        }
        
        ShareDialogHelper share = new ShareDialogHelper(context);
        // Shows the type-specific prompt only if startDownload left toastText at its default;
        // otherwise it shows the status text that startDownload chose, such as the warning or
        // in-progress message.
        share.showToast(toastText.equals(context.getString(R.string.toast_downlaod_prompt)) ? msg : toastText, Toast.LENGTH_SHORT);
        
        Intent intent = new Intent(context, TYSXService.class);
        
        intent.putExtra("expectStatu", 1);
        intent.putExtra("downloadInfo", info);
        
        // 通知界面显示别的tab
        Intent noticeHost = new Intent();
        // This broadcast is sent before the service is started, on both the direct and the
        // InfoFetchTask path.
        noticeHost.setAction("com.zalvafen.video.hsyl.refreshUI");
        context.sendBroadcast(noticeHost);
        
        // 视频缺少图标时先获取节目信息再启动下载服务
        if (info.contentType == 0 && TextUtils.isEmpty(info.iconUrl))
        {
            InfoFetchTask infoTask = new InfoFetchTask(context, info, intent);
            infoTask.execute();
        }
        else
        {
            context.startService(intent);
        }
        
        // On the InfoFetchTask path this runs before the service is started.
        AppUtils.setDownloadFlag(context, 3);
    }
}
