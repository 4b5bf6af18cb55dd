/*
 * Item click listener for a DebugInfoActivity list whose handler does nothing, so tapping a row
 * has no effect.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;

class DebugItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    DebugItemClickListener(DebugInfoActivity debuginfoactivity)
    {
        super();
        activity = debuginfoactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }

    final DebugInfoActivity activity;
}
