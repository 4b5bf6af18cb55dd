/*
 * Opens the first entry of a list captured at construction. If the list and that entry are
 * non-null, it logs a tracking event with the entry's title. It then converts the entry to a
 * Bundle and forwards it to the Areacode41Fragment's item listener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

class Areacode41FirstItemClickListener
  implements View.OnClickListener
{

  Areacode41FirstItemClickListener(Areacode41Fragment areacode41fragment, List list)
  {
	 
    super();
    fragment = areacode41fragment;
    this.list = list;
  }

  public void onClick(View view)
  {
    
	
    if (list != null && list.get(0) != null)
    {	
      AppUtils.trackEvent(0x2739, fragment.areaName, ((RecommendData)list.get(0)).getTitle());
    }
    fragment.itemClickListener.onDataReceived(AppUtils.toBundle((RecommendData)list.get(0)));
  }

  private final List list;
  final Areacode41Fragment fragment;
}
