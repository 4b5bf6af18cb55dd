/*
 * Shows the replies under one comment, loads them page by page and lets the user post new ones.
 * onCreate binds the views and then calls requestComments, which fills a request from the intent
 * extras and runs GetCommentListByPIdTask. showComments takes a result Bundle with "total" and
 * "list", appends the page to comments, moves sort-9999 entries to the front and drops the footer
 * once all are loaded. Posted comments are also kept in postedComments and returned to the caller
 * with result code 10 on back.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.GetCommentListByPIdTask;
import com.zalvafen.video.hsyl.beans.CommentNew;
import com.zalvafen.video.hsyl.fragment.adapter.CommentListAdapter;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 评论详细页面
 */
public class CommentDetailActivity extends BaseActivity {

	private ListView listView;

	private View footerView;

	private RelativeLayout interactLayout;

	private Button backButton;
	private Button titleChannelButton;
	private Button channelButton;

	List<CommentNew> comments = new ArrayList<>();
	/**
	 * Stays -1 until the first result arrives.
	 */
	int total = -1;

	int page = 1;

	private CommentListAdapter commentAdapter;

	Bundle arguments, params = new Bundle();

	Context context;

	String commentText;

	String cover, liveId;

	EditText commentEdit;
	private Button submitButton;

	@Override
	protected void initLogTag() {
		tag = CommentDetailActivity.class.getSimpleName();
	}

	private void initViews() {

		context = this;

		interactLayout = ((RelativeLayout) findViewById(R.id.live_interact_comment_layout));
		interactLayout.setVisibility(View.GONE);

		backButton = (Button) findViewById(R.id.btn_video_back);
		backButton.setOnClickListener(new CommentBackClickListener(this));

		titleChannelButton = (Button) findViewById(R.id.btn_video_title_channel);

		channelButton = (Button) findViewById(R.id.btn_video_channel);
		channelButton.setOnClickListener(new CommentChannelClickListener(this));

		listView = (ListView) findViewById(R.id.listview);

		footerView = LayoutInflater.from(context).inflate(
				R.layout.refresh_footer, null);

		((TextView) footerView.findViewById(R.id.pull_to_load_updated_at))
				.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm")
						.format(new Date(System.currentTimeMillis())));
		listView.addFooterView(footerView);

		listView.setOnScrollListener(new CommentListScrollListener(this));

		commentEdit = (EditText) findViewById(R.id.et_comment);

		submitButton = (Button) findViewById(R.id.btn_submit);

		submitButton.setOnClickListener(new CommentSubmitClickListener(this));

	}

	/**
	 * Holds only comments posted on this screen, newest first; they are sent back as the "list"
	 * extra.
	 */
	ArrayList<CommentNew> postedComments = new ArrayList<>();

	public void returnResult() {
		Intent resultIntent = new Intent();

		if (postedComments.size() > 0)
			resultIntent.putParcelableArrayListExtra("list", postedComments);

		// Result code 10 is sent whether or not anything was posted; the "list" extra is only
		// present after a post.
		setResult(10, resultIntent);
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Sets the same result as returnResult, on key release; returning true consumes the back
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent resultIntent = new Intent();

			if (postedComments.size() > 0)
				resultIntent.putParcelableArrayListExtra("list", postedComments);

			setResult(10, resultIntent);
			finish();

			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 发表评论
	 *
	 */
	public void insertComment(CommentNew comment) {
		// Inserts after the first item, which showComments keeps as the pinned sort-9999 entry
		// when there is one, or first if no comments have loaded. postedComments is kept newest
		// first.
		comments.add(comments.isEmpty() ? 0 : 1, comment);
		postedComments.add(0, comment);

		getCommentAdapter().notifyDataSetChanged();
	}

	/**
	 * Creates and binds the adapter on first use, so insertComment works even before any page has
	 * loaded.
	 */
	private CommentListAdapter getCommentAdapter() {
		if (commentAdapter == null) {
			commentAdapter = new CommentListAdapter(context, comments);
			listView.setAdapter(commentAdapter);
		}
		return commentAdapter;
	}

	public void showComments(Bundle b) {
		if (interactLayout.getVisibility() == View.GONE) {
			interactLayout.setVisibility(View.VISIBLE);
		}

		total = b.getInt("total");
		ArrayList<CommentNew> list = b.getParcelableArrayList("list");
		final List<CommentNew> tmp = new ArrayList<>();
		if (null != list && list.size() != 0) {
			comments.addAll(list);
			// 把sort为9999的评论移到最前面
			if (9999 != comments.get(0).getSort()) {
				tmp.addAll(comments);

				comments.clear();

				Iterator<CommentNew> iterator = tmp.iterator();
				while (iterator.hasNext()) {
					CommentNew i = iterator.next();
					if (i.getSort() == 9999) {
						comments.add(i);
						iterator.remove();

					}
				}
				comments.addAll(tmp);

			}

			if (commentAdapter == null) {
				commentAdapter = new CommentListAdapter(context, comments);
				listView.setAdapter(commentAdapter);
			} else {
				commentAdapter.notifyDataSetChanged();
			}

			// With total 45 and pages of 20, loads of 20 and 40 keep the footer; at 45 it is
			// removed and, as 45 exceeds 20, the toast shows.
			if (total <= comments.size()) {
				listView.removeFooterView(footerView);

				if (comments.size() > 20) {
					new ShareDialogHelper(context).showToast("数据全部加载完毕",
							Toast.LENGTH_SHORT);
				}
			}

		}
	}

	private void requestComments() {
		// The launching intent must carry extras, since its bundle is written to directly and sent
		// to the task with page, size 20 and commentType 1.
		arguments = getIntent().getExtras();
		arguments.putInt("page", page);
		arguments.putInt("size", 20);
		arguments.putInt("commentType", 1);

		// params copies the ids and title from the extras; only liveid is read back here.
		params.putString("rid", arguments.getString("rid"));

		params.putString("parentId", arguments.getString("parentId"));

		params.putString("liveid", arguments.getString("liveid"));
		params.putString("title", arguments.getString("title"));
		params.putInt("commentType", 1);

		cover = arguments.getString("cover");
		liveId = params.getString("liveid");

		titleChannelButton.setText(arguments.getString("title"));

		new GetCommentListByPIdTask(context).execute(arguments);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commentlist_detail_layout);
		initViews();

		requestComments();

	}

}
