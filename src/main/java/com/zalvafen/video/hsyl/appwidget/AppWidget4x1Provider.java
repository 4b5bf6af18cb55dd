package com.zalvafen.video.hsyl.appwidget;

import com.zalvafen.video.hsyl.R;

/**
 * The 4x1 home-screen widget: the title of one item of the home index at a time, with previous /
 * next / refresh buttons handled by AppWidget4x1Service. Tapping the item starts the app, which
 * opens the item (LoadingActivity, "loginform" = FROM_TAG).
 */
public class AppWidget4x1Provider extends BaseWidgetProvider {

	public static final String TAG = AppWidget4x1Provider.class.getSimpleName();

	/** "loginform" of the launches from this widget. */
	public static final String FROM_TAG = "AppWidget4x1Provider";

	private static AppWidget4x1Provider instance = null;

	public static synchronized AppWidget4x1Provider getInstance() {
		if (instance == null) {
			instance = new AppWidget4x1Provider();
		}
		return instance;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.appwidget_4x1;
	}

	@Override
	protected Class<?> getServiceClass() {
		return AppWidget4x1Service.class;
	}

	@Override
	protected String getFromTag() {
		return FROM_TAG;
	}
}
