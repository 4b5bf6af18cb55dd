/*
 * Follows a panel's slide animation. It marks the panel ANIMATING when the animation starts. When
 * it ends, it marks the panel READY, hides the content if hideContent is set, and calls onSettled,
 * the same steps PanelSettleRunnable takes when no animation is needed.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;
import android.view.animation.Animation;

class PanelAnimationListener implements Animation.AnimationListener
{
    final MyPanel panel;
    
    PanelAnimationListener(final MyPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        panel.state = PanelState.READY;

        if (panel.hideContent == true)
        {
            panel.content.setVisibility(View.GONE);
        }

        panel.onSettled();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // While in this state, PanelTouchListener ignores touches.
        panel.state = PanelState.ANIMATING;
    }
}
