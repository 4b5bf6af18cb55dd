/*
 * Callback that receives the answer whose view was clicked.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.beans.AnswerBean;

/**
 * 答案点击事件监听
 */

public interface OnAnswerClickListener {
    void onAnswerClick(AnswerBean.Answer answer);
}
