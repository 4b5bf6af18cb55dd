/*
 * Handles taps in SearchResultFragment's result list. A result row opens the video detail screen;
 * a row past the data asks the fragment for more results.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.zalvafen.video.hsyl.db.FreeProductIdDao;
import com.zalvafen.video.hsyl.log.AppUtils;

class SearchResultItemClickListener implements OnItemClickListener{
	final SearchResultFragment fragment;
	SearchResultItemClickListener(SearchResultFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tapped position, less any header rows, below videoList.size() maps to that videoList entry.
		// A header row does nothing; any other position calls onLoadMore.
		int index = position;
		// Header rows are subtracted only when the parent is a ListView; with one header, position
		// 3 becomes index 2 and reads videoList.get(2).
		if (parent instanceof ListView) {
			index -= ((ListView) parent).getHeaderViewsCount();
		}
		if (index < 0) {
			return;
		}
		// With 10 videos, index 10, such as a footer row, reaches onLoadMore.
		if(index<fragment.videoList.size()){
			// The detail screen opens only if the product is in the free-product store or the user
			// is logged in; otherwise the tap does nothing.
			if (FreeProductIdDao.hasFreeProduct(fragment.context, fragment.videoList.get(index).getProductID())|| AppUtils.isLoggedIn(fragment.context)) {
				Intent intent = new Intent();
				intent.setClass(fragment.context,VideoDetailNewActivity.class);
				// contentId and productId come from the same entry, and clickParam is passed as
				// the string "6".
				intent.putExtra("clickParam",String.valueOf(6));
				intent.putExtra("contentId", fragment.videoList.get(index).getContentId());
				intent.putExtra("productId", fragment.videoList.get(index).getProductID());
				fragment.context.startActivity(intent);
			}
		}else{
			fragment.onLoadMore();
		}
	}
}
