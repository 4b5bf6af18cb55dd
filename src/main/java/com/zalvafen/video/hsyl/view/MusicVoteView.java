package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.VoteAnswerAdapter;
import com.zalvafen.video.hsyl.beans.ActivityInfoEntity;
import com.zalvafen.video.hsyl.beans.AnswerBean;
import com.zalvafen.video.hsyl.beans.BaseEntity;

import java.util.List;

/**
 * The music vote of a live activity: the activity's note line, then each question with its songs
 * (rows of VoteAnswerAdapter: rank, name, a bar of the votes so far and a vote button), then the
 * activity's advertisement picture. A vote button gives its answer to the AnswerChoiceListener;
 * the note and the picture open their click targets (RecommendViewUtil.dealWithClickType).
 */
public class MusicVoteView extends LinearLayout {

	Context context;

	/** Receives the song voted for. */
	AnswerChoiceListener answerChoiceListener;

	private TextView noteView;
	private LinearLayout questionsLayout;
	private MyImageView adView;

	/** Set after a vote went through; the vote buttons then stay off. */
	private boolean voted = false;

	public MusicVoteView(Context context) {
		super(context);
		init(context);
	}

	public MusicVoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		int padding = dip(8);

		noteView = new AlwaysMarqueeTextView(context);
		noteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		noteView.setTextColor(Color.RED);
		noteView.setPadding(padding, padding, padding, padding);
		noteView.setVisibility(View.GONE);
		addView(noteView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		questionsLayout = new LinearLayout(context);
		questionsLayout.setOrientation(VERTICAL);
		addView(questionsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		adView = new MyImageView(context);
		adView.setAdjustViewBounds(true);
		adView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		adView.setVisibility(View.GONE);
		addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private int dip(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * Shows the questions and songs of the vote; info holds a List of AnswerBean.
	 */
	@SuppressWarnings("rawtypes")
	public void setVoteData(BaseEntity entity) {
		questionsLayout.removeAllViews();
		if (entity == null || !(entity.getInfo() instanceof List)) {
			return;
		}
		int padding = dip(8);
		for (Object item : (List) entity.getInfo()) {
			if (!(item instanceof AnswerBean)) {
				continue;
			}
			AnswerBean question = (AnswerBean) item;
			TextView questionView = new TextView(context);
			questionView.setText(question.getQuestion());
			questionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			questionView.setTextColor(Color.BLACK);
			questionView.setPadding(padding, padding, padding, padding / 2);
			questionsLayout.addView(questionView,
					new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			List<AnswerBean.Answer> answers = question.getAnwserList();
			if (answers == null) {
				continue;
			}
			VoteAnswerAdapter adapter = new VoteAnswerAdapter(context, answers);
			adapter.setOnVoteClickListener(new MusicVoteAnswerListener(this));
			for (int i = 0; i < adapter.getCount(); i++) {
				questionsLayout.addView(adapter.getView(i, null, questionsLayout),
						new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
		if (voted) {
			disableVoteButtons();
		}
	}

	/**
	 * New vote data after a vote. It may come from a worker thread, so it is shown on the main
	 * thread.
	 */
	@SuppressWarnings("rawtypes")
	public void setChangedData(final BaseEntity entity) {
		post(new Runnable() {
			@Override
			public void run() {
				setVoteData(entity);
			}
		});
	}

	/**
	 * Shows the activity's note line and advertisement picture, each only when the activity has
	 * one.
	 */
	public void setActivityInfo(ActivityInfoEntity activityInfo) {
		ActivityInfoEntity.NoteInfo note = null;
		ActivityInfoEntity.AdInfo ad = null;
		if (activityInfo != null && activityInfo.getInfo() != null
				&& activityInfo.getInfo().getNoteinfoResult() != null) {
			note = activityInfo.getInfo().getNoteinfoResult().getNoteinfo();
			ad = activityInfo.getInfo().getNoteinfoResult().getAdinfo();
		}
		if (note != null) {
			noteView.setText(note.getName());
			noteView.setOnClickListener(new MusicVoteFirstClickListener(this,
					clickBundle(note.getClickType(), note.getClickParam())));
			noteView.setVisibility(View.VISIBLE);
		} else {
			noteView.setVisibility(View.GONE);
		}
		if (ad != null) {
			adView.setImage(ad.getCover());
			adView.setOnClickListener(new MusicVoteSecondClickListener(this,
					clickBundle(ad.getClickType(), ad.getClickParam())));
			adView.setVisibility(View.VISIBLE);
		} else {
			adView.setVisibility(View.GONE);
		}
	}

	private static Bundle clickBundle(int clickType, String clickParam) {
		Bundle bundle = new Bundle();
		bundle.putInt("clickType", clickType);
		bundle.putString("clickParam", clickParam);
		return bundle;
	}

	public void setVoteClickListener(AnswerChoiceListener listener) {
		answerChoiceListener = listener;
	}

	/**
	 * The vote went through: the vote buttons are turned off.
	 */
	public void a() {
		voted = true;
		disableVoteButtons();
	}

	private void disableVoteButtons() {
		for (int i = 0; i < questionsLayout.getChildCount(); i++) {
			View button = questionsLayout.getChildAt(i).findViewById(R.id.music_vote_submit_imageview);
			if (button != null) {
				button.setEnabled(false);
				button.setAlpha(0.4f);
			}
		}
	}
}
