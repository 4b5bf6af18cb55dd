package com.zalvafen.video.hsyl.appwidget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zalvafen.video.hsyl.beans.AppWidgeEntity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

/**
 * Drives the 4x1 widget from the action of each start intent. It does not support binding.
 */
public class AppWidget4x1Service extends Service {

	public static final String TAG = AppWidget4x1Service.class.getSimpleName();

	Context context;

	AppWidgeEntity widgetEntity;

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug(TAG, "onBind " + intent.getAction());
		return null;
	}

	@Override
	public void onCreate() {
		Logger.debug(TAG, "onCreate");
		super.onCreate();
		context = this;
	}

	@Override
	public void onDestroy() {
		Logger.debug(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent has no action to act on, so it gets the default handling.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		Logger.debug(TAG, "onStartCommand flags[" + flags + "],startId[" + startId
				+ "] " + intent.getAction());

		String action = intent.getAction();

		// The network check comes first, so with no network no action runs and only the no-network
		// view is shown.
		if (!AppUtils.isNetworkAvailable(context)) {
			AppWidget4x1Provider.getInstance().showNoNetwork(context);
		} else if ("refresh_nonauto".equals(action)) {
			// Loading runs off the main thread. The thread writes its result back into this
			// service's fields.
			Widget4x1LoadThread t = new Widget4x1LoadThread(this);
			t.start();
		} else if ("next".equals(action)) {

			AppWidget4x1Provider.getInstance().showNext(context);
			Logger.debug(TAG,
					"AppWidgetHandler AppWidget4x1Provider.getInstance().showNext(context)");
		} else if ("previews".equals(action)) {

			AppWidget4x1Provider.getInstance().showPreviews(context);
			Logger.debug(TAG,
					"AppWidgetHandler AppWidget4x1Provider.getInstance().showPreviews(context)");
		}

		// If the process is killed, the last intent is delivered again, so its action runs again.
		return START_REDELIVER_INTENT;
	}

}
