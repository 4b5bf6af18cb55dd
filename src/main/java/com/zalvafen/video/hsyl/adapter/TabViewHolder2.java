/*
 * Holds a progress bar for a PagerTabAdapter view, along with the adapter that created it and a
 * separate public adapter field.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ProgressBar;

public class TabViewHolder2 {
   final PagerTabAdapter owner;

   public PagerTabAdapter adapter;
   public ProgressBar progressBar;

   public TabViewHolder2(PagerTabAdapter paginationtabadapter) {
      owner = paginationtabadapter;
   }
}
