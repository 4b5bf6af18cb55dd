/*
 * Callback that receives the answer the user picked.
 */
package com.zalvafen.video.hsyl.view;

import com.zalvafen.video.hsyl.beans.AnswerBean.Answer;

public interface AnswerChoiceListener
{
    public void onAnswerSelected(Answer answer);
}
