/*
 * Feeds touches on a panel to its gesture detector, ignoring them while an animation runs. A down
 * records the touch point and may raise the panel to the front. An up that the detector did not
 * consume posts settleRunnable so the panel slides to its final place. The listener always returns
 * false.
 */
package com.zalvafen.video.hsyl.view;

import android.view.MotionEvent;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener
{
    /**
     * Touch point of the last down event, used to measure the move at the up.
     */
    float downX;
    float downY;

    final MyPanel panel;

    PanelTouchListener(final MyPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event)
    {
        // 如果面板没有被锁，直接计算移动的距离
        if (panel.state == PanelState.ANIMATING)
        {
            return false;
        }

        final int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN)
        {
            if (panel.bringToFrontOnTouch == true)
            {
                panel.bringToFront();
            }

            downX = event.getX();
            downY = event.getY();
        }

        boolean handler = panel.gestureDetector.onTouchEvent(event);

        if (handler == false && action == MotionEvent.ACTION_UP)
        {
            // The move is measured as horizontal plus vertical distance from the down point.
            final int moveDistance = (int) (Math.abs(downX - event.getX()) + Math.abs(downY - event.getY()));

            // A move exactly equal to the panel width or height marks ABOUT_TO_ANIMATE; e.g. width
            // 300 with a 300 px horizontal move and no vertical move.
            if (moveDistance == panel.widthSize || moveDistance == panel.heightSize)
            {
                panel.state = PanelState.ABOUT_TO_ANIMATE;
            }

            // 抬起时，让面板滑动到最终位置
            panel.post(panel.settleRunnable);
        }

        // Returns false so the touch is never reported as consumed.
        return false;
    }
}
