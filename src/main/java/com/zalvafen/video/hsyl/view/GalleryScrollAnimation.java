package com.zalvafen.video.hsyl.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Animation to move the gallery to the specified page. */
class GalleryScrollAnimation extends Animation
{
    /** Indicates that there is a gallery animation currently running. */
    private boolean running = false;

    /** The index of the current gallery page. */
    private int pageIndex = 0;

    /** The scroll position before the animation is run. */
    private int startScrollX = 0;

    /** The target scroll position. */
    private int targetScrollX = 0;

    /** The total distance between the start and the target scroll position. */
    private int scrollDelta = 0;

    /** The instance of the FlingGallery instance currently associated with
      * this gallery animation. */
    final FlingGallery gallery;
    
    /**
     * Creates a new gallery scroll animation instance.
     *
     * @param gallery the FlingGallery instance associated with this gallery animation.
     */
    public GalleryScrollAnimation(final FlingGallery gallery)
    {
        // The gallery is kept for the life of the animation; each page scroll and index lookup
        // goes through it.
        super();
        this.gallery = gallery;
    }

    /**
     * Updates the gallery animation to scroll to the specified subview.
     *
     * @param page The target page.
     */
    public void moveToPage(final int page)
    {
        // Only a page change runs the interrupt logic; a repeated call for the same page just
        // restarts from the current offset.
        if (pageIndex != page)
        {
            if (running)
            {
                // Direction 1 means the new page is the previous one of the old page, and -1
                // covers every other page.
                final int direction = (page == gallery.getPrevIndex(pageIndex)) ? 1 : -1;

                // A negative delta pairs with direction 1 and a positive one with -1. When the
                // running scroll already heads the same way, all three pages jump to the old
                // target so the new start offset is read from a finished position.
                if ((scrollDelta < 0 ? 1 : -1) == direction)
                {
                    gallery.pages[0].scrollContent(targetScrollX, 0, pageIndex);
                    gallery.pages[1].scrollContent(targetScrollX, 0, pageIndex);
                    gallery.pages[2].scrollContent(targetScrollX, 0, pageIndex);
                }
            }

            pageIndex = page;
        }

        // Starting from the page's real offset lets an interrupted animation or drag carry on
        // without a jump.
        startScrollX = gallery.pages[pageIndex].getScrollOffset();
        targetScrollX = gallery.computeScrollX(pageIndex, pageIndex);
        scrollDelta = targetScrollX - startScrollX;
        setDuration(gallery.duration);
        setInterpolator(gallery.interpolator);

        // This stays true until getTransformation sees the base animation finish.
        running = true;
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation#applyTransformation(float, android.view.animation.Transformation)
     */
    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation transformation)
    {
        // Overshooting interpolators can pass 1; clamping keeps scrollX from going past the
        // target.
        final float time = (interpolatedTime > 1.0f) ? 1.0f : interpolatedTime;

        // Example: start 0, delta -480, time 0.5 gives scrollX -240.
        final int scrollX = startScrollX + (int) (time * scrollDelta);

        for (int i = 0; i < 3; i++)
        {
            // While animating, the page on the side the content moves toward is skipped; with a
            // zero delta all three pages move.
            if ((scrollDelta > 0 && i != gallery.getNextIndex(pageIndex))
             || (scrollDelta < 0 && i != gallery.getPrevIndex(pageIndex)))
            {
                gallery.pages[i].scrollContent(scrollX, 0, pageIndex);
            }
        }
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation#getTransformation(long, android.view.animation.Transformation)
     */
    @Override
    public boolean getTransformation(final long currentTime, final Transformation outTransformation)
    {
        // On finish all three pages, including the one skipped above, snap to the exact target,
        // because the int cast can stop short.
        if (super.getTransformation(currentTime, outTransformation) == false)
        {
            gallery.pages[0].scrollContent(targetScrollX, 0, pageIndex);
            gallery.pages[1].scrollContent(targetScrollX, 0, pageIndex);
            gallery.pages[2].scrollContent(targetScrollX, 0, pageIndex);

            running = false;

            return false;
        }
        else if (gallery.isTouching || gallery.isScrolling)
        {
            // A touch or drag stops the animation here without the final snap, and running stays
            // true.
            return false;
        }

        return true;
    }
}
