/*
 * Gson type token for BaseEntity<List<AnswerBean>>, so vote info JSON parses with its nested
 * generic type intact, with the owning task kept.
 */
package com.zalvafen.video.hsyl.adapter;

import com.google.gson.reflect.TypeToken;
import com.zalvafen.video.hsyl.beans.AnswerBean;
import com.zalvafen.video.hsyl.beans.BaseEntity;

import java.util.List;

class AnswerListTypeToken extends TypeToken<BaseEntity<List<AnswerBean>>> {
    final VoteTask owner;

    AnswerListTypeToken(VoteTask voteTask) {
        super();
        this.owner = voteTask;
    }
}
