/*
 * Lists VideoDetailItem titles as checkbox rows and queries DownloadDao for each row on every
 * bind. Rows that already have a download record are shown checked and locked. The others get a
 * DownloadShowClickListener, which opens the authorisation dialog for that item.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.db.DownloadDao;

import java.util.List;

public class DownloadShowAdapter extends BaseAdapter {
    Context context;
    List<VideoDetailItem> items;

    public DownloadShowAdapter(Context c, List<VideoDetailItem> items) {
        context = c;
        this.items = items;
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

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        DownloadShowViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.down_show_listitem, null);
            holder = new DownloadShowViewHolder(this);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (DownloadShowViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(items.get(position).getTitle());
        // 已有下载记录的条目不可再选
        if (-1 != DownloadDao.getStatusByContentId(
                context, items.get(position).getContentId())) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
            convertView.setClickable(false);
        } else {
            holder.checkBox.setChecked(false);
            convertView.setClickable(true);
            // A fresh listener captures this position on each bind, so a recycled view never acts
            // for the item it showed before.
            convertView.setOnClickListener(new DownloadShowClickListener(this, holder, position));
        }
        return convertView;
    }


}
