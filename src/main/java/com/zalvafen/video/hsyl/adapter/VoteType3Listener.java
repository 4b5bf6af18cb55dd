/*
 * Links answer selection in a type 3 vote view to the adapter: with a logged-in user and a
 * non-null answer, it calls submitVote with the tab's id, the stored position, type 3 and choice
 * 0.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.beans.AnswerBean.Answer;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.AnswerSelectListener;

class VoteType3Listener implements AnswerSelectListener {
    private final LiveInteractTab tab;
    private final int position;
    final AsyncAdapter adapter;

    VoteType3Listener(AsyncAdapter adapter, LiveInteractTab tab, int position) {
        this.adapter = adapter;
        this.tab = tab;
        this.position = position;
    }

    @Override
    public void onAnswerSelected(Answer answer) {
        if (AppUtils.checkLogin(this.adapter.context)) {
            if (answer != null) {
                this.adapter.submitVote(this.tab.getId(), this.position, 3, 0,
                        answer);
            }
        }
    }
}
