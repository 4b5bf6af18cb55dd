package com.zalvafen.video.hsyl;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.zalvafen.video.hsyl.asynctasks.SaveRunLogInFileAsyncTask;
import com.zalvafen.video.hsyl.beans.ActionReport;
import com.zalvafen.video.hsyl.log.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application. It queues the user's actions (ActionReport) until they are sent with
 * ActionReportTask, and on a crash writes the stack trace to exception.log, which is uploaded on a
 * later start, and ends the process.
 */
public class BaseApplication extends Application {

	public static final String TAG = BaseApplication.class.getSimpleName();

	private static BaseApplication instance;

	/** Server code of the last action report; 0 means it was taken and the queue is cleared. */
	int code = -1;

	private final List<ActionReport> actionReports = new CopyOnWriteArrayList<ActionReport>();

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				StringWriter trace = new StringWriter();
				ex.printStackTrace(new PrintWriter(trace));
				Logger.error(TAG, "crash in " + thread.getName() + ": " + trace);
				Bundle bundle = new Bundle();
				bundle.putString("exception_filename", "exception.log");
				bundle.putString("exception_log", trace.toString());
				// writes the file, then ends the process
				new SaveRunLogInFileAsyncTask(BaseApplication.this).execute(bundle);
			}
		});
	}

	/** Actions not sent yet; screens add to it. */
	public List<ActionReport> getActionReports() {
		return actionReports;
	}

	/**
	 * Sends the queued actions on a new thread; the handler then gets message 1, whether the
	 * sending worked or not.
	 */
	public void startRequest(Handler handler) {
		new Thread(new ActionReportTask(this, handler, ActionReport.listToJson(actionReports))).start();
	}

	/**
	 * The periodic check of the background service: sends the queued actions when there are any.
	 */
	public void checkStatus(Handler handler) {
		if (!actionReports.isEmpty()) {
			startRequest(handler);
		}
	}
}
