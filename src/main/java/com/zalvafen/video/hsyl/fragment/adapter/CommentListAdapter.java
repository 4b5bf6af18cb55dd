/*
 * Backs a comment ListView. Each constructor flattens the caller's list with expandReplies, so
 * every reply follows its parent as a separate entry. getView then draws each entry with one of
 * two row layouts. Entries with sort 9999 use the top-level layout, and any other sort, including
 * the 1 given to expanded replies, uses the reply layout. A row's rounded-corner background
 * depends on the entry after it, so list order decides how rows join into cards. Creation times go
 * through parseTime and then formatRelativeTime to become short labels. Reply buttons get
 * listeners only when the context is a LiveInteractActivity.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.CommentNew;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.callback.BundleListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 评论Adapder
 * 
 * 
 */
public class CommentListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * This is the caller's own list, changed in place, because expandReplies removes from and
	 * inserts into the list it is given and returns that same list.
	 */
	public List<CommentNew> comments;

	/**
	 * Stays null with the two-argument constructor. CommentReplyClickListener reads it, together
	 * with listener, when a reply button is clicked.
	 */
	LiveInteractTab liveTab;

	BundleListener listener;

	Context context;

	public CommentListAdapter(Context context, List<CommentNew> comments) {
		this.context = context;
		this.comments = expandReplies(comments);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public CommentListAdapter(LiveInteractTab liveTab, Context context,
			List<CommentNew> comments, BundleListener listener) {
		this.liveTab = liveTab;
		this.context = context;
		this.comments = expandReplies(comments);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listener = listener;
	}

	/**
	 * Reads a "yyyy-MM-dd HH:mm:ss" string in the default time zone and returns epoch
	 * milliseconds. On a ParseException it returns 0.
	 */
	private long parseTime(String date) {
		long time = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			time = sdf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * Both the current time and time are formatted to whole seconds and parsed back, so
	 * milliseconds drop out before the difference is taken. Times in the future give "刚刚".
	 * Example: a difference of 5,400,000 ms gives day 0, hour 1, min 30, so the result is "1小时前".
	 * A difference of 90,061,000 ms gives day 1, which takes the last branch. If parsing fails,
	 * the result is an empty string.
	 */
	private String formatRelativeTime(long time) {

		String times = "";
		if (time > System.currentTimeMillis()) {
			return "刚刚";
		}

		// 获得系统时间，并格式化
		String sysTime = DateFormat.format("yyyy-MM-dd kk:mm:ss",
				System.currentTimeMillis()).toString();
		String thisTime = DateFormat.format("yyyy-MM-dd kk:mm:ss", time)
				.toString();
		// 格式化成为时间格式
		SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");

		try {

			Date now = myFmt2.parse(sysTime);
			Date last = myFmt2.parse(thisTime);

			long diff = now.getTime() - last.getTime();

			long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
			long nh = 1000 * 60 * 60;// 一小时的毫秒数
			long nm = 1000 * 60;// 一分钟的毫秒数
			// 计算差多少天
			long day = diff / nd;
			// 计算差多少小时
			long hour = diff % nd / nh;
			// 计算差多少分钟
			long min = diff % nd % nh / nm;
			// 计算差多少秒
			long sec = diff % nd % nh % nm / 1000;
			if (day == 0 && hour == 0 && min == 0) {
				return "刚刚";
			} else if (day == 0 && hour == 0 && min != 0) {
				return min + "分钟前";
			} else if (day == 0 && hour != 0) {
				return hour + "小时前";
			} else {
				String currentStr = DateFormat.format("yyyy-MM-dd kk:mm", time)
						.toString();
				// The five characters after the first hyphen of "yyyy-MM-dd kk:mm" are the MM-dd
				// part only, so older comments show month and day without a time.
				int indexOfMonth = currentStr.indexOf("-") + 1;
				String monthToTime = currentStr.substring(indexOfMonth,
						indexOfMonth + 5);
				return monthToTime;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return times;
	}

	// 超过指定长度时截断并加上".."
	private String truncate(String s, int len) {
		// Example: with len 5, a 7-character name keeps 5 characters plus "..". A null s throws,
		// because length() is called on it.
		if (s.length() > len) {
			return s.substring(0, len) + "..";
		}
		return s;
	}

	/**
	 * Placeholder entries with level -99009 are removed only when the list has more than one
	 * entry, so a lone placeholder is kept for getView's empty-state layout. Then each entry with
	 * a non-empty reply gets a new entry inserted directly after it, carrying the reply text, the
	 * replier name and sort 1. Example: [A with a reply, B] becomes [A, A's reply, B]. The list
	 * must be mutable, or remove and add throw UnsupportedOperationException.
	 */
	private List<CommentNew> expandReplies(List<CommentNew> commentNew) {

		if (commentNew.size() > 1) {
			Iterator<CommentNew> iterator = commentNew.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().getLevel() == -99009) {
					iterator.remove();
				}
			}
		}

		CommentNew comment;
		// The size is read again on every pass, so an inserted entry is visited on the next pass
		// and can never be skipped.
		for (int i = 0; i < commentNew.size(); i++) {
			if (!TextUtils.isEmpty(commentNew.get(i).getReply())) {
				// 根据原有集合，封装新集合
				comment = new CommentNew();
				comment.setComment(commentNew.get(i).getReply());
				comment.setUserName(commentNew.get(i).getReplyer());
				comment.setSort(1);
				commentNew.add(i + 1, comment);
			}
		}

		return commentNew;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		// 没有评论时，显示额外自定义的布局
		if (comments != null && comments.size() == 1
				&& comments.get(0).getLevel() == -99009) {
			// A single remaining placeholder means there are no comments. The empty-state layout
			// is inflated on every call for any position and carries no tag, so it is never reused
			// as a holder.
			convertView = inflater.inflate(
					R.layout.listview_nodata_remain, null);
			return convertView;
		}
		
		
		// Rows with sort 9999 take the top-level branch, and every other sort falls to the reply
		// branch.
		CommentNew comment = comments.get(position);
		// 第一级
		if (comment.getSort() == 9999) {
			// A recycled view is reused only when its tag is the matching holder type, because
			// this list mixes two row layouts.
			if (convertView == null
					|| !(convertView.getTag() instanceof CommentFatherViewHolder)) {

				convertView = inflater.inflate(R.layout.comment_father_item,
						null);
				CommentFatherViewHolder holder = new CommentFatherViewHolder(this);
				holder.commentLayout = (RelativeLayout) convertView
						.findViewById(R.id.comment_relative);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_comment_content);
				holder.userNameView = (TextView) convertView.findViewById(R.id.tv_userName);
				holder.programView = (TextView) convertView.findViewById(R.id.tv_programa);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.discussView = (TextView) convertView.findViewById(R.id.iv_discuss);
				convertView.setTag(holder);
			}
			CommentFatherViewHolder holder = (CommentFatherViewHolder) convertView
					.getTag();
			// The last row, or a row followed by another top-level comment, gets bottom corners. A
			// row followed by a reply gets top corners, so the reply rows below continue the same
			// card.
			if (position == comments.size() - 1) {
				holder.commentLayout
						.setBackgroundResource(R.xml.white_corners_bottom_bg);
			} else if (comments.get(position + 1).getSort() != 9999) {
				holder.commentLayout
						.setBackgroundResource(R.xml.white_corners_top_bg);
			} else if (comments.get(position + 1).getSort() == 9999) {
				holder.commentLayout
						.setBackgroundResource(R.xml.white_corners_bottom_bg);
			}
			// The caps are 300 characters for content, 11 for name and 5 for program, and ".." is
			// added whenever text is cut.
			holder.contentView.setText(truncate(comment.getComment(), 300));
			holder.userNameView.setText(truncate(comment.getUserName(), 11));
			holder.programView.setText(truncate(comment.getRName(), 5)); // 节目
			// A start string that fails to parse becomes 0, which lands in the more-than-a-day
			// branch and shows a month-day label.
			String nowTime = formatRelativeTime(parseTime(comment.getCreateTime()));
			holder.timeView.setText(nowTime);

			if (context instanceof LiveInteractActivity) {
				// The listener captures this position, and on click it reads liveTab and listener,
				// which only the four-argument constructor supplies.
				holder.discussView.setOnClickListener(new CommentReplyClickListener(this, position));
				}
			
		} else {
			if (comment.getSort() != 9999) {
				// This is the same recycle check as the top-level branch, applied to the reply
				// layout.
				if (convertView == null
						|| !(convertView.getTag() instanceof CommentChildViewHolder)) {

					convertView = inflater.inflate(R.layout.comment_child_item,
							null);
					CommentChildViewHolder holder = new CommentChildViewHolder(this);
					holder.contentLayout = (LinearLayout) convertView
							.findViewById(R.id.ll_child_content);
					holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
					holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
					convertView.setTag(holder);
				}
				CommentChildViewHolder holder = (CommentChildViewHolder) convertView
						.getTag();
				// A reply followed by another non-top-level row gets the middle background. The
				// last row, or a reply followed by a top-level comment, gets bottom corners.
				if (position == comments.size() - 1) {
					holder.contentLayout
							.setBackgroundResource(R.drawable.white_corners_child_bottom_bg);
				} else if (comments.get(position + 1).getSort() != 9999) {
					holder.contentLayout
							.setBackgroundResource(R.drawable.white_corners_child_middle_bg);
				} else {
					holder.contentLayout
							.setBackgroundResource(R.drawable.white_corners_child_bottom_bg);
				}
				holder.contentView.setText(comment.getComment());
				// The colon separates the replier name from the reply text shown beside it.
				holder.nameView.setText(comment.getUserName() + ":");

			}
		}
		return convertView;
	}
}
