package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.ActivityInfoEntity;
import com.zalvafen.video.hsyl.beans.AnswerBean;
import com.zalvafen.video.hsyl.beans.BaseEntity;

import java.util.List;

/**
 * Base of the vote views of a live activity (NorVoteView, PkVoteView): the activity's note and
 * advert, then the question, over the answers the subclass lays out.
 */
abstract class VoteView extends LinearLayout {

	final Context context;
	TextView noteView;
	MyImageView adView;
	TextView questionView;
	/** Set after a vote went through; the vote buttons then stay off. */
	boolean voted = false;

	VoteView(Context context) {
		super(context);
		this.context = context;
	}

	VoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Lays the view out top to bottom and adds the note (hidden until set), the advert (likewise)
	 * and the question, the text padding px inside their edges.
	 */
	void addHeaderViews(int padding) {
		setOrientation(LinearLayout.VERTICAL);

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
	}

	/**
	 * Shows the question and answers of the vote data.
	 */
	public abstract void setVoteData(BaseEntity<?> entity);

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

	/** Listener of a tap on the note, opening the bundle's click target. */
	abstract OnClickListener noteClickListener(Bundle bundle);

	/** Listener of a tap on the advert, opening the bundle's click target. */
	abstract OnClickListener adClickListener(Bundle bundle);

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
			noteView.setOnClickListener(noteClickListener(clickBundle(note.getClickType(), note.getClickParam())));
		} else {
			noteView.setVisibility(GONE);
		}
		ActivityInfoEntity.AdInfo ad = result == null ? null : result.getAdinfo();
		if (ad != null) {
			adView.setVisibility(VISIBLE);
			adView.setImage(ad.getCover());
			adView.setOnClickListener(adClickListener(clickBundle(ad.getClickType(), ad.getClickParam())));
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

	/**
	 * The first AnswerBean of the vote data's info list; null when there is none.
	 */
	static AnswerBean firstQuestion(BaseEntity<?> entity) {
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
