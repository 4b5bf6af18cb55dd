/*
 * A click on the attached view selects tab index 1 in the Areacode2Fragment.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class Areacode2SecondTabClickListener
  implements View.OnClickListener
{

  Areacode2SecondTabClickListener(Areacode2Fragment areacode2fragment)
  {
    super();
    fragment = areacode2fragment;
    
  }

  public void onClick(View view)
  {
    fragment.selectTab(1);
  }
final Areacode2Fragment fragment; 
}
