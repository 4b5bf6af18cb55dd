/*
 * Writes a checkbox's state into the "isSelected" entry of one friend's ContentValues, which
 * getSelectedPhones later reads.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.ContentValues;
import android.widget.CompoundButton;

class InviteCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final InviteFriendsAdapter adapter;
    private final ContentValues values;

    InviteCheckedChangeListener(InviteFriendsAdapter friendsAdapter, ContentValues values) {
        adapter = friendsAdapter;
        this.values = values;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        values.remove("isSelected");
        values.put("isSelected", isChecked);
    }
}
