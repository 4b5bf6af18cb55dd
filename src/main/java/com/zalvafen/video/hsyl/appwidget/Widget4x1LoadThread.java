/*
 * Fetches the home index on a background thread for the 4x1 widget and parses it into an
 * AppWidgeEntity stored on the owning AppWidget4x1Service. It then hands the entity's data list to
 * the AppWidget4x1Provider singleton and triggers a redraw. An ApiException shows the load-error
 * view instead.
 */
package com.zalvafen.video.hsyl.appwidget;

import com.zalvafen.video.hsyl.beans.AppWidgeEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

class Widget4x1LoadThread extends Thread {

	final AppWidget4x1Service service;

	Widget4x1LoadThread(AppWidget4x1Service service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		try {
			String resultString = new ApiRequestBuilder(service.context)
					.getHomeIndex(service.context);
			Logger.debug(AppWidget4x1Service.TAG, resultString);
			// The entity is stored on the service rather than in a local, so the service keeps the
			// last parsed result. Each remove(null) below drops a single null, so the loop repeats
			// while any remain: a list like [a, null, b, null] takes two passes.
			service.widgetEntity = ResponseParser.getInstance()
					.parseAsUnchecked(resultString, AppWidgeEntity.class);

			// drop null entries from the widget data
			while (service.widgetEntity.getData() != null
					&& service.widgetEntity.getData().contains(null))
				service.widgetEntity.getData().remove(null);

			Logger.debug(AppWidget4x1Service.TAG,
					service.widgetEntity.toString());

			AppWidget4x1Provider.getInstance().setWidgetData(service.widgetEntity.getData());

			AppWidget4x1Provider.getInstance().updateWidget(service.context);

		} catch (ApiException e) {
			// Only ApiException is caught. This thread then never calls setWidgetData, and the
			// widget shows its error state.
			AppWidget4x1Provider.getInstance().showLoadError(service.context);
			Logger.error(AppWidget4x1Service.TAG,
					"get widget data error --> " + e.toString());
		}

	}

}
