/*
 * Reads the Bundle tagged on a clicked item in an Areacode5Fragment. When the area data and its
 * label exist, it logs a tracking event with the label name and the item title. It then forwards
 * the Bundle.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class Areacode5ItemClickListener
  implements View.OnClickListener
{

 
 Areacode5ItemClickListener(Areacode5Fragment areacode5fragment)
  {
     
    super();
    fragment = areacode5fragment;
    
  }

  public void onClick(View view)
  {
     Bundle bundle = (Bundle)view.getTag();
    if (fragment.areaData != null && fragment.areaData.getLabel() != null)
    {	
      AppUtils.trackEvent(0x2715, fragment.areaData.getLabel().getName(), bundle.getString("title"));
    }
    fragment.itemClickListener.onDataReceived(bundle);
  }

  final Areacode5Fragment fragment;
}
