package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.reporter.LogFileStore;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.Map;

/**
 * Uploads a saved crash log (Bundle keys log_filename, logmessage) to the server. Once the server
 * has taken it, the log file is deleted so the next report alarm does not send it again.
 */
public class UPLoadLogsTask extends AsyncTask<Bundle, Integer, Boolean> {

	private final String TAG = UPLoadLogsTask.class.getSimpleName();

	private Context context;

	public UPLoadLogsTask(Context context) {
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(Bundle... params) {
		String fileName = params[0].getString("log_filename");
		String message = params[0].getString("logmessage");
		try {
			String json = new ApiRequestBuilder(context).uploadLog(context, fileName, message);
			Map<String, String> codeMessage = ResponseParser.getInstance().parseCodeMessage(json);
			Logger.debug(TAG, "uploadLog " + fileName + ": " + codeMessage);
			if ("0".equals(codeMessage.get("code"))) {
				LogFileStore.getInstance().deleteFile(context, fileName);
				return true;
			}
		} catch (ApiException e) {
			Logger.error(TAG, "uploadLog " + fileName + " failed: " + e.toString());
		}
		return false;
	}
}
