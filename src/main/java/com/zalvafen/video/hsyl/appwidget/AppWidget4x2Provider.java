package com.zalvafen.video.hsyl.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.AppWidgetBean;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.ui.activity.LoadingActivity;

import java.util.ArrayList;

/**
 * The 4x2 home-screen widget: one item of the home index at a time, title and description, with
 * previous / next / refresh buttons handled by AppWidget4x2Service. Tapping the item starts the
 * app, which opens the item (LoadingActivity, "loginform" = "AppWidget4x2Provider").
 */
public class AppWidget4x2Provider extends AppWidgetProvider {

	public static final String TAG = AppWidget4x2Provider.class.getSimpleName();

	private static AppWidget4x2Provider instance = null;

	/**
	 * Shown items and the index of the one shown. Static, because the system makes a new provider
	 * object for every broadcast.
	 */
	private static ArrayList<AppWidgetBean> widgetData = new ArrayList<AppWidgetBean>();
	private static int current = 0;

	public static synchronized AppWidget4x2Provider getInstance() {
		if (instance == null) {
			instance = new AppWidget4x2Provider();
		}
		return instance;
	}

	/** Each update of the widget reloads the items. */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Logger.debug(TAG, "onUpdate");
		showMessage(context, context.getString(R.string.loading));
		context.startService(serviceIntent(context, "refresh_nonauto"));
	}

	public synchronized void setWidgetData(ArrayList<AppWidgetBean> data) {
		widgetData = data == null ? new ArrayList<AppWidgetBean>() : data;
		current = 0;
	}

	/** Shows the current item, or the load error when there is none. */
	public synchronized void updateWidget(Context context) {
		if (widgetData.isEmpty()) {
			showLoadError(context);
			return;
		}
		AppWidgetBean bean = widgetData.get(current);
		RemoteViews views = buildViews(context);
		views.setTextViewText(R.id.tv_title, bean.getTitle());
		views.setTextViewText(R.id.tv_describe, bean.getDescription());
		Intent open = new Intent(context, LoadingActivity.class);
		open.putExtra("loginform", "AppWidget4x2Provider");
		open.putExtra("intent_widget", bean);
		open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		views.setOnClickPendingIntent(R.id.ll_content, PendingIntent.getActivity(context, 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		push(context, views);
	}

	public synchronized void showNext(Context context) {
		if (!widgetData.isEmpty()) {
			current = (current + 1) % widgetData.size();
		}
		updateWidget(context);
	}

	public synchronized void showPreviews(Context context) {
		if (!widgetData.isEmpty()) {
			current = (current - 1 + widgetData.size()) % widgetData.size();
		}
		updateWidget(context);
	}

	public void showNoNetwork(Context context) {
		showMessage(context, context.getString(R.string.net_error_warning));
	}

	public void showLoadError(Context context) {
		showMessage(context, context.getString(R.string.getData_failure));
	}

	/** Shows a message in place of the item; refresh stays available. */
	private void showMessage(Context context, String message) {
		RemoteViews views = buildViews(context);
		views.setTextViewText(R.id.tv_title, message);
		views.setTextViewText(R.id.tv_describe, "");
		push(context, views);
	}

	/** The widget's views with its three buttons bound to the service. */
	private RemoteViews buildViews(Context context) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_4x2);
		views.setOnClickPendingIntent(R.id.widget_previous, PendingIntent.getService(context, 1,
				serviceIntent(context, "previews"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		views.setOnClickPendingIntent(R.id.widget_next, PendingIntent.getService(context, 2,
				serviceIntent(context, "next"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		views.setOnClickPendingIntent(R.id.btn_refresh, PendingIntent.getService(context, 3,
				serviceIntent(context, "refresh_nonauto"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		return views;
	}

	private Intent serviceIntent(Context context, String action) {
		Intent intent = new Intent(context, AppWidget4x2Service.class);
		intent.setAction(action);
		return intent;
	}

	private void push(Context context, RemoteViews views) {
		AppWidgetManager.getInstance(context).updateAppWidget(
				new ComponentName(context, AppWidget4x2Provider.class), views);
	}
}
