/*
 * Passes each submitted vote from the vote list on to the NorVoteView's answer-select listener.
 */
package com.zalvafen.video.hsyl.view;

import com.zalvafen.video.hsyl.adapter.OnVoteSubmitListener;
import com.zalvafen.video.hsyl.beans.AnswerBean.Answer;

class NorVoteAnswerListener  implements OnVoteSubmitListener{

	final NorVoteView norVoteView;
	
	NorVoteAnswerListener(NorVoteView v){
		this.norVoteView=v;
	}
	
	@Override
	public void onVoteSubmit(final Answer myAnswer) {
		// Votes are dropped when no listener is set.
		if(norVoteView.answerSelectListener!=null) {
			norVoteView.answerSelectListener.onAnswerSelected(myAnswer);
		}
		
	}

}
