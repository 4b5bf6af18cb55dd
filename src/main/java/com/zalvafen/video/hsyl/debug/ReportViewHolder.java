/*
 * Caches the four text views of one inflated debug row, so getView does not have to look them up
 * again.
 */
package com.zalvafen.video.hsyl.debug;

import android.widget.TextView;

class ReportViewHolder {
	public TextView lineNumberView;
	public TextView timeStampView;
	public TextView nameView;
	public TextView contentView;
	final DebugReportAdapter owner;

	ReportViewHolder(DebugReportAdapter adapter) {
		owner = adapter;
	}
}
