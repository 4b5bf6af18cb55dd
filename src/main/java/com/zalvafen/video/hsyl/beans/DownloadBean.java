/*
 * Wraps a DownloadInfo and turns its byte counts and status code into percentage, size and status
 * texts. It also keeps two UI flags, one for the delete box and one for selection. Every getter
 * that reads a DownloadInfo field dereferences mDownloadInfo, so setDownloadInfo must run before
 * them.
 */
package com.zalvafen.video.hsyl.beans;

import com.zalvafen.video.hsyl.download.DownloadInfo;

import java.math.BigDecimal;

/**
 * @desc 下载任务Bean
 */
public class DownloadBean {
	public static final String TAG = DownloadBean.class.getSimpleName();
	private DownloadInfo mDownloadInfo = null;
	// 是否显示删除框
	private boolean alertShow = false;
	public boolean isSelected = false;

	public DownloadInfo getDownloadInfo() {
		return mDownloadInfo;
	}

	/** 获取图片地址 */
	public String getImgUrl() {
		return mDownloadInfo.iconUrl;
	}

	/** 获取下载进度 百分比 */
	public int getPgInt() {
		int pg = 0;
		if (mDownloadInfo.totalBytes > 0) {
			// Multiplying by 100d before dividing keeps the ratio fractional. For example, 512 of
			// 2048 bytes gives 25, and 1 of 3 gives 33 because the int cast truncates.
			pg = (int) (mDownloadInfo.currentBytes * 100d / (double) mDownloadInfo.totalBytes);
		}
		return pg;
	}

	/** 获取下载进度的字符串形式 */
	public String getPgStr() {
		String pg = "";

		// A total of zero or less yields the placeholder text instead of dividing by zero.
		if (mDownloadInfo.totalBytes <= 0) {
			pg = "...%";
		} else {
			double percent = (mDownloadInfo.currentBytes * 100d)
					/ (double) mDownloadInfo.totalBytes;
			pg = "" + (int) (percent) + "%";
		}
		return pg;
	}

	/** 获取文件大小 */
	public String getSize() {
		// For example, 5,767,168 bytes becomes 5632, then 5.5, and prints as 5.50 after rounding
		// half up to two places.
		float mb = mDownloadInfo.totalBytes / 1024L / 1024f;
		BigDecimal a = new BigDecimal(mb);
		return String.valueOf(a.setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	/** 获取文件状态 */
	public String getStatu() {
		String statu = "";
		// Codes outside 0 to 4 match no case and return the empty string.
		switch (mDownloadInfo.status) {
		case 0:
			statu = "等待下载";
			break;
		case 1:
			statu = "下载中";
			break;
		case 2:
			statu = "暂停";
			break;
		case 3:
			statu = "完成";
			break;
		case 4:
			statu = "取消";
			break;
		}
		return statu;
	}

	public String getTitle() {
		return mDownloadInfo.contentName;
	}

	public boolean isAlertShow() {
		return alertShow;
	}

	public void setAlertShow(boolean alertShow) {
		this.alertShow = alertShow;
	}

	public void setDownloadInfo(DownloadInfo downloadInfo) {
		this.mDownloadInfo = downloadInfo;
	}

}
