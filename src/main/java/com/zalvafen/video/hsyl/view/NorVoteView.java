package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.VoteAnswerAdapter2;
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
public class NorVoteView extends VoteView {

	AnswerSelectListener answerSelectListener;
	private ListView answerList;

	public NorVoteView(Context context) {
		super(context);
		init();
	}

	public NorVoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addHeaderViews((int) (8 * getResources().getDisplayMetrics().density));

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

	@Override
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

	@Override
	OnClickListener noteClickListener(Bundle bundle) {
		return new NorVoteMoreClickListener(this, bundle);
	}

	@Override
	OnClickListener adClickListener(Bundle bundle) {
		return new NorVoteDetailClickListener(this, bundle);
	}
}
