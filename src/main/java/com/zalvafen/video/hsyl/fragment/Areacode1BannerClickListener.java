/*
 * On every click, forwards a Bundle captured at construction to the Areacode1Fragment's item
 * listener. It ignores the clicked view and logs no event.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

class Areacode1BannerClickListener
  implements View.OnClickListener
{

  Areacode1BannerClickListener(Areacode1Fragment areacode1fragment, Bundle bundle)
  {
    super();
    this.fragment = areacode1fragment;
    this.bundle = bundle;
  }

public void onClick(View view)
  {
    fragment.itemClickListener.onDataReceived(bundle);
  }

  private final Bundle bundle;
  final Areacode1Fragment fragment;
}
