/*
 * Handles a click on an item view in an Areacode10Fragment. It records a tracking event with the
 * fragment's area name and the item's title, then forwards the view's Bundle to the fragment's
 * item listener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

class Areacode10ItemClickListener implements View.OnClickListener {
   final Areacode10Fragment fragment;

   Areacode10ItemClickListener(Areacode10Fragment areacode10fragment) {
	super();   
	fragment = areacode10fragment;
   }
   public void onClick(View view) {
	   
	// The clicked view must carry a Bundle as its tag, or this cast fails.
	Bundle bundle = (Bundle)view.getTag();
    com.zalvafen.video.hsyl.log.AppUtils.trackEvent(0x2739, fragment.areaName, bundle.getString("title"));
	fragment.itemClickListener.onDataReceived(bundle);
   }

}
