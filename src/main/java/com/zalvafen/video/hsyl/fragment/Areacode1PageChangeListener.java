/*
 * Keeps the Areacode1Fragment's title text and indicator dots in step with the pager's selected
 * page. While a page is scrolling, it also calls the fragment's scroll callback if one is set.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.R;

class Areacode1PageChangeListener
  implements android.support.v4.view.ViewPager.OnPageChangeListener
{

  Areacode1PageChangeListener(Areacode1Fragment areacode1fragment)
  {
    super();
	fragment = areacode1fragment;
  }

 
  public void onPageScrollStateChanged(int i)
  {	 
  }

  public void onPageScrolled(int i, float f, int j)
  {
    	
    if (fragment.scrollCallback != null)
    {
      fragment.scrollCallback.onFinish();
    }
  }

  public void onPageSelected(int i)
  {
    	
     fragment.currentPage = i;
    // Page positions are reduced modulo the number of page views. For example, with 3 views,
    // position 7 shows data item 1 and lights dot 1.
    fragment.titleView.setText(fragment.recommendResponse.getData().get(i % fragment.pageViews.size()).getTitle());
    fragment.dotViews.get(i % fragment.pageViews.size()).setBackgroundResource(R.drawable.icon_yuan_selected);
    fragment.dotViews.get(fragment.lastPosition % fragment.pageViews.size()).setBackgroundResource(R.drawable.icon_yuan);
    // The stored position lets the next selection turn this dot back to unselected.
    fragment.lastPosition = i;
  }
  
  final Areacode1Fragment fragment;
}
