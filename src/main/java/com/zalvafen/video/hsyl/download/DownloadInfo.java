/*
 * Holds one download item as a Serializable object, so it can travel as an intent extra. It can be
 * rebuilt from a Bundle or derived from a content URL. Missing fields are derived in a fixed
 * order: fileName from the URL, contentName from fileName up to its first dot, contentType from
 * the extension, and filePath from the type and fileName. Images (type 1) go to a cache directory;
 * every other type goes under the app's download directory in an HSYL folder. DownloadHelper reads
 * status and filePath, and InfoFetchTask fills in description, length and iconUrl.
 */
package com.zalvafen.video.hsyl.download;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.io.Serializable;

/**
 * 封装下载信息 <br>
 * context : context<br>
 * downLoadInfo.contentid
 * downLoadInfo.contentname downLoadInfo.contenttype downLoadInfo.contenturl
 * downLoadInfo.currentbytes downLoadInfo.fileName downLoadInfo.filePath
 * downLoadInfo.iconName downLoadInfo.iconUrl
 * 
 */
public class DownloadInfo implements Serializable
{
    public final String TAG = DownloadInfo.class.getSimpleName();

    /**
     * 內容ID
     */
    public String contentId;

    /**
     * 內容名称
     */
    public String contentName;

    /**
     * 内容类型：0-视频，1-图片
     */
    public int contentType;
    public int flag;

    /**
     * 内容url (註:是视频、图片的url地址)(媒资下载地址)
     */
    public String contentUrl;

    /**
     * 当前已下载长度
     */
    public long currentBytes;

    /**
     * 文件总长度
     */
    public long totalBytes;

    /**
     * 文件名称
     */
    public String fileName;

    /**
     * 本地存储路径(註:下载文件存放路径filePath +"temp"为临时文件)
     */
    public String filePath;

    /**
     * icon 名称
     */
    public String iconName;

    /**
     * 本地存储路径
     */
    public String iconPath;

    /**
     * icon 的Url地址
     */
    public String iconUrl;

    /**
     * DownloadHelper treats the value 3 as finished. loadFromBundle defaults this field to 0.
     */
    public int status;

    /**
     * Copied by copyFrom but not read by loadFromBundle.
     */
    public long timeStamp;

    public String description;

    /**
     * A text value filled from the program-info response by InfoFetchTask.
     */
    public String length;

    public DownloadInfo()
    {
    }

    public DownloadInfo(Context context, Bundle data)
    {
        loadFromBundle(context, data);
    }

    public DownloadInfo(Context context, String contentUrl)
    {
        // 保存contenturl
        this.contentUrl = contentUrl.trim();
        // Keeps everything after the last slash, so a query string stays part of the name here.
        fileName = TextUtils.isEmpty(this.contentUrl) ? this.contentUrl : this.contentUrl.substring(this.contentUrl.lastIndexOf("/") + 1);

        contentName = fileName.substring(0, fileName.indexOf("."));
        contentType = resolveContentType(context, fileName);
        contentId = contentName;
        filePath = buildFilePath(context, contentType);
    }

    /**
     * The URL must split into more than three parts on "/"; otherwise only contentUrl is set.
     * contentId is not assigned in this constructor.
     */
    public DownloadInfo(Context context, String contenturl, boolean flag)
    {
        contentUrl = contenturl.trim();
        if (!TextUtils.isEmpty(contentUrl) && contentUrl.contains("/") && contentUrl.contains("/") && contentUrl.split("/").length > 3)
        {
            String subTemp = contentUrl.substring(contentUrl.indexOf("/") + 1);
            subTemp = subTemp.substring(subTemp.indexOf("/") + 1); // 去除前两级路径
            String contentMessage = subTemp.substring(subTemp.indexOf("/") + 1);
            fileName = contentUrl.substring(contentUrl.indexOf(contentMessage));
            fileName = fileName.replace("/", "%");
            contentName = fileName.substring(0, fileName.indexOf("."));
            contentType = resolveContentType(context, fileName);
            filePath = buildFilePath(context, contentType);
        }

    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private String buildFilePath(Context context, int contentType)
    {
        // fileName must already be set, as every caller does first. Images use the app's external
        // cache directory when the API level is above FROYO and that directory exists. Otherwise
        // they go under Android/data/<package>/HSYL/cache on external storage, if it is mounted
        // and has more than 5242880 bytes (5 MB) free. The last fallback is the internal cache
        // directory.
        if (1 == contentType)
        {
            // 使用外部开放定向的data目錄
            // 这里下载的是缩略图，可以存放到SD包，因此不需要有过多判断
            // 否则SD卡剩余空间大于5MB时使用SD卡，再否则使用内部缓存目录
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO && context.getExternalCacheDir() != null
                    ? context.getExternalCacheDir().getPath() + "/HSYL" + "/" + fileName
                    : Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            && AppUtils.getSdFreeSize() > 5242880L
                            ? Environment.getExternalStorageDirectory().getPath()
                                    + "/"
                                    + "Android/data/"
                                    + context.getPackageName()
                                    + "/HSYL" + "/cache/"
                                    + fileName
                            : context.getCacheDir().getPath() + "/HSYL" + "/" + fileName;
        }
        return AppUtils.getDownloadDir(context) + "/HSYL" + "/" + fileName;
    }

    /**
     * 从contenturl中生成本地缓存文件名，如果contentName不为空则以contentName加原扩展名命名，否则使用contenturl截取文件名
     */
    private String buildFileName(Context context, String url)
    {
        String fileName = contentUrl.substring(contentUrl.lastIndexOf("/") + 1);
        if(url.contains("?")){
        	fileName = url.substring(0, url.indexOf("?"));
        	fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
        }
        Logger.debug(TAG, fileName);
        // A non-empty contentName replaces the base name but keeps the extension, so contentName
        // "intro" gives "intro.mp4". A name with no dot has start 0, so contentName is prefixed to
        // the whole name.
        if (!TextUtils.isEmpty(contentName))
        {
            int start = 0;
            if (fileName.contains("."))
            {
                start = fileName.lastIndexOf(".");
            }
            fileName = contentName + fileName.substring(start);
        }
        return fileName;
    }
    
    private int resolveContentType(Context context, String filename)
    {
    	int contentType = 5;
        // Matching is case-sensitive, so "photo.JPG" falls through to the default type 5.
        if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".gif"))
        {
        	contentType = 1;
        }
        else if (filename.endsWith(".3gp") || filename.endsWith(".mp4"))
        {
        	contentType = 0;
        }
        else if (filename.endsWith(".mp3") || filename.endsWith(".wav"))
        {
        	contentType = 4;
        }
        else if(filename.endsWith(".apk"))
        {
            contentType = 3;
        }

