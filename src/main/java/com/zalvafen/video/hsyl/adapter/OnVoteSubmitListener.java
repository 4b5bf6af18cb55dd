/*
 * Callback that receives the answer a vote is submitted for.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.beans.AnswerBean;

/**
 * 投票提交事件
 */

public interface OnVoteSubmitListener {
    void onVoteSubmit(AnswerBean.Answer answer);
}
