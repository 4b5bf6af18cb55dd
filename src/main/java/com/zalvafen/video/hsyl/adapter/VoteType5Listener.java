/*
 * Sends both answer events of a type 5 vote view to the adapter's submitVote with the tab id and
 * stored position; a login and a non-null answer are needed.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.beans.AnswerBean.Answer;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.AnswerActionListener;

class VoteType5Listener implements AnswerActionListener {
    private final LiveInteractTab tab;
    private final int position;
    final AsyncAdapter adapter;

    VoteType5Listener(AsyncAdapter adapter, LiveInteractTab tab, int position) {
        this.adapter = adapter;
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onAnswerPicked(Answer answer) {
        if (AppUtils.checkLogin(this.adapter.context)) {
            if (answer != null) {
                // A picked answer passes 0 as the fourth argument.
                this.adapter.submitVote(this.tab.getId(), this.position, 5, 0,
                        answer);
            }
        }
    }

    @Override
    public void onAnswerRemoved(Answer answer) {
        if (AppUtils.checkLogin(this.adapter.context)) {
            if (answer != null) {
                // A removed answer passes 1 as the fourth argument; all other arguments match the
                // pick call.
                this.adapter.submitVote(this.tab.getId(), this.position, 5, 1,
                        answer);
            }
        }
    }
}
