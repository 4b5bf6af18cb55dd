/*
 * Listens to an animation and, when it ends, passes the list captured at construction to
 * galleryView.updateItems. Start and repeat do nothing.
 */
package com.zalvafen.video.hsyl.view;

import android.view.animation.Animation;

import java.util.List;

class FlingViewAnimationListener implements Animation.AnimationListener{
    /**
     * Held unchanged from construction until the animation ends.
     */
    private final List items;

    final FlingGalleryView galleryView;
    
    FlingViewAnimationListener(final FlingGalleryView galleryView, final List items){
        this.galleryView = galleryView;
        this.items = items;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        galleryView.updateItems(items);
    }
    
    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
    
    @Override
    public void onAnimationStart(Animation animation)
    {
    }
    
}
