/*
 * Tapping any guide page except the last moves the gallery to the next page, and a tap on the last
 * page does nothing. For example, with 4 pages a tap on position 2 selects 3, while a tap on
 * position 3 is ignored.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;

class GuidePageItemClickListener implements AdapterView.OnItemClickListener {

    final GuideActivity activity;

    GuidePageItemClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id) {
        if (position < activity.adapter.getCount() - 1) {
            activity.gallery.setSelection(position + 1);
        }

    }

}
