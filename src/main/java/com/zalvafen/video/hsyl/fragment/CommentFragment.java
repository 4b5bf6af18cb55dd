package com.zalvafen.video.hsyl.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalvafen.video.hsyl.CommentDetailActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.CommentInfo;
import com.zalvafen.video.hsyl.beans.CommentNew;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a programme (arguments rid, commentType, liveid, title), 20 a page, each with
 * the reply it got; "more" at the end loads the next page, and a comment's arrow opens its
 * thread in CommentDetailActivity.
 */
public class CommentFragment extends Fragment {

	protected static String TAG = CommentFragment.class.getSimpleName();

	private static final int PAGE_SIZE = 20;

	/** Comments the server has for the programme; -1 until the first page arrives. */
	static int totalCount = -1;

	Context context;
	List<CommentNew> comments = new ArrayList<CommentNew>();

	private final Handler handler = new CommentHandler(this);
	private final List<CommentViewHolder> rows = new ArrayList<CommentViewHolder>();
	private LinearLayout list;
	private LayoutInflater inflater;
	private int page = 0;
	private boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		context = getActivity();
		totalCount = -1;

		ScrollView scrollView = new ScrollView(getActivity());
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		list = new LinearLayout(getActivity());
		list.setOrientation(LinearLayout.VERTICAL);
		rows.clear();
		root.addView(list);

		TextView more = new TextView(getActivity());
		more.setGravity(Gravity.CENTER);
		int padding = (int) (12 * AppUtils.getScreenDensity(getActivity()));
		more.setPadding(padding, padding, padding, padding);
		more.setText("加载更多评论");
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(1);
			}
		});
		root.addView(more);
		scrollView.addView(root);

		loadMore();
		return scrollView;
	}

	/** Loads the next page of comments in the background; one load at a time. */
	void loadMore() {
		if (loading) {
			return;
		}
		loading = true;
		final Bundle args = getArguments() != null ? getArguments() : new Bundle();
		final int nextPage = page + 1;
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<CommentNew> loaded = null;
				int total = -1;
				try {
					String json = new ApiRequestBuilder(context).getCommentList(context, args.getString("rid"),
							args.getInt("commentType", 1), nextPage, PAGE_SIZE);
					if (!TextUtils.isEmpty(json)) {
						BaseEntity<CommentInfo> entity = new Gson().fromJson(json,
								new com.google.gson.reflect.TypeToken<BaseEntity<CommentInfo>>() {
								}.getType());
						if (entity != null && entity.getCode() == 0 && entity.getCommentList() != null) {
							loaded = new ArrayList<CommentNew>();
							if (entity.getCommentList().getData() != null) {
								loaded.addAll(entity.getCommentList().getData());
							}
							total = entity.getCommentList().getTotal();
						}
					}
				} catch (ApiException e) {
					Logger.error(TAG, e.toString());
				} catch (JsonParseException e) {
					Logger.error(TAG, e.toString());
				}
				final ArrayList<CommentNew> result = loaded;
				final int resultTotal = total;
				handler.post(new Runnable() {
					@Override
					public void run() {
						loading = false;
						if (result != null) {
							page = nextPage;
							totalCount = resultTotal;
							comments.addAll(result);
							new CommentRefreshRunnable(CommentFragment.this).run();
						}
					}
				});
			}
		}).start();
	}

	/** Shows comment item in row position, adding the row when it does not exist yet. */
	void refreshItem(CommentNew item, int position) {
		if (list == null) {
			return;
		}
		CommentViewHolder holder;
		if (position < rows.size()) {
			holder = rows.get(position);
		} else {
			View row = inflater.inflate(R.layout.usercomment_item, list, false);
			holder = new CommentViewHolder(this);
			holder.container = (LinearLayout) row.findViewById(R.id.commentlay_sub);
			holder.image = (MyImageView) row.findViewById(R.id.usericon);
			holder.badge = (ImageView) row.findViewById(R.id.usericon_sub);
			holder.name = (TextView) row.findViewById(R.id.username);
			holder.time = (TextView) row.findViewById(R.id.commenttime);
			holder.content = (TextView) row.findViewById(R.id.usercommnet);
			holder.floor = (TextView) row.findViewById(R.id.usernumber);
			holder.source = (TextView) row.findViewById(R.id.usernumber_sub);
			holder.replyName = (TextView) row.findViewById(R.id.username_sub);
			holder.replyTime = (TextView) row.findViewById(R.id.commenttime_sub);
			holder.replyContent = (TextView) row.findViewById(R.id.usercommnet_sub);
			holder.moreIcon = (ImageView) row.findViewById(R.id.gotocomment);
			rows.add(holder);
			list.addView(row);
		}
		boolean own = !TextUtils.isEmpty(item.getUserID()) && item.getUserID().equals(AppUtils.getUserId(context));
		holder.image.setBackgroundResource(own ? AppUtils.getHeadImageResId(context) : R.drawable.user_headimg_default);
		holder.name.setText(TextUtils.isEmpty(item.getUserName()) ? getString(R.string.loading) : item.getUserName());
		holder.floor.setText(String.valueOf(position + 1));
		holder.content.setText(item.getComment());
		holder.time.setText(getString(R.string.commenttime) + item.getCreateTime());
		if (TextUtils.isEmpty(item.getReply())) {
			holder.container.setVisibility(View.GONE);
		} else {
			holder.container.setVisibility(View.VISIBLE);
			holder.replyName.setText(item.getReplyer());
			holder.replyTime.setText(item.getReplyTime());
			holder.replyContent.setText(item.getReply());
			holder.source.setText(item.getRName());
			holder.badge.setBackgroundResource(R.drawable.user_headimg_default);
		}
		holder.content.setTextColor(Color.DKGRAY);
		holder.moreIcon.setTag(item);
		holder.moreIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommentNew comment = (CommentNew) v.getTag();
				Bundle args = getArguments() != null ? getArguments() : new Bundle();
				Intent intent = new Intent(context, CommentDetailActivity.class);
				intent.putExtra("rid", TextUtils.isEmpty(comment.getRid()) ? args.getString("rid") : comment.getRid());
				intent.putExtra("parentId", comment.getId());
				intent.putExtra("liveid", args.getString("liveid"));
				intent.putExtra("title", args.getString("title"));
				context.startActivity(intent);
			}
		});
	}
}
