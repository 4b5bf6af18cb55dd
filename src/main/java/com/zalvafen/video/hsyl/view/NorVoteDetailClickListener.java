/*
 * Click handler for a vote's detail control that sends its stored Bundle to the shared recommend
 * click dispatcher.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

class NorVoteDetailClickListener implements View.OnClickListener{
	private final Bundle args;
	final NorVoteView norVoteView;
	NorVoteDetailClickListener(NorVoteView v, Bundle b){
		this.norVoteView=v;
		this.args=b;
	}
	@Override
	public void onClick(View v) {
		// The NorVoteView's context and the Bundle fixed at construction are used, so every click
		// sends the same arguments.
		RecommendViewUtil.dealWithClickType(norVoteView.context, args);
	}

}
