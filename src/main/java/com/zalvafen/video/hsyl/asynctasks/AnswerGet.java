/*
 * Runs on its own thread to post a quiz answer and report the server's verdict to the caller. The
 * thread sends the question id, answer id, rID and device UUID to a URL taken from string
 * resources. It parses the XML reply through QuizXmlParser and sends the result code and
 * description to the given Handler as message 215. The Handler delivers that message on its own
 * looper's thread.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.request.HttpHelper;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.response.QuizXmlParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AnswerGet extends Thread {

	private Context context;
	private Handler handler;
	private String questionId;
	private String answerId;
	private String rID;

	public AnswerGet(Context context, Handler handler, String questionId,
			String answerId, String rID) {
		this.context = context;
		this.handler = handler;
		this.questionId = questionId;
		this.answerId = answerId;
		this.rID = rID;
	}

	public void run() {

		String url = context.getString(R.string.question_answer_post_url);
		InputStream inStream = null;
		List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
		data.add(new BasicNameValuePair("questionID", questionId));
		data.add(new BasicNameValuePair("AnswerID", answerId));
		data.add(new BasicNameValuePair("rID", rID));
		data.add(new BasicNameValuePair("UUID", AppUtils.getUuid(context)));

		try {
			// If the post throws ApiException, only the stack trace is printed and inStream stays
			// null, so the Handler receives no message at all.
			inStream = HttpHelper.getInstance(context).post(url, data);

		} catch (ApiException e1) {
			e1.printStackTrace();
		}

		if (inStream != null) {
			// parseAnswer leaves its result in the static resultCode and resultDesc fields, shared
			// by every caller. Parsing and reading both happen under the class lock so that
			// another AnswerGet thread cannot overwrite them in between.
			synchronized (QuizXmlParser.class) {
			QuizXmlParser.parseAnswer(inStream);

			QuizXmlParser.logAnswerResult();

			// A message goes out only when both the code and the description are non-empty; a
			// partial reply is dropped.
			if(!TextUtils.isEmpty(QuizXmlParser.resultCode)&&!TextUtils.isEmpty(QuizXmlParser.resultDesc)){
			Message msg = new Message();
			msg.getData().putString("questionID", questionId);
			msg.getData().putString("AnswerID", answerId);
			msg.getData().putString("answer_resultID", QuizXmlParser.resultCode);
			msg.getData().putString("answer_resultDesc", QuizXmlParser.resultDesc);
			msg.what = 215;
			handler.sendMessage(msg);
			}
			}
		}
	}
}
