package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.VoteAnswerAdapter2;
import com.zalvafen.video.hsyl.beans.ActivityInfoEntity;
import com.zalvafen.video.hsyl.beans.AnswerBean;
import com.zalvafen.video.hsyl.beans.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Normal vote of a live activity: the activity's note and advert, the question, and a list of
 * answers (VoteAnswerAdapter2), each with its vote count and a vote button. A vote goes to the
 * AnswerSelectListener. Tapping an answer shows or hides its details.
 * <p>
 * The vote data is a BaseEntity whose info is a list of AnswerBean; the first is shown. Once a
 * vote has gone through (a()), the vote buttons stay off.
 */
public class NorVoteView extends LinearLayout {

	final Context context;
	AnswerSelectListener answerSelectListener;
	private TextView noteView;
	private MyImageView adView;
	private TextView questionView;
	private ListView answerList;
	/** Set after a vote went through; the vote buttons then stay off. */
	private boolean voted = false;

	public NorVoteView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public NorVoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (8 * getResources().getDisplayMetrics().density);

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

		answerList = new ListView(context);
		answerList.setOnItemClickListener(new NorVoteItemClickListener(this));
		// Rows are bound as they scroll into view; each time, their vote buttons follow voted.
		answerList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (voted) {
					disableVoteButtons();
				}
			}
		});
		addView(answerList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * Shows the question and answers of the vote data.
	 */
	public void setVoteData(BaseEntity<?> entity) {
		AnswerBean bean = firstQuestion(entity);
		if (bean == null) {
			return;
		}
		questionView.setText(bean.getQuestion());
		List<AnswerBean.Answer> answers = bean.getAnwserList() == null
				? new ArrayList<AnswerBean.Answer>() : bean.getAnwserList();
		VoteAnswerAdapter2 adapter = new VoteAnswerAdapter2(context, answers);
		adapter.setListener(new NorVoteAnswerListener(this));
		answerList.setAdapter(adapter);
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
		disableVoteButtons();
	}

	private void disableVoteButtons() {
		for (int i = 0; i < answerList.getChildCount(); i++) {
			View button = answerList.getChildAt(i).findViewById(R.id.nor_vote_submit_imageview);
			if (button != null) {
				button.setEnabled(false);
				button.setAlpha(0.4f);
			}
		}
	}

	public void setVoteClickListener(AnswerSelectListener listener) {
		answerSelectListener = listener;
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
			noteView.setOnClickListener(new NorVoteMoreClickListener(this,
					clickBundle(note.getClickType(), note.getClickParam())));
		} else {
			noteView.setVisibility(GONE);
		}
		ActivityInfoEntity.AdInfo ad = result == null ? null : result.getAdinfo();
		if (ad != null) {
			adView.setVisibility(VISIBLE);
			adView.setImage(ad.getCover());
			adView.setOnClickListener(new NorVoteDetailClickListener(this,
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

	private static AnswerBean firstQuestion(BaseEntity<?> entity) {
		if (entity == null || !(entity.getInfo() instanceof List)) {
			return null;
		}
		List<?> beans = (List<?>) entity.getInfo();
		if (beans.isEmpty() || !(beans.get(0) instanceof AnswerBean)) {
			return null;
		}
		return (AnswerBean) beans.get(0);
	}
}
