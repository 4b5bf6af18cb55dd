/*
 * Click handler for a vote's "more" control that sends its stored Bundle to the shared recommend
 * click dispatcher.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

class NorVoteMoreClickListener implements View.OnClickListener{
	private final Bundle args;
	final NorVoteView norVoteView;
	NorVoteMoreClickListener(NorVoteView v, Bundle b){
		this.norVoteView=v;
		this.args=b;
	}
	@Override
	public void onClick(View v) {
		RecommendViewUtil.dealWithClickType(norVoteView.context, args);
	}

}
