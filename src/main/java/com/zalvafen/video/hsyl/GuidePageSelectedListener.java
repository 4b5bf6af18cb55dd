/*
 * Sends a broadcast with action "first_login_action" when the last guide page becomes selected;
 * other pages and an empty selection are ignored.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GuidePageSelectedListener implements AdapterView.OnItemSelectedListener {

    final GuideActivity activity;

    GuidePageSelectedListener(GuideActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
        long id) {
        // getCount() - 1 is the last index, e.g. 3 for 4 pages; the broadcast is sent each time
        // that page is selected again, not just the first time.
        if (position == activity.adapter.getCount() - 1) {
            Intent intent = new Intent("first_login_action");
            activity.sendBroadcast(intent);
        }

    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
