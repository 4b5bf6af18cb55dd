/*
 * Records the position of the selected item in a ComplexListActivity list in its footPosition
 * field; when the selection is cleared, the last recorded position is kept.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;

class ComplexListItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    ComplexListItemSelectedListener(ComplexListActivity complexlistactivity)
    {
        super();
        activity = complexlistactivity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
    	activity.footPosition = i;
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }

    final ComplexListActivity activity;
}
