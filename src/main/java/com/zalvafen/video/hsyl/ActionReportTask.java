/*
 * As a Runnable, sends the stored action parameters through ApiRequestBuilder.logAction, stores
 * the reply's code on the application and then signals the handler. The application's action
 * reports are cleared only after a reply was parsed with code 0.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class ActionReportTask implements Runnable {

	final BaseApplication application;
	private final Handler handler;
	private final String actionParams;

	ActionReportTask(BaseApplication app, Handler handler, String params) {
		this.application = app;
		this.handler = handler;
		this.actionParams = params;
	}

	@Override
	public void run() {
		// Set only after the code is stored, so a code 0 left from an earlier run cannot clear the
		// list when this request fails.
		boolean reported = false;
		try {
			String result = new ApiRequestBuilder(application
					.getBaseContext()).logAction(application.getBaseContext(),
							actionParams);
			JSONObject resultObj = new JSONObject(result);
			application.code = resultObj.getInt("code");
			reported = true;
			Logger.debug(BaseApplication.TAG, "actionReport--result=" + result);
		} catch (ApiException e1) {
			Logger.error(BaseApplication.TAG, "actionReport error=" + e1.getMessage());
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error(BaseApplication.TAG, "---actionReport error=" + e.getMessage());
		} finally {
			// Message 1 is sent on success and failure alike; a null handler is skipped.
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
			// a successful report clears the pending actions
			if (reported && application.code == 0) {
				application.getActionReports().clear();
			}
		}
	}
}
