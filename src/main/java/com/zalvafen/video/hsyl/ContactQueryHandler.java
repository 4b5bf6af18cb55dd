package com.zalvafen.video.hsyl;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ContactQueryHandler extends AsyncQueryHandler {

	final InviteFriendsActivity activity;

	public ContactQueryHandler(InviteFriendsActivity activity,
			ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// A null or empty result shows the empty view and disables sending.
		if (cursor == null || cursor.getCount() <= 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.sendButton.setEnabled(false);
		} else {
			List<ContentValues> contactList = new ArrayList<ContentValues>();
			while (cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				// Columns are read by position (1 name, 2 number, 3 sort key), so the query's
				// projection order must match.
				values.put("name", cursor.getString(1));
				String phone = cursor.getString(2);
				// Drops the country prefix, so "+8612345" becomes "12345".
				if (phone.startsWith("+86")) {
					phone = phone.substring(3);
				}
				values.put("phone", phone);
				values.put("srot_key", cursor.getString(3));
				// Every contact starts out unselected and unsent.
				values.put("isSelected", Boolean.valueOf(false));
				values.put("isSended", Boolean.valueOf(false));
				contactList.add(values);
			}
			activity.setContacts(contactList);
		}
		if (cursor != null) {
			cursor.close();
		}
	}
}
