/*
 * Fetches the question list for one content id on its own thread and signals a Handler when any
 * questions were parsed. The message carries no data; the parsed questions stay in the static
 * QuizXmlParser.questions list.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.response.QuizXmlParser;
import com.zalvafen.video.hsyl.request.HttpHelper;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class QustionsGet extends Thread {
	private final String TAG = QustionsGet.class.getSimpleName();
	private Context context;
	private Handler handler;
	private String contentId;

	public QustionsGet(Context context, Handler handler,String contentId) {
		this.context = context;
		this.handler = handler;
		this.contentId =contentId;
	}

	@Override
	public void run() {
		Logger.debug(TAG, "run contentId = "+contentId);
		// An empty or null contentId ends the thread with no request and no message.
		if (!TextUtils.isEmpty(contentId)) {
			String url = context.getString(R.string.question_list_get_url);
			List list  = new ArrayList<BasicNameValuePair>(); 
			list.add(new BasicNameValuePair("contentID", contentId));
			list.add(new BasicNameValuePair("UUID",AppUtils.getUuid(context)));
			InputStream ins = null;
			try {
				ins = HttpHelper.getInstance(context).fetchStream(url, list);
			} catch (ApiException e) {
				e.printStackTrace();
			}
			Logger.debug(TAG, "(null != ins) = "+((null != ins )));
			if (null != ins) {
				QuizXmlParser.parseQuestions(ins);
				if (QuizXmlParser.questions.size()>0) {
					// Message 214 is posted one second later, and only when the parsed list is
					// non-empty.
					handler.sendEmptyMessageDelayed(214, 1000);
				}
			}
		}
	}
}
