/*
 * A broadcast receiver that acts on the report-log action. It reads exception.log from private
 * storage through LogFileStore. When the file has content, it hands the file name and the text in
 * a Bundle to UPLoadLogsTask for upload.
 */
package com.zalvafen.video.hsyl.reporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.asynctasks.UPLoadLogsTask;
import com.zalvafen.video.hsyl.log.Logger;

public class ReporterLocalData extends BroadcastReceiver{

	private final String tag ="ReporterLocalData";
	
	
	
	
	public void uploadLog(String  filename ,Context context)
	{
		String reportlog = LogFileStore.getInstance().readFile(filename, context);
		Logger.debug(tag,"read finename="+filename);
		Logger.debug("QAZWSX", "########################   QAZWSX  reportlog = " + reportlog);
		// An empty string covers both a missing file and an empty one, so no upload task starts in
		// either case.
		if (!TextUtils.isEmpty(reportlog))
		{
			 Bundle param = new Bundle();
			 param.putString("log_filename",filename);
			 param.putString("logmessage", reportlog);
			 
			 new UPLoadLogsTask(context).execute(param);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
			
		// Any other action is ignored.
		if ("com.zalvafen.video.hsyl.tysx.notify.reportlog".equals(action))
		{
			uploadLog("exception.log",context);
		}

	}

}
