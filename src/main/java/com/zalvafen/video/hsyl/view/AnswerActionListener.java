package com.zalvafen.video.hsyl.view;

import com.zalvafen.video.hsyl.beans.AnswerBean.Answer;

/**
 * Notified when an answer is picked and again if that answer is later removed.
 */
public interface AnswerActionListener{
	void onAnswerPicked(Answer answer);
	void onAnswerRemoved(Answer answer);

}
