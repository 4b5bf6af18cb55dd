/*
 * Binds LocalVideoTemp groups to rows showing the first video's thumbnail, the name with a count
 * and the path. It uses the same row layout and 96×96 loading-picture fallback as
 * LocalVideoAdapter.
 */
package com.zalvafen.video.hsyl.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.LocalVideoTemp;

import java.util.List;

public class LocalVideoTempAdapter extends BaseAdapter {
    public static final String TAG = LocalVideoTempAdapter.class.getSimpleName();
    private Context context;
    // 保存文件名的列表
    private List<LocalVideoTemp> videos;

    public LocalVideoTempAdapter(Context context, List<LocalVideoTemp> videos) {
        this.context = context;
        // The list is held by reference, so edits to it show after notifyDataSetChanged.
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int arg) {
        return videos.get(arg);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        LocalVideoTempViewHolder holder;
        if (convertView == null) {
            holder = new LocalVideoTempViewHolder(this);
            // context must be an Activity, since its layout inflater is reached through a cast
            // that throws otherwise.
            convertView = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.download_localvideo_item, null);
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.video_thumbnail);
            holder.nameView = (TextView) convertView.findViewById(R.id.file_name);
            holder.pathView = (TextView) convertView.findViewById(R.id.file_path);
            convertView.setTag(holder);
        }else {
            holder = (LocalVideoTempViewHolder) convertView.getTag();
        }
        if (videos.get(position).getFirstVideoThumbnail() != null) {
            holder.thumbnailView.setImageBitmap(videos.get(position).getFirstVideoThumbnail());
        } else {
            // Decodes and scales the resource on each such bind, and OPTIONS_RECYCLE_INPUT frees
            // the decoded source afterwards.
            Bitmap b = ThumbnailUtils.extractThumbnail(
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_pic), 96, 96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            holder.thumbnailView.setImageBitmap(b);
        }
        // A name "Camera" with number 12 shows as "Camera(12)".
        holder.nameView.setText(videos.get(position).getName() + "(" + videos.get(position).getNumber() + ")");
        holder.pathView.setText(videos.get(position).getPath());
        return convertView;
    }

}
