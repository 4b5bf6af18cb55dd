/*
 * Toggles an overlay on a tapped vote item. A Boolean kept in the header image's tag records
 * whether the cover and the three text views are showing, and each click flips it.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

class NorVoteItemClickListener implements AdapterView.OnItemClickListener{

	final NorVoteView norVoteView;
	
	NorVoteItemClickListener(NorVoteView v){
		this.norVoteView=v;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		MyImageView faceImage = (MyImageView) view.findViewById(R.id.nor_vote_header_image);
		TextView votename =(TextView) view.findViewById(R.id.nor_vote_name_textview);
		TextView voteingress = (TextView) view.findViewById(R.id.nor_vote_resume_textview);
		TextView votywmore =(TextView) view.findViewById(R.id.nor_vote_details_textview);
		// A missing tag counts as false, so the first tap on a fresh item shows the overlay.
		Boolean isClicked = faceImage.getTag()==null?false:(Boolean)faceImage.getTag();
		// When the overlay is showing, the image is cleared to transparent and the name, resume
		// and details texts are hidden.
		if(isClicked){
			faceImage.setImageResource(android.R.color.transparent);
			votename.setVisibility(View.GONE);
			voteingress.setVisibility(View.GONE);
			votywmore.setVisibility(View.GONE);
			faceImage.setTag(!isClicked);
		}else{
			faceImage.setImageResource(R.drawable.vote_cover_layer_background);
			votename.setVisibility(View.VISIBLE);
			voteingress.setVisibility(View.VISIBLE);
			votywmore.setVisibility(View.VISIBLE);
			faceImage.setTag(!isClicked);
		}	
	}

}
