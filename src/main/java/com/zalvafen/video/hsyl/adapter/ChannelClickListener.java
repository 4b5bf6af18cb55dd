/*
 * Carries out a tap on one recommendation row according to the action code set at construction.
 * Codes 0 and 1 build a download Bundle from the RecommendData and start a download, 2 launches
 * the installed app, 3 opens the installer for a stored file, and 4 hands the item to
 * RecommendViewUtil. Each download or lookup overwrites adapter.downloader, so the adapter ends up
 * holding whatever the last tapped row set. Any other code only logs.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadHelper;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class ChannelClickListener implements View.OnClickListener {
    final RecommendAdapter3 adapter;
    ItemHolder holder;
    RecommendData recommend;
    int action, position;

    public ChannelClickListener(RecommendAdapter3 myRecommAdapter,
            ItemHolder holder, RecommendData recommend, int action, int position) {
        adapter = myRecommAdapter;
        this.holder = holder;
        this.recommend = recommend;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("tag", "ChannelListAdapter onClick ++++++++++++");
        // Action 0 shows a short toast first and tags the download with the source name
        // "ChannelListAdapter".
        if (0 == action) {
            new ShareDialogHelper(adapter.context).showToast("开始更新下载客户端",
                    Toast.LENGTH_SHORT);
            Bundle bundle = new Bundle();
            bundle.putInt("contentType", 3);
            // contentId is the app name's hashCode as decimal text, for example 1234 gives "1234".
            // Action 3 looks records up by this same string. A hash of 0 puts no contentId, and
            // getAppname() must not be null.
            if (recommend.getAppname().hashCode() != 0) {
                bundle.putString("contentId", String.valueOf(
                        recommend.getAppname().hashCode()).trim());
            }
            if (recommend.getTitle() != null) {
                bundle.putString("contentName", recommend.getTitle().trim());
            }
            // Unlike title, cover and description, the path has no null guard, so an item reaching
            // this branch needs a path.
            bundle.putString("contentUrl", recommend.getPath().trim());
            if (recommend.getCover() != null) {
                bundle.putString("iconUrl", recommend.getCover().trim());
            }
            if (recommend.getDescription() != null) {
                bundle.putString("description", recommend.getDescription()
                        .trim());
            }
            if (recommend.getDescription() != null) {
                bundle.putString("description", recommend.getDescription()
                        .trim());
            }
            adapter.downloader = new DownloadInfo(adapter.context, bundle);
            DownloadHelper.startDownload(adapter.context, adapter.downloader,
                    adapter.callback, "ChannelListAdapter");
        } else if (1 == action) {
            // Action 1 builds the same Bundle without a toast, turns off clicks on the holder's
            // date view, and tags the download "ClientDetailGridViewAdapter".
            holder.date.setClickable(false);
            Bundle bundle = new Bundle();
            bundle.putInt("contentType", 3);
            if (recommend.getAppname().hashCode() != 0) {
                bundle.putString("contentId", String.valueOf(
                        recommend.getAppname().hashCode()).trim());
            }
            if (recommend.getTitle() != null) {
                bundle.putString("contentName", recommend.getTitle().trim());
            }
            bundle.putString("contentUrl", recommend.getPath().trim());
            if (recommend.getCover() != null) {
                bundle.putString("iconUrl", recommend.getCover().trim());
            }
            if (recommend.getDescription() != null) {
                bundle.putString("description", recommend.getDescription()
                        .trim());
            }

            adapter.downloader = new DownloadInfo(adapter.context, bundle);
            DownloadHelper.startDownload(adapter.context, adapter.downloader,
                    adapter.callback, "ClientDetailGridViewAdapter");
        } else if (2 == action) {
            Intent intent = new Intent();
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, and the tap is then ignored.
            intent = adapter.context.getPackageManager()
                    .getLaunchIntentForPackage(recommend.getAppname());
            if (intent == null) {
                return;
            }
            // NEW_TASK lets startActivity run from a non-Activity context. CLEAR_TOP and
            // RESET_TASK_IF_NEEDED bring an existing task of that app back to its root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            adapter.context.startActivity(intent);
        } else if (3 == action) {

            adapter.downloader = DownloadDao.getDownloadByContentId(
                    adapter.context, recommend.getAppname().hashCode() + "");
            if (adapter.downloader != null
                    && 3 == adapter.downloader.status) {
                String apkPath = adapter.downloader.filePath;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse("file://" + apkPath),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intent);
            }
        } else if (4 == action) {
            // clickType, clickParam and the title (as "name") go to dealWithClickType unchecked,
            // and that method decides what opens.
            Bundle bundle = new Bundle();
            bundle.putInt("clickType", recommend.getClickType());
            bundle.putString("clickParam", recommend.getClickParam());
            bundle.putString("name", recommend.getTitle());
            RecommendViewUtil.dealWithClickType(adapter.context, bundle);
        }
    }
}
