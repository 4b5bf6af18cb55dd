/*
 * Reads the Bundle tagged on the clicked list item and logs a tracking event with the fragment's
 * area name and the item's title. It then passes the Bundle to the fragment's item listener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class Areacode41ListItemClickListener
  implements View.OnClickListener
{

  Areacode41ListItemClickListener(Areacode41Fragment areacode41fragment)
  {
    super();
    fragment = areacode41fragment;
  }

  public void onClick(View view)
  {
	Bundle bundle = (Bundle)view.getTag();
    AppUtils.trackEvent(0x2739, fragment.areaName, bundle.getString("title"));
    fragment.itemClickListener.onDataReceived(bundle);
  }

  final Areacode41Fragment fragment;
}
