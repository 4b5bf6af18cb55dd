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

import com.zalvafen.video.hsyl.beans.ActivityInfoEntity;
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
public class PkVoteView extends LinearLayout {

	private static final String TEXT_VOTE = "投票";

	final Context context;
	private AnswerActionListener actionListener;
	private TextView noteView;
	private MyImageView adView;
	private TextView questionView;
	private final Side[] sides = new Side[2];
	private ProgressBar shareBar;
	private List<AnswerBean.Answer> answers;
	/** Set after a vote went through; the vote buttons then stay off. */
	private boolean voted = false;

	/** The views of one side. */
	private static class Side {
		MyImageView picture;
		TextView name;
		TextView count;
		Button vote;
	}

	public PkVoteView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PkVoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		int padding = (int) (8 * density);

		noteView = new TextView(context);
		noteView.setSingleLine(true);
		noteView.setPadding(padding, padding, padding, padding);
		noteView.setVisibility(GONE);
		addView(noteView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		adView = new MyImageView(context);
		adView.setAdjustViewBounds(true);
		adView.setVisibility(GONE);
		addView(adView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		questionView = new TextView(context);
		questionView.setPadding(padding, padding, padding, padding);
		addView(questionView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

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
	public void setVoteData(BaseEntity<?> entity) {
		if (entity == null || !(entity.getInfo() instanceof List)) {
			return;
		}
		List<?> beans = (List<?>) entity.getInfo();
		if (beans.isEmpty() || !(beans.get(0) instanceof AnswerBean)) {
			return;
		}
		AnswerBean bean = (AnswerBean) beans.get(0);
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
	 * New vote data after a vote. It may come from a worker thread, so it is shown on the main
	 * thread.
	 */
	public void setChangedData(final BaseEntity<?> entity) {
		post(new Runnable() {
			@Override
			public void run() {
				setVoteData(entity);
			}
		});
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

	/**
	 * Shows the activity's note and advert, each opening its own click target.
	 */
	public void setActivityInfo(ActivityInfoEntity activityInfo) {
		ActivityInfoEntity.NoteinfoResult result = activityInfo == null || activityInfo.getInfo() == null
				? null : activityInfo.getInfo().getNoteinfoResult();
		ActivityInfoEntity.NoteInfo note = result == null ? null : result.getNoteinfo();
		if (note != null) {
			noteView.setVisibility(VISIBLE);
			noteView.setText(note.getName());
			noteView.setOnClickListener(new PkVoteOtherClickListener(this,
					clickBundle(note.getClickType(), note.getClickParam())));
		} else {
			noteView.setVisibility(GONE);
		}
		ActivityInfoEntity.AdInfo ad = result == null ? null : result.getAdinfo();
		if (ad != null) {
			adView.setVisibility(VISIBLE);
			adView.setImage(ad.getCover());
			adView.setOnClickListener(new PkVoteClickListener(this,
					clickBundle(ad.getClickType(), ad.getClickParam())));
		} else {
			adView.setVisibility(GONE);
		}
	}

	private static Bundle clickBundle(int clickType, String clickParam) {
		Bundle bundle = new Bundle();
		bundle.putInt("clickType", clickType);
		bundle.putString("clickParam", clickParam);
		return bundle;
	}
}
