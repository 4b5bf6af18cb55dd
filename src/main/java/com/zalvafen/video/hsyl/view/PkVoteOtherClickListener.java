/*
 * Click handler for another control in a PK vote view that sends its Bundle to the recommend click
 * dispatcher.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

class PkVoteOtherClickListener implements View.OnClickListener{
	private final Bundle args;
	final PkVoteView pkVoteView;
	PkVoteOtherClickListener(PkVoteView v, Bundle b){
		this.pkVoteView=v;
		this.args=b;
	}
	@Override
	public void onClick(View v) {
		RecommendViewUtil.dealWithClickType(pkVoteView.context, args);
	}

}
