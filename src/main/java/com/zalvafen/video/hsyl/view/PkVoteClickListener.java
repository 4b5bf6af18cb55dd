/*
 * Click handler for a PK vote view that sends its stored Bundle to the shared recommend click
 * dispatcher.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

class PkVoteClickListener implements View.OnClickListener{
	private final Bundle args;
	final PkVoteView pkVoteView;
	PkVoteClickListener(PkVoteView v, Bundle b){
		this.pkVoteView=v;
		this.args=b;
	}
	@Override
	public void onClick(View v) {
		RecommendViewUtil.dealWithClickType(pkVoteView.context, args);
	}

}
