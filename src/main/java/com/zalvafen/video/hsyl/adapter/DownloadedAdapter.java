/*
 * Shows finished downloads of content type 3 or 0 as rows with icon, title, size and, in mode 1, a
 * selection checkbox. Each checkbox stores its state in the row's DownloadBean, and getSelectedIds
 * joins the selected content ids. The list is read from DownloadDao at construction and again on
 * reloadDownloads. installOrOpenApk does not touch the rows. It compares a downloaded APK with any
 * installed package of the same name and either starts the installer or launches the app.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.DownloadBean;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAdapter extends BaseAdapter {
    public static final String TAG = DownloadedAdapter.class.getSimpleName();
    public boolean checkable = false;

    private Context context;
    private List<DownloadBean> downloads;
    /**
     * A mode of 1 shows row checkboxes; any other value hides them and clears their check.
     */
    private int mode = 0;

    public DownloadedAdapter(Context context) {
        this.context = context;
        this.downloads = loadDownloads();
    }

    /**
     * Compares up to three leading dot-separated numbers and returns true only when the first
     * argument is higher at the first part that differs. Equal parts, or a non-numeric part caught
     * as an exception, give false. Callers pass version codes, which have no dots: 12 against 10
     * gives true, 10 against 10 gives false.
     */
    private boolean isNewerVersion(String oldVersion, String newVersion) {
        boolean isNewer = false;
        String[] oldVerOds = oldVersion.split("\\.");
        String[] newVerOds = newVersion.split("\\.");
        try {
            int i = 0, length = Math.min(3,
                    Math.min(newVerOds.length, oldVerOds.length));
            while (i < length) {
                if (Integer.valueOf(oldVerOds[i]) > Integer
                        .valueOf(newVerOds[i])) {
                    return true;
                } else if (Integer.valueOf(oldVerOds[i]) < Integer
                        .valueOf(newVerOds[i])) {
                    return false;
                }
                i++;
            }
        } catch (Exception e) {
            // do nothing
        }
        return isNewer;
    }

    /** The downloads the list shows now, in row order. */
    public List<DownloadBean> getItems() {
        return downloads;
    }

    /**
     * Database changes reach the rows only after this re-query and redraw.
     */
    public void reloadDownloads() {
        downloads = loadDownloads();
        notifyDataSetChanged();
    }

    /**
     * Redraws at once so checkboxes appear or vanish with the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * 安装或打开apk文件。 根据下载好的apk包来展开相应的操作。<br/>
     * 情况1：若本地已安装了与apk包同包名的应用，则直接启动该应用；<br/>
     * 情况2：若本地已安装了与apk包同包名但较旧版本的应用，则展示安装流程；<br/>
     * 情况3：若本地未安装东包名的应用，则展示安装流程；
     *
     * @param apkFilePath apk文件路径
     */
    public void installOrOpenApk(String apkFilePath) {
        Logger.debug(TAG, "handleAppInstallOrOpen path == " + apkFilePath);
        PackageManager pm = context.getPackageManager();
        PackageInfo apkInfo = pm.getPackageArchiveInfo(apkFilePath,
                PackageManager.GET_META_DATA);

        // 本地已安装应用信息
        PackageInfo installedInfo = null;
        boolean isPackageInstalled = false;
        // The scan stops at the first installed package whose name equals the APK's, and it never
        // matches this app's own package name. A null apkInfo matches with an empty name.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        // 顺便把本地的符合apkPackageName的应用信息保留下来
        String apkPackageName = (null == apkInfo) ? "" : apkInfo.packageName;
        for (PackageInfo info : packages) {
            if (!apkPackageName.equals(context.getPackageName())
                    && apkPackageName.equals(info.packageName)) {
                installedInfo = info;
                isPackageInstalled = true;
                break;
            }
        }

        // Only an APK whose version code is strictly higher than the installed one goes to the
        // installer. An equal or lower one launches the installed app, or does nothing when the
        // app has no launch intent.
        if (isPackageInstalled) {
            if (null != installedInfo
                    && isNewerVersion(String.valueOf(apkInfo.versionCode),
                    String.valueOf(installedInfo.versionCode))) {
                // 本地已安装老版本的应用
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("file://"
                        + (!apkFilePath.startsWith("/") ? "/" + apkFilePath
                        : apkFilePath));
                Logger.debug(TAG, "install uri = " + uri.toString());
                intent.setDataAndType(uri,
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
            } else {
                // 本地已安装了相同或较新的版本
                Intent intent = pm
                        .getLaunchIntentForPackage(apkInfo.packageName);
                if (null != intent) {
                    context.startActivity(intent);
                }
            }
        } else {
            // 本地未安装该应用
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("file://"
                    + (!apkFilePath.startsWith("/") ? "/" + apkFilePath
                    : apkFilePath));
            Logger.debug(TAG, "install uri = " + uri.toString());
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }

    }

    /**
     * 读取已完成的下载任务（视频和应用）
     */
    public List<DownloadBean> loadDownloads() {
        List<DownloadBean> result = new ArrayList<DownloadBean>();
        ArrayList<DownloadInfo> cachedInfo = DownloadDao.queryDownloads(
                context, null,
                new String[]{String.valueOf(3)});
        for (int i = 0; i < cachedInfo.size(); i++) {
            // Only content types 3 and 0 are kept, and each record is wrapped in a new
            // DownloadBean.
            if (3 == cachedInfo.get(i).contentType
                    || cachedInfo.get(i).contentType == 0) {
                DownloadBean bean = new DownloadBean();
                bean.setDownloadInfo(cachedInfo.get(i));
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * @return 返回选中的id，以逗号分隔
     */
    public String getSelectedIds() {
        // Ids are joined with commas and no trailing comma. Selected ids 7 and 9 with an
        // unselected row between give "7,9", and no selection gives "".
        StringBuffer buffer = new StringBuffer();
        int j = 0;
        boolean first = true;
        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).isSelected) {
                j++;
                buffer.append((first ? "" : ",") + downloads.get(i).getDownloadInfo().contentId);
                first = false;
            }
        }
        return buffer.toString();
    }

    /**
     * 获取已下载完成的任务数量
     */
    public int countDownloads() {
        // Queries the database again rather than counting the cached list, so it can differ from
        // getCount until reloadDownloads runs.
        return loadDownloads().size();
    }

    @Override
    public int getCount() {
        return downloads == null ? 0 : downloads.size();
    }

    @Override
    public Object getItem(int position) {
        return downloads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        DownloadedViewHolder holder;
        if (null == convertView) {
            holder = new DownloadedViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.downloaded_item_new, null);
            holder.screenshotView = (MyImageView) convertView
                    .findViewById(R.id.downloaded_screenshot);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_downloaded_title);
            holder.sizeView = (TextView) convertView
                    .findViewById(R.id.tv_downloaded_size);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.downloaded_ck);
            convertView.setTag(holder);
        } else {
            holder = (DownloadedViewHolder) convertView.getTag();
        }

        DownloadBean cacheItem = downloads.get(position); // 当前对象
        // With no icon URL the image is cleared and the loading picture becomes the background.
        if (TextUtils.isEmpty(cacheItem.getDownloadInfo().iconUrl)) {
            holder.screenshotView.setImage(null);
            holder.screenshotView.setBackgroundResource(R.drawable.loading_pic);
        } else {
            if (3 == cacheItem.getDownloadInfo().contentType) {
                holder.screenshotView.setImage(
                        cacheItem.getDownloadInfo().iconUrl, false);
            } else {
                holder.screenshotView.setImage(
                        cacheItem.getDownloadInfo().iconUrl, false);
            }
        }
        holder.titleView.setText(cacheItem.getTitle());
        // Shows the value from getSize() followed by "M".
        holder.sizeView.setText(cacheItem.getSize() + "M");
        // 处理checkBox的显示与值
        if (1 == mode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The new listener is attached before setChecked, so that call writes this row's own
            // isSelected and not the bean a recycled view showed earlier.
            holder.checkBox.setOnCheckedChangeListener(new DownloadedCheckedChangeListener(this, cacheItem));
            holder.checkBox.setChecked(cacheItem.isSelected); // 设置选中状态
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

}
