/*
 * Reads the Bundle tagged on the clicked item. If the fragment's area data and its label exist, it
 * logs a tracking event with the label name and the item title. It then forwards the Bundle to the
 * fragment's item listener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class Areacode3ItemClickListener
  implements View.OnClickListener
{

  Areacode3ItemClickListener(Areacode3Fragment areacode3fragment)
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
