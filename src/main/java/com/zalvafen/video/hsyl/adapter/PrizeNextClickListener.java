/*
 * Advances the adapter's prize display to the next prize. It increments the shared prizeIndex,
 * loads that prize's image and updates the position text.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.beans.PrizeSetBeans;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

/**
 * 奖品列表：切换到下一条
 */
class PrizeNextClickListener implements View.OnClickListener {
    final AsyncAdapter adapter;
    private final int total;
    private final List prizes;

    PrizeNextClickListener(AsyncAdapter adapter, int total, List prizes) {
        this.adapter = adapter;
        this.total = total;
        this.prizes = prizes;
    }

    @Override
    public void onClick(View v) {
        // The index moves only while it is below the last position. With total 3, index 1 advances
        // to 2 and shows "第3/3条", while index 2 does nothing.
        if (adapter.prizeIndex >= 0 && adapter.prizeIndex < (total - 1)) {
            MyImageView prizeImage = adapter.prizeImage;
            prizeImage.setImage(((PrizeSetBeans) prizes.get(++adapter.prizeIndex)).getImgUrl());
            adapter.currentPositionText.setText("第" + (adapter.prizeIndex+1) + "/" + total + "条");
        }
    }
}
