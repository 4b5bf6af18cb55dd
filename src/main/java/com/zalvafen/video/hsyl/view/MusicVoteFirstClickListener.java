/*
 * On click, passes the Bundle captured at construction, together with the vote view's context, to
 * RecommendViewUtil.dealWithClickType. The clicked view itself is not used.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

class MusicVoteFirstClickListener implements View.OnClickListener
{
    final MusicVoteView voteView;
    private final Bundle args;

    MusicVoteFirstClickListener(final MusicVoteView voteView, final Bundle args)
    {
        this.voteView = voteView;
        this.args = args;
    }

    @Override
    public void onClick(final View v)
    {
        RecommendViewUtil.dealWithClickType(voteView.context, this.args);
    }
}
