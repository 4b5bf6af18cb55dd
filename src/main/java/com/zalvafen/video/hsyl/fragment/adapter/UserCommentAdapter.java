/*
 * Lists a user's comments. Rows are numbered from 1, and name, text and creation time come from
 * each Comment. The avatar uses AppUtils.getHeadImageResId only when the comment's user id equals
 * the logged-in id from AppUtils.getUserId. Otherwise, including when the id is empty, the default
 * head image is shown. Empty names or comment texts show the loading string.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.Comment;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

public class UserCommentAdapter extends BaseAdapter {
	private final String tag = UserCommentAdapter.class.getSimpleName();// 输出log

	private Context context;

	private LayoutInflater inflater;

	private List<Comment> comments = new ArrayList<Comment>();

	public UserCommentAdapter(Context context, LayoutInflater inflater,
			List<Comment> comments) {
		this.inflater = inflater;
		this.comments = comments;
		this.context = context;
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
		UserCommentViewHolder holder;
		// Rows are recycled whenever convertView is non-null, because only one row layout is used.
		if (convertView == null) {
			// Passing parent with false applies the parent's layout params without attaching the
			// row, and the ListView attaches it itself.
			convertView = inflater.inflate(R.layout.usercomment_item, parent,
					false);
			holder = new UserCommentViewHolder(this);
			holder.subCommentLayout = (LinearLayout) convertView
					.findViewById(R.id.commentlay_sub);
			holder.userIcon = (MyImageView) convertView.findViewById(R.id.usericon);
			holder.subUserIcon = (ImageView) convertView.findViewById(R.id.usericon_sub);
			holder.userName = (TextView) convertView.findViewById(R.id.username);
			holder.subUserName = (TextView) convertView.findViewById(R.id.username_sub);
			holder.userNumber = (TextView) convertView.findViewById(R.id.usernumber);
			holder.subUserNumber = (TextView) convertView
					.findViewById(R.id.usernumber_sub);
			holder.userComment = (TextView) convertView.findViewById(R.id.usercommnet);
			holder.subUserComment = (TextView) convertView
					.findViewById(R.id.usercommnet_sub);
			holder.commentTime = (TextView) convertView.findViewById(R.id.commenttime);
			holder.subCommentTime = (TextView) convertView
					.findViewById(R.id.commenttime_sub);
			holder.goToComment = (ImageView) convertView.findViewById(R.id.gotocomment);
			convertView.setTag(holder);
		} else {
			holder = (UserCommentViewHolder) convertView.getTag();
		}
		// 当前登录用户显示自己的头像，其他用户显示默认头像
		if (!TextUtils.isEmpty(comments.get(position).getUserID())) {
			// Because equals is called on the comment's id, a null from getUserId just counts as a
			// mismatch.
			if (comments.get(position).getUserID()
					.equals(AppUtils.getUserId(context))) {
				holder.userIcon.setBackgroundResource(AppUtils.getHeadImageResId(context));
			} else {
				holder.userIcon.setBackgroundResource(R.drawable.user_headimg_default);
			}
		} else {
			holder.userIcon.setBackgroundResource(R.drawable.user_headimg_default);
		}
		holder.userName
				.setText(TextUtils.isEmpty(comments.get(position).getUserName()) ? context
						.getString(R.string.loading) : comments.get(position)
						.getUserName());
		// The number is the 1-based position, so position 0 shows "1".
		holder.userNumber.setText(new StringBuilder().append(position + 1).toString());
		holder.userComment
				.setText(TextUtils.isEmpty(comments.get(position).getComment()) ? context
						.getString(R.string.loading) : comments.get(position)
						.getComment());
		// The creation time string is appended unformatted after the commenttime label. A null
		// time appends the text "null".
		holder.commentTime
				.setText(new StringBuilder()
						.append(context
								.getString(R.string.commenttime))
						.append(comments.get(position).getCreateTime())
						.toString());
		return convertView;
	}
}
