/*
 * Lists download records one row per DownloadBean and tracks which rows the user has ticked. The
 * constructor writes each record's DownloadInfo through DownloadInfoWriter. reloadDownloads
 * refills the same list from DownloadDao, keeping content types 3 and 0, and asks the view to
 * redraw. getView binds each row through a DownloadViewHolder kept as the row's tag. In mode 1 it
 * also attaches a DownloadCheckListener that copies each tick into the bean's isSelected flag,
 * which getSelectedIds and getSelectedDownloads read.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.DownloadBean;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.download.DownloadInfo;
import com.zalvafen.video.hsyl.download.DownloadInfoWriter;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Row layout switch: 1 shows a checkbox on every row, and any other value hides and unchecks
	 * it; change it through setMode so the list redraws.
	 */
	private int mode = 0;
	/**
	 * Held by reference: reloadDownloads clears and refills this same object, so the list passed
	 * to the constructor or returned by getDownloads changes with it.
	 */
	private List<DownloadBean> downloads;

	/**
	 * The list must be non-null, since its size is read at once; every entry's DownloadInfo is
	 * written here, before any row is shown.
	 */
	public DownloadAdapter(Context ct, List<DownloadBean> downloads) {
		this.context = ct;
		this.downloads = downloads;
		for (int i = 0; i < this.downloads.size(); i++) {
			DownloadInfoWriter downLoadInfoWriter = new DownloadInfoWriter(this.context, this.downloads.get(i).getDownloadInfo());
			downLoadInfoWriter.write();
		}
	}

	public List<DownloadBean> getDownloads() {
		return this.downloads;
	}

	public void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}

	/**
	 * Returns null instead of throwing when position is outside 0..size-1; getItem passes this on
	 * unchanged.
	 */
	public DownloadBean getDownloadAt(int position) {
		if (position >= 0 && position < downloads.size()) {
			return downloads.get(position);
		}
		return null;
	}

	/**
	 * Joins the contentId of each selected entry with commas; flag stays true only until the first
	 * match, so there is no leading comma. Example: with a, b and c listed and a and c selected,
	 * the result is "a,c"; with no selection it is an empty string.
	 */
	public String getSelectedIds() {
		StringBuffer sb = new StringBuffer();
		boolean flag = true;
		int i, n;
		for (i = 0, n = 0; i < downloads.size(); i++) {
			if (downloads.get(i).isSelected) {
				n++;
				sb.append(flag ? "" : ",").append(downloads.get(i).getDownloadInfo().contentId);
				flag = false;
			}
		}
		return sb.toString();
	}

	public List<DownloadBean> getSelectedDownloads() {
		List<DownloadBean> list = new ArrayList<DownloadBean>();
		for (int i = 0; i < downloads.size(); i++) {
			if (downloads.get(i).isSelected) {
				list.add(downloads.get(i));
			}
		}
		return list;
	}

	/**
	 * Returns how many entries were kept after filtering, which can be fewer than the query
	 * returned.
	 */
	public int reloadDownloads() {
		if (this.downloads == null) {
			this.downloads = new ArrayList<DownloadBean>();
		} else {
			this.downloads.clear();
		}

		// Passes null and the string values "1", "2" and "0" to the query.
		ArrayList<DownloadInfo> downloadInfos = DownloadDao.queryDownloads(
				context, null, new String[] { String.valueOf(1), String.valueOf(2),
						String.valueOf(0) });

		for (int i = 0; i < downloadInfos.size(); i++) {
			// 只保留内容类型为3或0的下载
			if (3 == downloadInfos.get(i).contentType
					|| downloadInfos.get(i).contentType == 0) {
				DownloadBean downloadBean = new DownloadBean();
				downloadBean.setDownloadInfo(downloadInfos.get(i));
				this.downloads.add(downloadBean);
			}
		}
		notifyDataSetChanged();
		return this.downloads.size();
	}

	@Override
	public int getCount() {
		return downloads == null ? 0 : downloads.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getDownloadAt(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		DownloadViewHolder dvh;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.downloading_item_new, null);
			dvh = new DownloadViewHolder(this);
			dvh.checkBox = (CheckBox) view.findViewById(R.id.cb_dling_ck);
			dvh.screenshot = (MyImageView) view.findViewById(R.id.miv_dling_screenshot);
			dvh.stopButton = (TextView) view.findViewById(R.id.tv_stop);
			dvh.titleView = (TextView) view.findViewById(R.id.tv_dling_title);
			dvh.progressBar = (ProgressBar) view.findViewById(R.id.pb_dling);
			dvh.sizeLayout = (LinearLayout) view.findViewById(R.id.ll_size);
			dvh.currentSizeView = (TextView) view.findViewById(R.id.tv_current_size);
			dvh.totalSizeView = (TextView) view.findViewById(R.id.tv_total_size);
			dvh.sizeStatusView = (TextView) view.findViewById(R.id.tv_size_status);
			dvh.sizeProgressView = (TextView) view.findViewById(R.id.tv_size_progress);
			dvh.backgroundView = (ImageView) view.findViewById(R.id.half_transparent_bg);

			view.setTag(dvh);
		} else {
			dvh = (DownloadViewHolder) view.getTag();
		}

		// Rows may be recycled, so each setting below is made in both branches of its check to
		// overwrite what an earlier row left.
		DownloadBean downloadBean = downloads.get(position);

		// 设置大小
		if (downloadBean.getDownloadInfo().totalBytes == 0) {
			// A total of 0 hides the size line, so a row with no known size shows no figures.
			dvh.sizeLayout.setVisibility(View.GONE);
		} else {
			dvh.sizeLayout.setVisibility(View.VISIBLE);
			// Sizes are bytes / 1024 / 1024, rounded half up to two places: 1,572,864 current
			// bytes give "1.50MB/" and 10,485,760 total bytes give "10.00M".
			dvh.currentSizeView.setText(new StringBuilder(String.valueOf(new BigDecimal(downloadBean.getDownloadInfo().currentBytes / 1024f / 1024f)
					.setScale(2, BigDecimal.ROUND_HALF_UP))).append("MB/").toString());
			dvh.totalSizeView.setText(new StringBuilder(String.valueOf(new BigDecimal(downloadBean.getDownloadInfo().totalBytes / 1024f / 1024f).setScale(
					2, BigDecimal.ROUND_HALF_UP))).append("M").toString());
			dvh.sizeProgressView.setText("(" + downloadBean.getPgStr() + ")");
		}

		// 设置图片
		if (3 == downloadBean.getDownloadInfo().contentType) {
			dvh.screenshot.setImage(downloadBean.getDownloadInfo().iconUrl, false);
		} else {
			dvh.screenshot.setImage(downloadBean.getDownloadInfo().iconUrl, false);
		}

		// 设置暂停按钮
		if (1 == downloadBean.getDownloadInfo().status) {
			// Status 1 shows the play icon, the downloading text and no overlay; any other status
			// shows the stop icon, the pause text and the half-transparent overlay.
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_download_play);
			// setCompoundDrawables draws with the bounds already set on the drawable, so without
			// this the icon would have zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			dvh.stopButton.setCompoundDrawables(null, drawable, null, null);
			dvh.stopButton.setText(context.getString(R.string.download_downloading_text));
			dvh.sizeStatusView.setText(context.getString(R.string.download_downloading_text));
			dvh.backgroundView.setVisibility(View.GONE);;
		} else {
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_download_stop);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			dvh.stopButton.setCompoundDrawables(null, drawable, null, null);
			dvh.stopButton.setText(context.getString(R.string.download_pause));
			dvh.sizeStatusView.setText(context.getString(R.string.download_downloaded_text));
			dvh.backgroundView.setVisibility(View.VISIBLE);
		}

		dvh.titleView.setText(downloadBean.getTitle());
		dvh.progressBar.setProgress(downloadBean.getPgInt());

		// The new listener is attached before setChecked so that, on a recycled row, the change
		// callback writes into this row's bean and not the bean the row showed before.
		if (1 == mode) {
			dvh.checkBox.setVisibility(View.VISIBLE);
			dvh.checkBox.setOnCheckedChangeListener(new DownloadCheckListener(this, downloadBean));
			dvh.checkBox.setChecked(downloadBean.isSelected);
		} else {
			dvh.checkBox.setChecked(Boolean.FALSE);
			dvh.checkBox.setVisibility(View.GONE);
		}

		return view;
	}

}
