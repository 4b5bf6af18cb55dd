/*
 * Reads the Bundle tagged on a clicked item in an Areacode4Fragment. When the area data and its
 * label exist, it logs a tracking event with the label name and the item title. It then forwards
 * the Bundle.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class Areacode4ItemClickListener
  implements View.OnClickListener
{

  Areacode4ItemClickListener(Areacode4Fragment areacode4fragment)
  {
    super();
    fragment = areacode4fragment;
  }

  public void onClick(View view)
  {
     Bundle bundle = (Bundle)view.getTag();
    if (fragment.areaData != null && fragment.areaData.getLabel() != null)
    {	
      AppUtils.trackEvent(0x2714, fragment.areaData.getLabel().getName(), bundle.getString("title"));
    }
    fragment.itemClickListener.onDataReceived(bundle);
  }

  final Areacode4Fragment fragment;
}
