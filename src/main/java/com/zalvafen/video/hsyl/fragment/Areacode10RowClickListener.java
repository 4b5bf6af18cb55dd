/*
 * Handles a click on a row view in an Areacode10Fragment. It logs a tracking event with the area
 * name and the row's title, then passes the row's Bundle to the fragment's item listener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

class Areacode10RowClickListener implements View.OnClickListener {
  final Areacode10Fragment fragment;
  Areacode10RowClickListener(Areacode10Fragment areacode10fragment) {
	 super();  
     fragment = areacode10fragment;
  }
  public void onClick(View view) {
    Bundle bundle;
    // Each row view is expected to hold its Bundle in the view tag.
    bundle = (Bundle)view.getTag();
    com.zalvafen.video.hsyl.log.AppUtils.trackEvent(0x2739, fragment.areaName, bundle.getString("title"));
    fragment.itemClickListener.onDataReceived(bundle);
  }
}
