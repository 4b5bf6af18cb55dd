/*
 * Forwards a click on an answer view to the adapter's answer listener, passing the answer captured
 * when this listener was built; nothing happens while the adapter has no listener registered.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.beans.AnswerBean;

/**
 * 答案点击事件监听
 */
class AnswerClickListener implements View.OnClickListener {
    final VoteAnswerAdapter adapter;
    private AnswerBean.Answer answer;

    public AnswerClickListener(VoteAnswerAdapter adapter, AnswerBean.Answer answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        if(adapter.clickListener != null) {
            adapter.clickListener.onAnswerClick(answer);
        }
    }
}
