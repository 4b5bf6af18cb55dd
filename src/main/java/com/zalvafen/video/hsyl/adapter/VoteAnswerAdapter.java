/*
 * Lists vote answers, each row showing its rank, the answer text, a progress bar of its vote count
 * and a clickable image that hands the answer to an AnswerClickListener. Every bar's maximum is
 * the sum of all answers' select counts, so bars show each answer's share of all votes. Row views
 * are reused through an AnswerViewHolder kept in the view tag.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.AnswerBean.Answer;
import com.zalvafen.video.hsyl.view.TextProgressBar;

import java.util.List;

/**
 * 投票选项ArrayAdapter
 * 
 * 
 */
public class VoteAnswerAdapter extends ArrayAdapter<Answer> {

	OnAnswerClickListener clickListener;

	private Context context;

	/**
	 * Computed once in the constructor and not recomputed if the list changes later.
	 */
	private int maxCount = 0;

	public VoteAnswerAdapter(Context context, List<Answer> answerList) {
		super(context, 0, answerList);
		this.context = context;
		maxCount = totalSelectCount(answerList);
	}

	/**
	 * An empty list gives 0, which makes every bar's maximum 0.
	 */
	private int totalSelectCount(List<Answer> alist) {
		int count = 0;
		for (Answer answer : alist) {
			count += answer.getSelectCount();
		}
		return count;
	}

	public void setOnVoteClickListener(OnAnswerClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Answer ans = getItem(position);

		AnswerViewHolder holder = null;
		// Only freshly inflated rows create a holder; recycled rows read back the one stored in
		// their tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.live_interact_vote_music_list_item, null);
			holder = new AnswerViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.list_order_textview);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.music_name_textview);
			holder.progressView = (TextProgressBar) convertView
					.findViewById(R.id.music_vote_count_progress);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.music_vote_submit_imageview);
			convertView.setTag(holder);
		} else {
			holder = (AnswerViewHolder) convertView.getTag();
		}

		if (ans != null) {
		
				
			// A new listener is set on every bind so a recycled image view points at the answer
			// now at this position.
			holder.imageView
					.setOnClickListener(new AnswerClickListener(this,ans));

			//排序字体颜色
			if (position == 0) {
				holder.titleView.setTextColor(context.getResources().getColor(
						R.color.ignitu));
			} else if (position == 1) {
				holder.titleView.setTextColor(context.getResources().getColor(
						R.color.ignitu));
			} else if (position == 2) {
				holder.titleView.setTextColor(context.getResources().getColor(
						R.color.ignitu));
			} else {
				holder.titleView
						.setTextColor(Color.BLACK);
			}
			// Position is zero-based, so the first row reads "1.".
			holder.titleView.setText(position + 1 + ".");
			holder.subtitleView.setText(ans.getAnswer());

			// Example: counts 3, 5 and 2 give a maximum of 10, so the second row's bar is half
			// full.
			holder.progressView.setMax(maxCount);
			holder.progressView.setProgress(ans.getSelectCount());
			
		}

		return convertView;
	}
}
