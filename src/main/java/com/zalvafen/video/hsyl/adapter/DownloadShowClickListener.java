/*
 * On a row tap, ticks and locks the checkbox at once, then passes the item's product id, content
 * id and title to AuthAsyncTask.DownloadAuthShowDialog.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;

class DownloadShowClickListener implements View.OnClickListener {
    final DownloadShowAdapter adapter;
    private final DownloadShowViewHolder holder;
    private final int position;

    DownloadShowClickListener(DownloadShowAdapter downloadShowAdapter, DownloadShowViewHolder holder, int position) {
        adapter = downloadShowAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(true);
        holder.checkBox.setClickable(false);
        // The item is read by the position captured at bind time, so the adapter's list must not
        // change between binding and the tap.
        AuthAsyncTask.DownloadAuthShowDialog(adapter.context,
                adapter.items.get(
                        position).getProductId(),
                adapter.items.get(
                        position).getContentId(),
                adapter.items.get(
                        position).getTitle(),
                true);
    }
}
