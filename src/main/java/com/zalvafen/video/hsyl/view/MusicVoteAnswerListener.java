/*
 * Forwards an answer clicked in the adapter to the vote view's answerChoiceListener. That listener
 * must be set before any click, because the call is made without checking it.
 */
package com.zalvafen.video.hsyl.view;

import com.zalvafen.video.hsyl.adapter.OnAnswerClickListener;
import com.zalvafen.video.hsyl.beans.AnswerBean.Answer;

class MusicVoteAnswerListener implements OnAnswerClickListener
{
    final MusicVoteView voteView;
    
    MusicVoteAnswerListener(final MusicVoteView voteView)
    {
        this.voteView = voteView;
    }
    
    @Override
    public void onAnswerClick(final Answer answer)
    {
        voteView.answerChoiceListener.onAnswerSelected(answer);
    }
}
