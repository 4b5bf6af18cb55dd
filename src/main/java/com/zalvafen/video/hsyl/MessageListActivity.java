/*
 * Shows the stored messages of one type, chosen by the "message" intent extra, marks each of them
 * read in the database, and lets the user delete the selected messages or clear them all. onCreate
 * binds the views, maps the type code to a title and an empty-state hint, loads the messages, then
 * switches between the list and the empty text. The messages list, the adapter and editMode are
 * shared by the click handlers and onKeyDown. Entering edit mode switches the adapter to mode 1
 * and shows the delete bar, and each way out restores mode 0 and the clear button.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.adapter.MessageListAdapter;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.NotifyMessageHandler;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.List;

public class MessageListActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = MessageListActivity.class.getSimpleName();
	private TextView backBtn;
	private ListView messageList;
	private FrameLayout contentFrame;
	private Button cancelButton;
	private Button deleteSelectedButton;
	private Button deleteAllButton;
	private TextView noDataText;
	LinearLayout favoriteDeleteBar;
	Button clearButton;
	private TextView titleText;
	private String typeTitle;
	String messageType;
	private String emptyHint = "";
	Context context = this;
	/**
	 * Filled by loadMessages. The delete-selected loop removes entries from it in place and
	 * updateEmptyView reads its size, so it must be loaded before either runs.
	 */
	List<MessageBean> messages;
	MessageListAdapter adapter;
	/**
	 * True while the delete bar is open after a tap on the clear button, so that onKeyDown can
	 * make Back leave edit mode instead of closing the screen.
	 */
	boolean editMode = false;

	@Override
	protected void initLogTag() {
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.ty_title_tv);
		backBtn = (TextView) findViewById(R.id.title_back_btn);
		clearButton = (Button) findViewById(R.id.message_edit_clear);
		messageList = (ListView) findViewById(R.id.message_list);
		favoriteDeleteBar = (LinearLayout) findViewById(R.id.ll_del_favorite);
		deleteSelectedButton = (Button) findViewById(R.id.btn_del_seleted_favorite);
		deleteAllButton = (Button) findViewById(R.id.btn_del_all_favorite);
		noDataText = (TextView) findViewById(R.id.message_nodata);
		cancelButton = (Button) findViewById(R.id.btn_del_cancel_favorite);
		contentFrame = (FrameLayout) findViewById(R.id.message_content);
		favoriteDeleteBar.setVisibility(View.GONE);

		backBtn.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		deleteSelectedButton.setOnClickListener(this);
		deleteAllButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// Item taps go to a separate listener class that is given this activity.
		MessageItemClickListener listener = new MessageItemClickListener(this);
		messageList.setOnItemClickListener(listener);
	}

	/**
	 * Needs initViews first, because it writes to titleText and deleteSelectedButton. A missing
	 * extra or an unknown code leaves typeTitle null and emptyHint empty, and code "4" also keeps
	 * the empty default hint.
	 */
	private void readMessageType() {
		messageType = getIntent().getStringExtra("message");
		if ("3".equals(messageType)) {
			typeTitle = "活动消息";
			emptyHint = getString(R.string.interactive_noda_system);
		} else if ("2".equals(messageType)) {
			typeTitle = "直播提醒";
			deleteSelectedButton.setText(R.string.message_notification_clear_selected);
			emptyHint = getString(R.string.interactive_noda_live);
		} else if ("4".equals(messageType)) {
			typeTitle = "积分消息";
		} else if ("0".equals(messageType)) {
			typeTitle = "订阅消息";
			emptyHint = getString(R.string.interactive_noda_dingyue);
		} else if ("1".equals(messageType)) {
			typeTitle = "系统公告";
			emptyHint = getString(R.string.interactive_noda_sys_gonggao);
		}
		// pageLabel is inherited from BaseActivity and takes the raw type code.
		pageLabel = messageType;
		titleText.setText(typeTitle);
	}

	private void loadMessages() {
		// Each unread message is set to read and written back one at a time, so opening the list
		// clears its unread state in storage.
		messages = MessageDao.getMessagesByType2(this, messageType);
		for (int i = 0; i < messages.size(); i++) {
			if (!messages.get(i).isRead()) {
				messages.get(i).setRead(true);
				MessageDao.updateMessageStatus(this, messages.get(i));
			}
		}
		Logger.debug(TAG, messages.toString());
		// The adapter is created and attached only once, and later calls only hand it the new
		// list.
		if (adapter == null) {
			adapter = new MessageListAdapter(this);
			messageList.setAdapter(adapter);
		}
		adapter.setMessages(messages);
		messageList.invalidate();
	}

	/**
	 * Requires messages to be loaded. With zero messages it hides the content frame, shows the
	 * hint for this type and disables the clear button, so edit mode cannot be entered.
	 */
	final void updateEmptyView() {
		if (messages.size() == 0) {
			noDataText.setVisibility(View.VISIBLE);
			noDataText.setText(emptyHint);
			contentFrame.setVisibility(View.GONE);
			clearButton.setEnabled(false);
		} else {
			noDataText.setVisibility(View.GONE);
			contentFrame.setVisibility(View.VISIBLE);
			clearButton.setEnabled(true);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		case R.id.message_edit_clear:
			// Edit mode starts only when there is something to delete and the delete bar is not
			// already open.
			if (messages.size() != 0 && favoriteDeleteBar.getVisibility() != View.VISIBLE) {
				editMode = true;
				clearButton.setVisibility(View.GONE);
				favoriteDeleteBar.setVisibility(View.VISIBLE);
				adapter.setMode(1);
			}
			break;
		case R.id.btn_del_seleted_favorite:
			// 删除选中的消息

			String deleteString = "";
			// Walks backwards so that removing index i does not shift entries not yet visited.
			// Selected ids are joined with commas in reverse list order: ids 5 at index 0 and 9 at
			// index 2 give "9,5".
			for (int i = messages.size() - 1; i >= 0; i--) {
				if (messages.get(i).isSelected) {
					if (TextUtils.isEmpty(deleteString)) {
						deleteString = deleteString + messages.get(i).getId();
					} else {
						deleteString = deleteString + "," + messages.get(i).getId();
					}
					// Type 2 messages also have their live reminder cancelled before they are
					// removed.
					if (messages.get(i).getType() == 2) {
						new NotifyMessageHandler(context).cancelLiveReminder(messages.get(i), true);
					}
					messages.remove(i);
				}
			}
			// An empty id string means nothing was selected, so a toast is shown and edit mode
			// stays open.
			if (TextUtils.isEmpty(deleteString)) {
				new ShareDialogHelper(this).showToast(getString(R.string.toast_no_selected), Toast.LENGTH_SHORT);
			} else {
				// All selected rows are deleted in a single call with the joined ids. The returned
				// count is only logged.
				int i = MessageDao.deleteMessageById(this, deleteString);
				Logger.info("devlog", "i-->"+i);
				adapter.setMode(0);// 修改为普通模式
				favoriteDeleteBar.setVisibility(View.GONE);
				clearButton.setVisibility(View.VISIBLE);
				new ShareDialogHelper(this).showToast(getString(R.string.toast_delete_message),2000);
				// The empty state is rechecked because the deletion may have removed every
				// message.
				updateEmptyView();
				editMode = false;
			}
			break;
		// Clearing everything is confirmed in a dialog first, and the deletion itself is left to
		// MessageListDeleteListener.
		case R.id.btn_del_all_favorite:
			// 删除消息
			new ShareDialogHelper(this).showConfirmDialogWithCancel("信息提示", "确认清空" + typeTitle + "的所有信息吗？",
					"确认", new MessageListDeleteListener(this), true);
			break;
		case R.id.btn_del_cancel_favorite:
			// 取消删除
			editMode = false;
			favoriteDeleteBar.setVisibility(View.GONE);
			clearButton.setVisibility(View.VISIBLE);
			adapter.setMode(0);// 修改为普通模式
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_list_layout);
		initViews();
		readMessageType();
		loadMessages();
		updateEmptyView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (true is returned) when a branch leaves edit mode. Only otherwise does
		// the default handling run and close the screen.
		boolean true_return = true;
		if (KeyEvent.KEYCODE_BACK == keyCode && clearButton.getText().toString().equals(getResources().getString(R.string.title_cancel))) {// 清空按钮处于取消按钮的状态
			clearButton.setVisibility(View.VISIBLE);
			favoriteDeleteBar.setVisibility(View.GONE);
			adapter.setMode(0);
		} else if (KeyEvent.KEYCODE_BACK == keyCode && editMode == true) {
			favoriteDeleteBar.setVisibility(View.GONE);
			clearButton.setVisibility(View.VISIBLE);
			adapter.setMode(0);
			editMode = false;
		} else {
			true_return = super.onKeyDown(keyCode, event);
		}
		return true_return;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug(TAG, "--> onResume()");
		// Redraws the list each time the screen returns to the front. The adapter exists by then
		// because onCreate always runs first.
		adapter.notifyDataSetChanged();
	}

}