        return contentType;
    }

    /**
     * Copies every field except flag and length, and returns this for chaining.
     */
    public DownloadInfo copyFrom(DownloadInfo entry)
    {
        this.contentId = entry.contentId;
    	this.contentName = entry.contentName;
    	this.contentType = entry.contentType;
    	this.contentUrl = entry.contentUrl;
    	this.currentBytes = entry.currentBytes;
    	this.totalBytes = entry.totalBytes;
    	this.fileName = entry.fileName;
    	this.filePath = entry.filePath;
    	this.iconName = entry.iconName;
    	this.iconPath = entry.iconPath;
    	this.iconUrl = entry.iconUrl;
    	this.status = entry.status;
        this.timeStamp = entry.timeStamp;
        this.description = entry.description;
        return this;
    }

    public void loadFromBundle(Context context, Bundle data)
    {
        contentId = data.getString("contentId");
        contentName = data.getString("contentName");
        // -1 marks a missing type, so it can be resolved from the extension below; a type of 0
        // from the bundle is kept.
        contentType = data.getInt("contentType", -1);
        contentUrl = data.getString("contentUrl");
        currentBytes = data.getLong("currentBytes");
        // The Bundle key is "totalbytes" in lower case, unlike the field name.
        totalBytes = data.getLong("totalbytes");
        fileName = data.getString("fileName");
        filePath = data.getString("filePath");
        iconUrl = data.getString("iconUrl");
        iconName = data.getString("iconName");
        iconPath = data.getString("iconPath");
        status = data.getInt("status", 0);
        description = data.getString("description");

        // 为空的字段则自动生成
        fileName = TextUtils.isEmpty(fileName) ? buildFileName(context, contentUrl) : fileName;
        contentName = TextUtils.isEmpty(contentName) ? fileName.substring(0, fileName.indexOf(".")) : contentName;
        contentType = contentType < 0 ? resolveContentType(context, fileName) : contentType;
        filePath = TextUtils.isEmpty(filePath) ? buildFilePath(context, contentType) : filePath;
        description = TextUtils.isEmpty(description) ? fileName : description;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    @Override
    public String toString()
    {
        // Writes one "name = value" line per field; flag and length are not included.
        StringBuilder builder = new StringBuilder();
        builder.append("contentId").append(" = ").append(contentId).append("\n");
        builder.append("contentName").append(" = ").append(contentName).append("\n");
        builder.append("contentType").append(" = ").append(contentType).append("\n");
        builder.append("contentUrl").append(" = ").append(contentUrl).append("\n");
        builder.append("currentBytes").append(" = ").append(currentBytes).append("\n");
        builder.append("totalbytes").append(" = ").append(totalBytes).append("\n");
        builder.append("fileName").append(" = ").append(fileName).append("\n");
        builder.append("filePath").append(" = ").append(filePath).append("\n");
        builder.append("iconUrl").append(" = ").append(iconUrl).append("\n");
        builder.append("iconName").append(" = ").append(iconName).append("\n");
        builder.append("iconPath").append(" = ").append(iconPath).append("\n");
        builder.append("status").append(" = ").append(status).append("\n");
        builder.append("description").append(" = ").append(description).append("\n");
        builder.append("timeStamp").append(" = ").append(timeStamp).append("\n");
        return builder.toString();
    }
}
