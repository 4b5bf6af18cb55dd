/*
 * Click listener for a DebugInfoActivity that only changes the visibility of its sending panel,
 * leaving the panel's inputs and the log list as they are.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class DebugHideClickListener
    implements android.view.View.OnClickListener
{

    DebugHideClickListener(DebugInfoActivity debuginfoactivity)
    {
        super();
        activity = debuginfoactivity;
    }

    /**
     * Hides the panel but keeps its layout space.
     */
    public void onClick(View view)
    {
        activity.sendingPanel.setVisibility(View.INVISIBLE);
    }

    final DebugInfoActivity activity;
}
