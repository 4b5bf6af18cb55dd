package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.db.MessageDao;

/**
 * Shows one notice (extra "message", a MessageBean of type 1): title, time and text. The message
 * is marked read and its push is reported to the server.
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

	/** The message shown. */
	MessageBean message;

	@Override
	protected void initLogTag() {
		tag = MessageDetailActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail_layout);
		message = (MessageBean) getIntent().getParcelableExtra("message");

		TextView titleText = (TextView) findViewById(R.id.ty_title_tv);
		titleText.setText("系统公告");
		findViewById(R.id.title_back_btn).setOnClickListener(this);
		if (message == null) {
			return;
		}
		((TextView) findViewById(R.id.message_title)).setText(message.getTitle());
		((TextView) findViewById(R.id.tv_time)).setText(message.getTime());
		((TextView) findViewById(R.id.tv_content)).setText(message.getDescription());

		if (!message.isRead()) {
			message.setRead(true);
			MessageDao.updateMessageStatus(this, message);
		}
		if (message.getPushId() != null) {
			new Thread(new MessageDetailPushReportTask(this)).start();
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
