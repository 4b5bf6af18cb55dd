/*
 * Relays ViewPager events to an ImageGallery. Every scroll callback calls the scroll listener's
 * onStart, so it fires many times during one swipe. Each newly selected position is mapped into
 * the item range and passed to selectPage.
 */
package com.zalvafen.video.hsyl.view;

import android.support.v4.view.ViewPager;

import com.zalvafen.video.hsyl.log.Logger;

class ImageGalleryPageListener implements ViewPager.OnPageChangeListener
{
    final ImageGallery gallery;
    
    ImageGalleryPageListener(final ImageGallery gallery)
    {
        this.gallery = gallery;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if (gallery.scrollListener != null)
        {
            gallery.scrollListener.onStart();
        }
    }

    @Override
    public void onPageSelected(int position)
    {
    	Logger.info(ImageGallery.TAG, "onPageSelected arg0 = " + position);
        // Reduces the pager position modulo the item count; e.g. 5 items and position 12 select
        // item 2. The items list must not be empty here, or the modulo throws ArithmeticException.
        gallery.selectPage(position % gallery.items.size());
    }
}
