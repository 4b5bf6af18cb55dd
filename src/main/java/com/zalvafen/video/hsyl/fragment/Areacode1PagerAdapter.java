/*
 * Drives a looping ViewPager over the Areacode1Fragment's fixed set of page views, mapping every
 * position to a view by index modulo the view count. The views are moved into and out of the
 * fragment's viewContainer rather than the container passed in by the pager.
 */
package com.zalvafen.video.hsyl.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.MyImageView;

class Areacode1PagerAdapter extends PagerAdapter
{

  Areacode1PagerAdapter(Areacode1Fragment areacode1fragment)
  {
    super();
    fragment = areacode1fragment;
  }

  public int getCount()
  {
    // A single view gives a single page. Any other count reports Integer.MAX_VALUE pages so that
    // swiping appears endless.
    if (fragment.pageViews.size() == 1)
    {
      return fragment.pageViews.size();
    } else
    {
      return 0x7fffffff;
    }
  }

  public boolean isViewFromObject(View view, Object obj)
  {
    return view == obj;
  }

  public void destroyItem(ViewGroup viewgroup, int i, Object obj)
  {
    // Position 0 becomes the view count, which still maps to index 0 under the modulo.
    if (i == 0)
    {
      i = fragment.pageViews.size();
    }
    fragment.viewContainer.removeView((View)fragment.pageViews.get(i % fragment.pageViews.size()));
    // If removal left the shared view without a parent, its image is refreshed and the view is
    // added back, so it stays in viewContainer.
    if (fragment.pageViews.get(i % fragment.pageViews.size()).getParent() == null)
    {
      ((MyImageView)fragment.pageViews.get(i % fragment.pageViews.size()).findViewById(R.id.fragment_kv_image)).refresh();
      fragment.viewContainer.addView((View)fragment.pageViews.get(i % fragment.pageViews.size()));
    }
  }

  public Object instantiateItem(ViewGroup viewgroup, int i)
  {
    if (i == 0)
    {
      i = fragment.pageViews.size();
    }
    // The view is detached before it is added again, because adding a view that already has a
    // parent throws.
    if (fragment.viewContainer.getChildCount() <= fragment.pageViews.size())
    {
      if (fragment.viewContainer.getChildCount() != 0)
      {
        fragment.viewContainer.removeView((View)fragment.pageViews.get(i % fragment.pageViews.size()));
      }
      ((MyImageView)fragment.pageViews.get(i % fragment.pageViews.size()).findViewById(R.id.fragment_kv_image)).refresh();
      fragment.viewContainer.addView((View)fragment.pageViews.get(i % fragment.pageViews.size()));
    }
    return fragment.pageViews.get(i % fragment.pageViews.size());
  }

  final Areacode1Fragment fragment;
}
