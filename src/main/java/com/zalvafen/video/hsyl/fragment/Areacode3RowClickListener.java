/*
 * Reads the Bundle tagged on the clicked row. It logs a tracking event with the area label name
 * and row title, but only if the area data and its label are non-null. The Bundle is then
 * forwarded.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class Areacode3RowClickListener
  implements View.OnClickListener
{

  Areacode3RowClickListener(Areacode3Fragment areacode3fragment)
  {
    fragment = areacode3fragment;
  }

  public void onClick(View view)
  {
	Bundle bundle = (Bundle)view.getTag();
    if (fragment.areaData != null && fragment.areaData.getLabel() != null)
    {
      AppUtils.trackEvent(0x2713, fragment.areaData.getLabel().getName(), bundle.getString("title"));
    }
    fragment.itemClickListener.onDataReceived(bundle);
  }

  final Areacode3Fragment fragment;
}
