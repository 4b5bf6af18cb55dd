/*
 * Feeds debug report records into a list view, one row per record, showing the row position, the
 * record's data string, its tag and its message. Records arrive one at a time through addReport or
 * in batches through addReports. Both keep at most 2000 entries by dropping the oldest first.
 * getView inflates a row layout once per recycled view and caches its four text views in a
 * ReportViewHolder stored as the view's tag.
 */
package com.zalvafen.video.hsyl.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DebugReportAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<DebugReportInfo> reports = null;

	public DebugReportAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		reports = new ArrayList<DebugReportInfo>();
	}

	public static final String TAG = DebugReportAdapter.class.getSimpleName();

	public String formatRow(int i, int j, boolean flag) {
		StringBuffer sb = new StringBuffer();

		return sb.toString();

	}

	public void clear() {
		if (reports != null) {
			reports.clear();

		}
	}

	public void addReport(DebugReportInfo report) {
		// At 2000 entries, index 0 (the oldest) is removed before appending, so the size stays at
		// 2000.
		if (reports.size() < 2000) {
			reports.add(report);
		} else {
			reports.remove(0);
			reports.add(report);
		}
	}

	public void addReports(Vector<DebugReportInfo> newReports) {

		// Recreates the list if it is null, so a batch can still be added.
		if (reports == null) {
			reports = new ArrayList<DebugReportInfo>();
		}

		// Each incoming record passes through the same 2000 cap as addReport, in the Vector's
		// order.
		for (int i = 0; i < newReports.size(); i++) {
			if (reports.size() < 2000) {
				reports.add(newReports.get(i));
			} else {
				reports.remove(0);
				reports.add(newReports.get(i));
			}
		}
	}

	@Override
	public int getCount() {
		return reports.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ReportViewHolder viewHolder = null;

		// A null convertView means there is no recycled row, so one is inflated and its views are
		// looked up once; otherwise the holder saved in the tag is reused.
		if (null == convertView) {
			viewHolder = new ReportViewHolder(this);

			convertView = inflater.inflate(R.layout.debug_info_list, null);

			viewHolder.lineNumberView = (TextView) convertView
					.findViewById(R.id.LogLineNumber);
			viewHolder.timeStampView = (TextView) convertView
					.findViewById(R.id.LogTimeStamp);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.LogName);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.LogContent);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ReportViewHolder) convertView.getTag();
		}

		// Position 3 shows as "< 3 >". The time-stamp column is filled from getData, which gives
		// the text "null" when the record has no data.
		viewHolder.lineNumberView.setText("< " + position + " >");
		viewHolder.timeStampView.setText(reports.get(position).getData());
		viewHolder.nameView.setText(reports.get(position).getTag());
		viewHolder.contentView.setText(reports.get(position).getMessage());

		return convertView;
	}
}
