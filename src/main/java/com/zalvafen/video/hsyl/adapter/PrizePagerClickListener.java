/*
 * Back button for the prize pager: each click moves the adapter's shared prizeIndex one step down,
 * shows that prize's image and rewrites the position text.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.beans.PrizeSetBeans;

import java.util.List;

class PrizePagerClickListener implements View.OnClickListener {
    private final int position;
    private final List prizes;
    final AsyncAdapter adapter;

    PrizePagerClickListener(AsyncAdapter adapter, int position, List prizes) {
        this.adapter = adapter;
        this.position = position;
        this.prizes = prizes;
    }

    @Override
    public void onClick(View v) {
        // Index 0 has no earlier prize, and an index above position, the total passed in, is
        // ignored.
        if (this.adapter.prizeIndex <= 0 || this.adapter.prizeIndex > position) {
            return;
        }
        // Step back to the previous prize and show its image.
        this.adapter.prizeImage
                .setImage(((PrizeSetBeans) prizes.get(--this.adapter.prizeIndex)).getImgUrl());
        // The shown number is one-based: prizeIndex 2 with position 5 reads as item 3 of 5.
        this.adapter.currentPositionText.setText("第"
                + (this.adapter.prizeIndex + 1) + "/" + position + "条");
    }
}
