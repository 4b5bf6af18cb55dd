/*
 * Handles a tab click in Areacode10Fragment: it reads the tab's Bundle from the view tag, records
 * a tracking event with code 10041, the area name and the tab title, then hands the Bundle to the
 * fragment's bundleListener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * area code 中标签事件
 * 
 *
 */
class AreaCodeTabClickListener implements View.OnClickListener {

	AreaCodeTabClickListener(Areacode10Fragment fragment) {
		this.fragment = fragment;
		
	}

	final Areacode10Fragment fragment;

	

	@Override
	public void onClick(View v) {
		
			// The tag must be a Bundle for this cast and the title lookup to work.
			Bundle clickextras = ((Bundle) v.getTag());
			AppUtils.trackEvent(10041, fragment.areaName,clickextras.getString("title"));
            fragment.bundleListener.onDataReceived(clickextras);
			
		

	}
	
}
