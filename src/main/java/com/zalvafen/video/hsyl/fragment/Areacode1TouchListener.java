/*
 * Touch listener for an Areacode1Fragment. Returning false leaves every touch unconsumed, so the
 * view handles it normally.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.MotionEvent;
import android.view.View;

class Areacode1TouchListener
  implements View.OnTouchListener
{

 
  Areacode1TouchListener(Areacode1Fragment areacode1fragment)
  {
    
    super();
    fragment = areacode1fragment;
    
   
  }

  public boolean onTouch(View view, MotionEvent motionevent)
  {
     
    return false;
  }
  final Areacode1Fragment fragment;
}
