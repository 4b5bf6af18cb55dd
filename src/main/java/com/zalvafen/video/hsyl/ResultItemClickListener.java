package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.log.AppUtils;

class ResultItemClickListener implements OnItemClickListener{
	final SearchResultFragment_new fragment;
	ResultItemClickListener(SearchResultFragment_new fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tapped position up to videoList.size() maps to the videoList entry at position - 1.
		// Position zero is the header; any position after the last entry loads the next page.
		if(position<=fragment.videoList.size()){
			// Details open only for a product recorded as free, or when the user is logged in;
			// otherwise the tap does nothing.
			if (position>0 && (FreeProductIdDao.hasFreeProduct(fragment.context, fragment.videoList.get(position-1).getProductID())|| AppUtils.isLoggedIn(fragment.context))) {
				Intent intent = new Intent();
				intent.setClass(fragment.context,VideoDetailNewActivity.class);
				intent.putExtra("clickParam",String.valueOf(6));
				intent.putExtra("contentId", fragment.videoList.get(position-1).getContentId());
				intent.putExtra("productId", fragment.videoList.get(position-1).getProductID());
				fragment.context.startActivity(intent);
			}
		}else{
			// currentPage is the fragment's own. It is advanced before loadNextPage is called.
			fragment.currentPage+=1;
			fragment.loadNextPage();
		}
	}
}
