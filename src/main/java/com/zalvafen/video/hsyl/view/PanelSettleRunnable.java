/*
 * Computes and starts the slide that brings a panel to its shown or hidden resting place. It first
 * decides hideContent: from the fling direction when FLYING, or by flipping to the nearer end when
 * TRACKING. It then derives start and end offsets along the panel's axis from side and size, and
 * picks a duration. Finally it clears the drag offsets and either settles at once when the
 * duration is 0, or starts a TranslateAnimation whose listener completes the settle.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class PanelSettleRunnable implements Runnable
{
    final MyPanel panel;
    
    PanelSettleRunnable(final MyPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        // While flying, hide when (side 0 or 2) XOR velocity > 0; e.g. side 0 with velocity -500
        // gives true ^ false, so hide; side 1 with velocity 500 gives false ^ true, also hide. In
        // other states the current choice is kept.
        panel.hideContent = (this.panel.state == PanelState.FLYING)
                ? (panel.side == 0 || panel.side == 2) ^ panel.velocity > 0
                : panel.hideContent;

        int fromHorizontal = 0;
        int toHorizontal = 0;
        int fromVertical = 0;
        int toVertical = 0;
        int duration = 0;

        // orientation 1 is the vertical panel
        if (panel.orientation == 1)
        {
            fromHorizontal = 0;
            toHorizontal = 0;
            // Vertical panels start with both ends at the panel height.
            fromVertical = toVertical = panel.heightSize;

            // Showing slides from off-panel (height, or -height for side 0) to 0, and hiding
            // slides from 0 to that off-panel value; e.g. height 300, side 0, showing goes from
            // -300 to 0.
            if (panel.hideContent == false)
            {
                if (panel.side == 0)
                {
                    fromVertical = toVertical * -1;
                }

                toVertical = 0;
            }
            else
            {
                if (panel.side == 0)
                {
                    toVertical = toVertical * -1;
                }

                fromVertical = 0;
            }

            // After a drag, if the finger stopped nearer the start than the end, the choice flips
            // and the panel returns to the start; e.g. showing from -300 to 0 with offsetY -200:
            // distance 100 is less than 200, so it hides toward -300 starting from -200.
            if (panel.state == PanelState.TRACKING)
            {
                if (Math.abs(panel.offsetY - fromVertical) < Math.abs(panel.offsetY - toVertical))
                {
                    panel.hideContent = (panel.hideContent == true) ? false : true;
                    toVertical = fromVertical;
                }

                fromVertical = (int) panel.offsetY;
            }
            else if (panel.state == PanelState.FLYING)
            {
                // A fling keeps its target but starts from where the panel currently is.
                fromVertical = (int) panel.offsetY;
            }

            if (panel.state == PanelState.FLYING && panel.linearFling == true)
            {
                // Linear flings last distance / velocity seconds, in ms, with a floor of 20; e.g.
                // 200 px at 1000 px/s gives 200 ms.
                duration = (int) (Math.abs((toVertical - fromVertical) / panel.velocity) * 1000);
                duration = Math.max(duration, 20);
            }
            else
            {
                // Otherwise the duration is the full animationDuration scaled by the share of the
                // height to travel; e.g. 400 ms with 150 of 300 px gives 200 ms.
                duration = panel.animationDuration * Math.abs(toVertical - fromVertical) / panel.heightSize;
            }
        }
        else
        {
            // Horizontal panels repeat the same steps with widthSize, side 2 being the side that
            // uses negative offsets.
            fromHorizontal = toHorizontal = panel.widthSize;
            fromVertical = 0;
            toVertical = 0;

            if (panel.hideContent == false)
            {
                if (panel.side == 2)
                {
                    fromHorizontal = toHorizontal * -1;
                }

                toHorizontal = 0;
            }
            else
            {
                if (panel.side == 2)
                {
                    toHorizontal = toHorizontal * -1;
                }

                fromHorizontal = 0;
            }

            if (panel.state == PanelState.TRACKING)
            {
                // The same nearest-end rule as the vertical case, applied to offsetX.
                if (Math.abs(panel.offsetX - fromHorizontal) < Math.abs(panel.offsetX - toHorizontal))
                {
                    panel.hideContent = (panel.hideContent == true) ? false : true;
                    toHorizontal = fromHorizontal;
                }

                fromHorizontal = (int) panel.offsetX;
            }
            else if (panel.state == PanelState.FLYING)
            {
                fromHorizontal = (int) panel.offsetX;
            }

            if (panel.state == PanelState.FLYING && panel.linearFling == true)
            {
                // Same linear-fling timing as the vertical case, with a 20 ms floor.
                duration = (int) (Math.abs((toHorizontal - fromHorizontal) / panel.velocity) * 1000);
                duration = Math.max(duration, 20);
            }
            else
            {
                duration = panel.animationDuration * Math.abs(toHorizontal - fromHorizontal) / panel.widthSize;
            }
        }

        // The drag offsets are cleared because the animation's start value now carries the
        // position.
        panel.offsetY = panel.offsetX = 0;

        // No distance to travel means no animation, so the end-of-animation steps run here
        // directly.
        if (duration == 0)
        {
            panel.state = PanelState.READY;

            if (panel.hideContent == true)
            {
                panel.content.setVisibility(View.GONE);
            }

            panel.onSettled();
        }
        else
        {
            final TranslateAnimation slideAnimation = new TranslateAnimation(fromHorizontal, toHorizontal, fromVertical, toVertical);

            slideAnimation.setDuration(duration);
            // The shared listener moves the state to ANIMATING and then READY, and calls onSettled
            // at the end.
            slideAnimation.setAnimationListener(panel.animationListener);

            // A linear fling uses a constant-speed interpolator to match its velocity-based
            // duration; otherwise the panel's interpolator is used if set, else the Animation
            // default.
            if (panel.state == PanelState.FLYING && panel.linearFling == true)
            {
                slideAnimation.setInterpolator(new LinearInterpolator());
            }
            else if (panel.interpolator != null)
            {
                slideAnimation.setInterpolator(panel.interpolator);
            }

            panel.startAnimation(slideAnimation);
        }
    }
}
