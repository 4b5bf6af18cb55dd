package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.AnswerBean;
import com.zalvafen.video.hsyl.beans.BaseEntity;

import java.util.List;

/**
 * PK vote of a live activity: the activity's note and advert, the question, and two sides side by
 * side (picture, name, vote count, vote button) with a bar of their shares of the votes. The first
 * answer is the affirmative side, voted through AnswerActionListener.onAnswerPicked; the second
 * the negative side, through onAnswerRemoved.
 * <p>
 * The vote data is a BaseEntity whose info is a list of AnswerBean; the first is shown. Once a
 * vote has gone through (a()), the vote buttons stay off.
 */
public class PkVoteView extends VoteView {

	private static final String TEXT_VOTE = "投票";

	private AnswerActionListener actionListener;
	private final Side[] sides = new Side[2];
	private ProgressBar shareBar;
	private List<AnswerBean.Answer> answers;

	/** The views of one side. */
	private static class Side {
		MyImageView picture;
		TextView name;
		TextView count;
		Button vote;
	}

	public PkVoteView(Context context) {
		super(context);
		init();
	}

	public PkVoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		int padding = (int) (8 * density);
		addHeaderViews(padding);

		LinearLayout sideRow = new LinearLayout(context);
		sideRow.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < 2; i++) {
			Side side = new Side();
			LinearLayout column = new LinearLayout(context);
			column.setOrientation(LinearLayout.VERTICAL);
			column.setGravity(Gravity.CENTER_HORIZONTAL);
			column.setPadding(padding, padding, padding, padding);
			side.picture = new MyImageView(context);
			column.addView(side.picture, new LayoutParams((int) (96 * density), (int) (96 * density)));
			side.name = new TextView(context);
			side.name.setGravity(Gravity.CENTER);
			column.addView(side.name);
			side.count = new TextView(context);
			side.count.setGravity(Gravity.CENTER);
			column.addView(side.count);
			side.vote = new Button(context);
			side.vote.setText(TEXT_VOTE);
			column.addView(side.vote);
			sideRow.addView(column, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			sides[i] = side;
		}
		sides[0].vote.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null && answers != null && answers.size() > 0) {
					actionListener.onAnswerPicked(answers.get(0));
				}
			}
		});
		sides[1].vote.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null && answers != null && answers.size() > 1) {
					actionListener.onAnswerRemoved(answers.get(1));
				}
			}
		});
		addView(sideRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		shareBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		barParams.setMargins(padding, 0, padding, padding);
		addView(shareBar, barParams);
	}

	/**
	 * Shows the question and the two sides of the vote data.
	 */
	@Override
	public void setVoteData(BaseEntity<?> entity) {
		AnswerBean bean = firstQuestion(entity);
		if (bean == null) {
			return;
		}
		questionView.setText(bean.getQuestion());
		answers = bean.getAnwserList();
		int total = 0;
		for (int i = 0; i < 2; i++) {
			Side side = sides[i];
			if (answers != null && answers.size() > i) {
				AnswerBean.Answer answer = answers.get(i);
				side.picture.setImage(answer.getAnswerPic());
				side.name.setText(answer.getAnswer());
				side.count.setText(String.valueOf(answer.getSelectCount()));
				side.vote.setEnabled(!voted);
				total += answer.getSelectCount();
			} else {
				side.name.setText("");
				side.count.setText("");
				side.vote.setEnabled(false);
			}
		}
		// The bar is the affirmative side's share; half and half before anyone has voted.
		if (total > 0) {
			shareBar.setMax(total);
			shareBar.setProgress(answers.get(0).getSelectCount());
		} else {
			shareBar.setMax(2);
			shareBar.setProgress(1);
		}
	}

	/**
	 * The vote went through: the vote buttons are turned off.
	 */
	public void a() {
		voted = true;
		for (Side side : sides) {
			side.vote.setEnabled(false);
		}
	}

	public void setVoteClickListener(AnswerActionListener listener) {
		actionListener = listener;
	}

	@Override
	OnClickListener noteClickListener(Bundle bundle) {
		return new PkVoteOtherClickListener(this, bundle);
	}

	@Override
	OnClickListener adClickListener(Bundle bundle) {
		return new PkVoteClickListener(this, bundle);
	}
}
