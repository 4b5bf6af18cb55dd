/*
 * Binds FileVideo items to rows showing a thumbnail, the file name and the file size, reusing row
 * views through LocalVideoViewHolder. Items without a thumbnail get a 96×96 copy of the loading
 * picture.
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
import com.zalvafen.video.hsyl.beans.FileVideo;

import java.util.List;

public class LocalVideoAdapter extends BaseAdapter {
    public static final String TAG = LocalVideoAdapter.class.getSimpleName();
    private Context context;
    // 保存文件名的列表
    private List<FileVideo> files;
    public LocalVideoAdapter(Context context, List<FileVideo> files) {
        this.context = context;
        // The list is held by reference, so edits to it show after notifyDataSetChanged.
        this.files = files;
    }
    
    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int arg) {
        return files.get(arg);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position doubles as the id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
    	LocalVideoViewHolder holder;
        if (convertView == null) {
        	holder = new LocalVideoViewHolder(this);
        	// context must be an Activity, since its layout inflater is reached through a cast
        	// that throws otherwise.
        	convertView = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.download_localvideo_item, null);
        	holder.thumbnailView = (ImageView) convertView.findViewById(R.id.video_thumbnail);
            holder.nameView = (TextView) convertView.findViewById(R.id.file_name);
            holder.pathView = (TextView) convertView.findViewById(R.id.file_path);
            convertView.setTag(holder);
        }else {
            holder = (LocalVideoViewHolder) convertView.getTag();
        }
        if (files.get(position).getThumbnail() != null) {
            holder.thumbnailView.setImageBitmap(files.get(position).getThumbnail());
        } else {
            // The fallback decodes and scales the resource on every bind of such a row.
            // OPTIONS_RECYCLE_INPUT frees the decoded source once the 96×96 copy exists.
            Bitmap b = ThumbnailUtils.extractThumbnail(
            		BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_pic), 96, 96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            holder.thumbnailView.setImageBitmap(b);
        }
        holder.nameView.setText(files.get(position).getFileName());
        // The view named pathView shows getFileSize() here.
        holder.pathView.setText(files.get(position).getFileSize());
        return convertView;
    }

}
