/*
 * On click, raises the panel to the front if bringToFrontOnTouch is set. If shouldSettle agrees,
 * it then posts settleRunnable, which runs later on the panel's message queue rather than inside
 * the click.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class PanelClickListener implements View.OnClickListener
{
    final MyPanel panel;
    
    PanelClickListener(final MyPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(final View view)
    {
        if (panel.bringToFrontOnTouch == true)
        {
            panel.bringToFront();
        }

        if (panel.shouldSettle() == true)
        {
            panel.post(panel.settleRunnable);
        }
    }
}
