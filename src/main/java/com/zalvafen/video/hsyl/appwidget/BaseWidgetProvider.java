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
 * Base of the home-screen widgets: one item of the home index at a time, with previous / next /
 * refresh buttons handled by the widget's service. Tapping the item starts the app, which opens
 * the item (LoadingActivity, "loginform" = getFromTag()). Subclasses give the layout, the
 * service, the "loginform" and any text besides the title.
 * <p>
 * The shown items are kept by the subclass's getInstance() object, through which the services and
 * load threads reach them; the system makes a new provider object for every broadcast, which only
 * shows the loading message and starts the service.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

	/** Shown items and the index of the one shown. */
	private ArrayList<AppWidgetBean> widgetData = new ArrayList<AppWidgetBean>();
	private int current = 0;

	/** The widget's layout, with tv_title, ll_content and the three buttons. */
	protected abstract int getLayoutId();

	/** The service that handles the widget's buttons. */
	protected abstract Class<?> getServiceClass();

	/** "loginform" of the launches from this widget. */
	protected abstract String getFromTag();

	/** Shows an item's text besides its title; "" for a message. Only the title by default. */
	protected void setDescription(RemoteViews views, String description) {
	}

	/** Each update of the widget reloads the items. */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Logger.debug(getClass().getSimpleName(), "onUpdate");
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
		setDescription(views, bean.getDescription());
		Intent open = new Intent(context, LoadingActivity.class);
		open.putExtra("loginform", getFromTag());
		open.putExtra("intent_widget", bean);
		open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		views.setOnClickPendingIntent(R.id.ll_content, PendingIntent.getActivity(context, getFromTag().hashCode(), open,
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
		setDescription(views, "");
		push(context, views);
	}

	/** The widget's views with its three buttons bound to the service. */
	private RemoteViews buildViews(Context context) {
		RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());
		views.setOnClickPendingIntent(R.id.widget_previous, PendingIntent.getService(context, 1,
				serviceIntent(context, "previews"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		views.setOnClickPendingIntent(R.id.widget_next, PendingIntent.getService(context, 2,
				serviceIntent(context, "next"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		views.setOnClickPendingIntent(R.id.btn_refresh, PendingIntent.getService(context, 3,
				serviceIntent(context, "refresh_nonauto"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		return views;
	}

	private Intent serviceIntent(Context context, String action) {
		Intent intent = new Intent(context, getServiceClass());
		intent.setAction(action);
		return intent;
	}

	private void push(Context context, RemoteViews views) {
		AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, getClass()), views);
	}
}
