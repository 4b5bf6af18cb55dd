/*
 * Keeps a process-wide, lazily created buffer of up to 200 debug reports and pushes them to a
 * Handler. setHandler sends the whole buffer as message what 1. Each later addReport sends only
 * the new record as what 2.
 */
package com.zalvafen.video.hsyl.debug;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.Vector;

public class DebugReportManager {
	private static DebugReportManager instance = null;
	private Vector<DebugReportInfo> reports = null;
	private boolean enabled = true;
	private Handler handler = null;
	private Message message = null;

	private DebugReportManager() {
		reports = new Vector<DebugReportInfo>();

	}

	public static DebugReportManager getInstance() {
		if (instance == null) {
			instance = new DebugReportManager();
		}
		return instance;
	}

	public void setHandler(Handler h) {
		handler = h;
		if (enabled && handler != null) {
			message = handler.obtainMessage();
			// The Vector itself is sent, so the receiver also sees records added to it later.
			message.obj = reports;
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	public void addReport(String tag, int type, int code, int priority,
			int status, String data) {

		// Only type 100 is recorded; any other type is dropped and no message is sent.
		if (type == 100 && reports != null) {
			if (reports.size() >= 200) {// 消息过多，则重用Vector

				reports.removeElementAt(0);
				reports.add(new DebugReportInfo(tag, type, code, priority,
						data, status, AppUtils.getTimeStamp()));
			} else {
				reports.add(new DebugReportInfo(tag, type, code, priority,
						data, status, AppUtils.getTimeStamp()));

			}

			if (enabled && !reports.isEmpty() && handler != null) {
				message = handler.obtainMessage();
				message.obj = reports.get(reports.size() - 1);
				message.what = 2;
				handler.sendMessage(message);
			}

		}

	}

	public String dump() {
		StringBuffer sb = new StringBuffer();
		if (reports != null) {
			String _s = null;
			for (DebugReportInfo info : reports) {
				// Each '&' becomes '@'. Because toString already ends in a newline, the extra one
				// leaves a blank line between records.
				sb.append(info.toString().replace('&', '@'));
				sb.append("\n");

			}

			_s = sb.toString();

			return _s;
		}
		return "";
	}
}
