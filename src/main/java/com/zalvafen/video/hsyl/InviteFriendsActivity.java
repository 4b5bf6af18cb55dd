/*
 * Lists the phone's contacts so friends can be invited by SMS. onCreate starts an asynchronous
 * contacts query through ContactQueryHandler, and setContacts receives the resulting rows for the
 * list. A SmsSentReceiver registered for "SENT_SMS_ACTION" follows send results until onDestroy
 * unregisters it. The send and back buttons are handled by separate listener classes.
 */
package com.zalvafen.video.hsyl;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.adapter.InviteFriendsAdapter;

import java.util.List;

/**
 * 邀请好友页面
 */
public class InviteFriendsActivity extends BaseActivity{

	private ListView contactList;
	TextView emptyView;

	private TextView backView;

	Button sendButton;
	Context context;
	InviteFriendsAdapter contactAdapter;
	/**
	 * The same receiver instance is registered in onCreate and unregistered in onDestroy.
	 */
	private SmsSentReceiver smsReceiver = new SmsSentReceiver(this);
	private IntentFilter filter = new IntentFilter();

	@Override
	protected void initLogTag() {
		tag = InviteFriendsActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_friends_layout);
		context = this;
		contactList = (ListView) findViewById(R.id.contact_list);
		sendButton = (Button) findViewById(R.id.invite_send);
		emptyView = (TextView) findViewById(R.id.contacts_nodata);
		backView = (TextView) findViewById(R.id.invite_back);
		bindListeners();
		Uri mContactsPhoneUri = Uri.parse("content://com.android.contacts/data/phones");
		// In the contacts phone data, "data1" is the phone number column. "sort_key" drives the
		// ordering below.
		String[] projection = new String[] { "_id", "display_name", "data1", "sort_key" };
		// 姓名升序排列
		String sortOrder = "sort_key COLLATE LOCALIZED asc";
		new ContactQueryHandler(InviteFriendsActivity.this, getContentResolver()).startQuery(0, null, mContactsPhoneUri,
				projection, null, null, sortOrder);
		// 监听短信发送结果
		filter.addAction("SENT_SMS_ACTION");
		registerReceiver(smsReceiver, filter);
							
	}
	/**
	 * Each call builds a new adapter over the given rows and replaces the one on the list.
	 */
	final void setContacts(List<ContentValues> mContactsList){
		contactAdapter = new InviteFriendsAdapter(context, mContactsList);
		contactList.setAdapter(contactAdapter);
	}
	

	private void bindListeners() {
		backView.setOnClickListener(new InviteFriendsCloseListener(this));
		//监听发送的动作
		sendButton.setOnClickListener(new InviteSendListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered. The exception is caught and
		// printed so onDestroy still finishes.
		try{
			unregisterReceiver(smsReceiver);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
