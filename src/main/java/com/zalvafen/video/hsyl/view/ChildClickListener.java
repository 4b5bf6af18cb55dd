/*
 * Callback that is given the child view that was clicked.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

public interface ChildClickListener
{
  void onChildClick(View child);
}
