/*
 * Rebuilds SlidingMenu saved states from a Parcel and makes arrays of them, for Android state
 * restoration.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each parcel is read by the SavedState constructor that takes a Parcel.
 */
class SavedStateCreator implements Parcelable.Creator<SlidingMenu.SavedState> {
	@Override
	public SlidingMenu.SavedState createFromParcel(Parcel in) {
		return new SlidingMenu.SavedState(in);
	}

	@Override
	public SlidingMenu.SavedState[] newArray(int size) {
		return new SlidingMenu.SavedState[size];
	}
}
