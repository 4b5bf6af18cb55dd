/*
 * Handles gestures for a HorizontalListView. Down and fling go to the list view's own onDownEvent
 * and onFlingEvent, and their results are returned. Scroll distance accumulates into scrollOffset
 * and triggers a layout request. Long presses and confirmed single taps are hit-tested against the
 * visible children in screen coordinates. Child i is reported as adapter position leftViewIndex +
 * 1 + i.
 */
package com.zalvafen.video.hsyl.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final HorizontalListView listView;
    
    HorizontalListGestureListener(final HorizontalListView listView)
    {
        this.listView = listView;
    }

    /**
     * Builds the child's bounds from its on-screen location and size and tests the raw touch
     * point, so both sides use screen coordinates; e.g. a 50x80 child at (100,200) gives bounds
     * (100,200,150,280), which contain the point (120,250).
     */
    private boolean isTouchInside(final MotionEvent event, final View child)
    {
        final Rect bounds = new Rect();
        final int[] location = new int[2];

        child.getLocationOnScreen(location);

        final int left = location[0];
        final int right = left + child.getWidth();
        final int top = location[1];
        final int bottom = top + child.getHeight();
        
        bounds.set(left, top, right, bottom);

        return bounds.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean onDown(final MotionEvent e)
    {
        return listView.onDownEvent(e);
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY)
    {
        return listView.onFlingEvent(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(final MotionEvent e)
    {
        // Stops at the first child that contains the press.
        int childCount = listView.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            final View child = listView.getChildAt(i);
            
            if (isTouchInside(e, child))
            {
                if (listView.onItemLongClickListener != null)
                {
                    // Position and id both use leftViewIndex + 1 + i; e.g. leftViewIndex 4 and i 2
                    // report position 7 with getItemId(7).
                    listView.onItemLongClickListener.onItemLongClick(
                        listView,
                        child,
                        listView.leftViewIndex + 1 + i,
                        listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
                }
                
                // Only the first matching child is reported.
                break;
            }
        }
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY)
    {
        synchronized (listView)
        {
            // GestureDetector's distanceX is the previous x minus the current x, so dragging left
            // adds a positive amount; the fraction is truncated and the write is guarded by the
            // same lock the data observer uses.
            listView.scrollOffset += (int) distanceX;
        }
        
        // Asks for a layout pass after the offset changes.
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e)
    {
        // A confirmed tap is one that the detector did not treat as part of a double tap; for the
        // hit child the click listener runs first, then the selection listener, with the same
        // position and id.
        int childCount = listView.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            final View child = listView.getChildAt(i);
            
            if (isTouchInside(e, child))
            {
                if (listView.onItemClickListener != null)
                {
                    listView.onItemClickListener.onItemClick(
                        listView,
                        child,
                        listView.leftViewIndex + 1 + i,
                        listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                if (listView.onItemSelectedListener != null)
                {
                    listView.onItemSelectedListener.onItemSelected(
                        listView,
                        child,
                        listView.leftViewIndex + 1 + i,
                        listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                
                break;
            }
        }

        // The tap is reported as consumed even when no child was hit.
        return true;
    }
}
