/*
 * List adapter for recommended apps: each row shows a cover, title, description and a state label
 * chosen by whether the row's package is installed or how far its download has got. getView
 * recycles rows through an ItemHolder kept in the view tag, asks PackageManager for the package,
 * falls back to DownloadDao keyed by the package name's hash, and attaches a ChannelClickListener
 * with action 1, 2 or 3 when a row can be acted on.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.MarkerListener;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter3 extends BaseListAdapter {

    /**
     * Replaced by the constructor's list, which the adapter reads directly rather than copying.
     */
    private List<RecommendData> items = new ArrayList();
    DownloadInfo downloader = null;
    MarkerListener callback = new RecommendCallbackHolder(this);

    Context context;

    private LayoutInflater inflater;

    public RecommendAdapter3(Context context, List<RecommendData> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setIconSize(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        int w = AppUtils.dipToPx(64);
        // (w * 64) / 64 equals w, so the icon is square: if dipToPx(64) gives 128, both sides are
        // 128 px.
        int h = (w * 64) / 64;
        p.width = w;
        p.height = h;
        view.setLayoutParams(p);
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ItemHolder holder = null;
        RecommendData data = items.get(position);
        if (view == null) {
            holder = new ItemHolder(this);
            view = LayoutInflater.from(context).inflate(
                    R.layout.tysx_client_download, null);
            holder.image = (MyImageView) view.findViewById(R.id.client_lf);
            holder.title = (TextView) view
                    .findViewById(R.id.tv_client_title);
            holder.subtitle = (TextView) view
                    .findViewById(R.id.tv_video_describe);
            holder.date = (TextView) view.findViewById(R.id.tv_state);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        holder.image.setImage(data.getCover(), getImageWidth(), getImageHeight());
        holder.title.setText(data.getTitle());
        holder.subtitle.setText(data.getDescription());
        // Applied on every bind, so recycled rows get the same size.
        setIconSize(holder.image);

        // Rows without both an app name and a path show no state text and take no clicks.
        if (!TextUtils.isEmpty(data.getAppname()) && !TextUtils.isEmpty(data.getPath())) {
            PackageInfo packageInfo = null;
            try {
                // Flag 0 asks for no extra package data; NameNotFoundException leaves packageInfo
                // null, which means not installed.
                packageInfo = context.getPackageManager().getPackageInfo(data.getAppname(),
                        0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            // An installed package gets the open label and action 2.
            if (packageInfo != null) {
                holder.date.setText(context.getResources().getString(R.string.download_open));
                //open
                view.setOnClickListener(new ChannelClickListener(this, holder, data, 2, position));
            } else {
                // look up the download state of the app
                int status = DownloadDao.getStatusByContentId(context,
                        Integer.toString(data.getAppname().hashCode()));
                // Status 3 offers install (action 3), -1 offers download (action 1), 0 or 1 shows
                // downloading and turns clicks off; any other status leaves the label and listener
                // as they were on this view.
                if (3 == status) {
                    holder.date.setText(context.getResources().getString(R.string.download_install));
                    view.setOnClickListener(new ChannelClickListener(this, holder, data, 3, position));
                } else if (-1 == status) {
                    holder.date.setText(context.getResources().getString(R.string.title_download));
                    view.setOnClickListener(new ChannelClickListener(this, holder, data, 1, position));
                } else if (1 == status || status == 0) {
                    holder.date.setText(context.getResources().getString(R.string.download_downloading_text));
                    view.setClickable(false);
                }
            }
        } else {
            // Clearing text and listener here matters because the row may be recycled from one
            // that had both.
            holder.date.setText("");
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        return view;
    }
}
