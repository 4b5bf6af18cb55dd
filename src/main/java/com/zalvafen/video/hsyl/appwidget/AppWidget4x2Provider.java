package com.zalvafen.video.hsyl.appwidget;

import android.widget.RemoteViews;

import com.zalvafen.video.hsyl.R;

/**
 * The 4x2 home-screen widget: one item of the home index at a time, title and description, with
 * previous / next / refresh buttons handled by AppWidget4x2Service. Tapping the item starts the
 * app, which opens the item (LoadingActivity, "loginform" = "AppWidget4x2Provider").
 */
public class AppWidget4x2Provider extends BaseWidgetProvider {

	public static final String TAG = AppWidget4x2Provider.class.getSimpleName();

	private static AppWidget4x2Provider instance = null;

	public static synchronized AppWidget4x2Provider getInstance() {
		if (instance == null) {
			instance = new AppWidget4x2Provider();
		}
		return instance;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.appwidget_4x2;
	}

	@Override
	protected Class<?> getServiceClass() {
		return AppWidget4x2Service.class;
	}

	@Override
	protected String getFromTag() {
		return "AppWidget4x2Provider";
	}

	@Override
	protected void setDescription(RemoteViews views, String description) {
		views.setTextViewText(R.id.tv_describe, description);
	}
}
