/*
 * Caches an invite row's header, name, sent label and checkbox views so recycled rows skip
 * findViewById.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class InviteViewHolder {
    TextView prefixView;
    TextView nameView;
    TextView sendedView;
    CheckBox checkBox;

    InviteViewHolder(InviteFriendsAdapter friendsAdapter) {
        adapter = friendsAdapter;
    }

    final InviteFriendsAdapter adapter;
}
