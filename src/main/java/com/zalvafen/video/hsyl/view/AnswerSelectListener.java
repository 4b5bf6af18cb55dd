package com.zalvafen.video.hsyl.view;

import com.zalvafen.video.hsyl.beans.AnswerBean.Answer;

/**
 * Receives the answer picked in a NorVoteView, passed on by NorVoteAnswerListener.
 */
public interface AnswerSelectListener{
	 void onAnswerSelected(Answer myAnswer);
}
