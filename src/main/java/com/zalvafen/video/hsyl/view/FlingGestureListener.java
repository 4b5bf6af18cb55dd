/*
 * Turns gesture-detector callbacks into changes on a shared FlingGallery. Touch, scroll and
 * long-press events write the gallery's isTouching, isScrolling, scrollMode, scrollStartTime and
 * startScroll fields directly, so those fields carry the drag state between calls. A move drags
 * all three gallery pages by the same offset, limited both by time elapsed and by one page's
 * scroll range. A long, fast horizontal fling calls showPrevious or showNext instead.
 */
package com.zalvafen.video.hsyl.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalvafen.video.hsyl.log.Logger;

/** Custom gesture listener which notifies the gallery of any gesture events
  * against it. */
class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
    /** The instance of the FlingGallery instance associated with this gesture
      * listener. */
    final FlingGallery gallery;

    /**
     * Creates a new gesture listener instance.
     *
     * @param gallery the FlingGallery instance associated with this gesture listener.
     */
    FlingGestureListener(final FlingGallery gallery)
    {
        super();
        this.gallery = gallery;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onDown(android.view.MotionEvent)
     */
    @Override
    public boolean onDown(final MotionEvent e)
    {
        // A new touch marks the gallery as touched and resets its scroll mode, before any scroll
        // or fling event arrives.
        gallery.isTouching = true;
        gallery.scrollMode = 0;
        return true;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent, android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onFling(final MotionEvent e1,
                           final MotionEvent e2,
                           float velocityX,
                           float velocityY)
    {
    	// Logs the two action codes and both velocities of each fling.
    	Logger.debug("FlingGallery","FlingGallery: onFling: e1 = "+e1.getAction()+"; e2 = "+e2.getAction()+"; velocityX = "+velocityX+"; velocityY = "+velocityY);
        float distanceMoveInVertical = 350.0f;
        // If the finger drifted more than 350 px vertically, the fling is ignored, so a mostly
        // vertical swipe never changes page; e.g. from y=100 to y=500 is a drift of 400, which
        // returns false.
        if(Math.abs(e1.getY() - e2.getY()) > distanceMoveInVertical){
            return false;
        }
        float distanceMove = 120;
        float velocityXStart = 400.0f;
        // Finger moved right by more than 120 px at over 400 px/s goes back one page; e.g. x 300
        // to 500 at 800 px/s calls showPrevious.
        if (e2.getX() - e1.getX() > distanceMove && Math.abs(velocityX) > velocityXStart){
            gallery.showPrevious();
        }
        // The mirrored case: finger moved left far and fast enough advances a page; only one of
        // the two differences can be positive, so at most one branch runs.
        if (e1.getX() - e2.getX() > distanceMove && Math.abs(velocityX) > velocityXStart){
            gallery.showNext();
        }
        // Returns false even after a page change.
        return false;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onLongPress(android.view.MotionEvent)
     */
    @Override
    public void onLongPress(final MotionEvent e)
    {
        // A long press only resets the scroll mode; isTouching is left as onDown set it.
        gallery.scrollMode = 0;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onScroll(final MotionEvent e1,
                            final MotionEvent e2,
                            final float distanceX,
                            final float distanceY)
    {
        // Only events whose latest action is a move drive the drag.
        if (e2.getAction() == MotionEvent.ACTION_MOVE)
        {
            // The first move of a drag records the start time and the current page's offset, so
            // later moves measure delta from the drag's start rather than from the previous event.
            if (gallery.isScrolling == false)
            {
                gallery.isTouching = true;
                gallery.isScrolling = true;
                gallery.scrollMode = 0;
                gallery.scrollStartTime = System.currentTimeMillis();
                gallery.startScroll = gallery.pages[gallery.currentPage].getScrollOffset();
            }

            int curPageScrollX;
            // Seconds since the drag began.
            float elapsed = (System.currentTimeMillis() - gallery.scrollStartTime) / 1000.0f;
            // The allowed scroll distance grows with the time elapsed since the scroll started
            float maxPageDelta = gallery.maxScroll / (gallery.duration / 1000.0f) * elapsed;
            // Positive when the finger moved left (e1 to the right of e2), which raises the scroll
            // offset.
            float delta = e1.getX() - e2.getX();
            
            // Clamps delta to [-maxPageDelta, maxPageDelta]; e.g. maxScroll 480 and duration 250
            // ms allow 1920 px/s, so after 0.1 s a 300 px drag is cut to 192.
            delta = (delta < maxPageDelta * -1.0f) ? maxPageDelta * -1.0f : delta;
            delta = (delta > maxPageDelta) ? maxPageDelta : delta;

            // The clamped delta is added to the starting offset, then kept within ±maxScroll; e.g.
            // startScroll 400 plus delta 192 gives 592, which becomes 480.
            curPageScrollX = Math.round(delta + gallery.startScroll);
            curPageScrollX = (curPageScrollX >= gallery.maxScroll) ? gallery.maxScroll : curPageScrollX;
            curPageScrollX = (curPageScrollX <= gallery.maxScroll * -1) ? gallery.maxScroll * -1 : curPageScrollX;

            // All three pages get the same offset and current page, so they move as one; each
            // page's scrollContent adds its own base offset from computeScrollX.
            gallery.pages[0].scrollContent(curPageScrollX, 0, gallery.currentPage);
            gallery.pages[1].scrollContent(curPageScrollX, 0, gallery.currentPage);
            gallery.pages[2].scrollContent(curPageScrollX, 0, gallery.currentPage);
        }

        return false;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onShowPress(android.view.MotionEvent)
     */
    @Override
    public void onShowPress(final MotionEvent e)
    {
        // A show-press needs no response.
        return;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onSingleTapUp(android.view.MotionEvent)
     */
    @Override
    public boolean onSingleTapUp(final MotionEvent e)
    {
        // Single taps are reported as not consumed.
        return false;
    }
}
