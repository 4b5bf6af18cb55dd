/*
 * Click handler for the footer that forwards every click to the fragment's loadListener.onTrigger
 * to load again.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final FooterFragment fragment;

    FooterClickListener(FooterFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {// 重新
        fragment.loadListener.onTrigger();
    }
}
