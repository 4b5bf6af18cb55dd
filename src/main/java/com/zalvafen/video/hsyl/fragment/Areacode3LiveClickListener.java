/*
 * Reads the Bundle tagged on a clicked live entry. When area data and its label are present, it
 * logs an event with the label name and the "liveName" value rather than a title. It then forwards
 * the Bundle.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class Areacode3LiveClickListener
  implements View.OnClickListener
{
  final Areacode3Fragment fragment;
  
  Areacode3LiveClickListener(Areacode3Fragment areacode3fragment) {
	 super();  
     fragment = areacode3fragment;
  }
  public void onClick(View view) {
	 Bundle bundle = (Bundle)view.getTag();
	 if (fragment.areaData != null && fragment.areaData.getLabel() != null)
		  AppUtils.trackEvent(0x2713, fragment.areaData.getLabel().getName(), bundle.getString("liveName"));
	  fragment.itemClickListener.onDataReceived(bundle);
  }

}
