/*
 * Shows debug report rows in a list, with a send panel that stays hidden until it is needed.
 * onCreate finds the views once and builds a DebugInfoHandler. onStart hands that handler to the
 * DebugReportManager singleton each time the activity starts, so onCreate must run first. addLog
 * and addLogs append to the adapter and refresh the list. The options menu clears the rows,
 * switches auto-scroll, and turns Logger output on or off; the list is shown only while logging is
 * enabled.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalvafen.video.hsyl.debug.DebugReportAdapter;
import com.zalvafen.video.hsyl.debug.DebugReportInfo;
import com.zalvafen.video.hsyl.debug.DebugReportManager;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.Vector;

public class DebugInfoActivity extends BaseActivity {
	ListView logList = null;
	private Handler handler = null;
	DebugReportAdapter logAdapter = null;
	RelativeLayout sendingPanel = null;
	EditText startPointInput = null;
	EditText endPointInput = null;
	EditText errInfoInput = null;
	CheckBox selectAllBox = null;
	private Button sendButton = null;
	private Button cancelButton = null;
	int scrollMode = 0;
	/** First visible row plus the visible row count, kept by DebugScrollListener. */
	int lastVisibleItem = 0;
	private int startPoint = 0;
	private int endPoint = 0;
	private boolean autoScroll = false;
	String reportText = "";

	void addLog(DebugReportInfo info) {
		logAdapter.addReport(info);
		logAdapter.notifyDataSetChanged();

	}

	void addLogs(Vector<DebugReportInfo> v) {
		logAdapter.addReports(v);
		logAdapter.notifyDataSetChanged();

	}

	private void initViews() {
		// Each view is looked up only while its field is still null, so repeated calls reuse the
		// earlier lookups.
		if (logList == null) {
			logList = (ListView) findViewById(R.id.LogPanel);
		}

		if (sendingPanel == null) {
			sendingPanel = (RelativeLayout) findViewById(R.id.sendingPanel);
		}
		if (logAdapter == null) {
			logAdapter = new DebugReportAdapter(this);
		}
		if (startPointInput == null) {
			startPointInput = (EditText) findViewById(R.id.StartPointInput);
		}
		if (endPointInput == null) {
			endPointInput = (EditText) findViewById(R.id.EndPointInput);

		}
		if (selectAllBox == null) {
			selectAllBox = (CheckBox) findViewById(R.id.SelectAll);

		}
		if (sendButton == null) {
			sendButton = (Button) findViewById(R.id.Sending);

		}
		if (cancelButton == null) {
			cancelButton = (Button) findViewById(R.id.Cancel);

		}
		if (errInfoInput == null) {
			errInfoInput = (EditText) findViewById(R.id.ErrInfoInput);

		}

		sendingPanel.setVisibility(View.INVISIBLE);
		// The handler is created here, before onStart registers it with the report manager.
		handler = new DebugInfoHandler(this);
		setListeners();
	}

	private void setListeners() {
		sendButton.setOnClickListener(new DebugSendLogClickListener(this));
		cancelButton.setOnClickListener(new DebugHideClickListener(this));
		logList.setOnScrollListener(new DebugScrollListener(this));
		logList.setOnItemClickListener(new DebugItemClickListener(this));
		logList.setAdapter(logAdapter);
	}

	private void registerLogListener() {
		DebugReportManager.getInstance().setHandler(handler);
	}

	@Override
	public void initLogTag() {
		tag = DebugInfoActivity.class.getSimpleName();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.debug_info);
		initViews();
		logList.setVisibility(Logger.enabled ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids FIRST+1, FIRST+3 and FIRST+4 match the cases in onOptionsItemSelected. The log
		// item's first title reflects whether Logger is enabled at the time the menu is built.
		MenuItem clean_log = menu.add(Menu.NONE, Menu.FIRST + 1, 0,
				R.string.clean_log);
		MenuItem autoScroll = menu.add(Menu.NONE, Menu.FIRST + 3, 1,
				R.string.AutoScroll);
		MenuItem logControl = menu.add(Menu.NONE, Menu.FIRST + 4, 2,
				Logger.enabled ? R.string.log_close : R.string.log_open);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case Menu.FIRST + 1: {
			logAdapter.clear();
			logAdapter.notifyDataSetChanged();
			break;
		}
		case Menu.FIRST + 2: {
			reportText = logAdapter.formatRow(startPoint, endPoint, autoScroll);
			sendingPanel.setVisibility(View.VISIBLE);

			break;
		}
		case Menu.FIRST + 3: {
			// The toggle state is read from the item's current title. Showing the plain
			// auto-scroll title means scrolling is off, so the list switches to always scrolling
			// to new rows and the title changes to the close text.
			if (getString(R.string.AutoScroll).equals(item.getTitle())) {
				item.setTitle(R.string.AutoScroll_close);
				logList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			} else {
				item.setTitle(R.string.AutoScroll);
				logList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
			}
			break;
		}
		case Menu.FIRST + 4: {

			// The log item's title and the list's visibility flip together, and Logger.enabled is
			// then inverted, so the title stays in step with the flag.
			if (getString(R.string.log_open).equals(item.getTitle())) {
				item.setTitle(R.string.log_close);
				logList.setVisibility(View.VISIBLE);
			} else {
				item.setTitle(R.string.log_open);
				logList.setVisibility(View.GONE);
			}
			Logger.enabled = Logger.enabled ? false : true;

			break;
		}
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override
	public void onStart() {
		super.onStart(); // Always call the superclass method first
		registerLogListener();
	}

}
