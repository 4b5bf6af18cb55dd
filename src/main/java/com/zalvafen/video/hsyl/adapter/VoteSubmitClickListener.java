/*
 * When the submit image is clicked, passes the answer captured for its row to the adapter's
 * vote-submit listener; if no listener is set, it does nothing.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.beans.AnswerBean;

/**
 * 投票提交点击事件监听
 */

class VoteSubmitClickListener implements View.OnClickListener {
    final VoteAnswerAdapter2 adapter;
    private AnswerBean.Answer answer;

    public VoteSubmitClickListener(VoteAnswerAdapter2 adapter, AnswerBean.Answer answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    
    @Override
    public void onClick(View v) {
        if(adapter.listener != null) {
            adapter.listener.onVoteSubmit(answer);
        }
    }
}
