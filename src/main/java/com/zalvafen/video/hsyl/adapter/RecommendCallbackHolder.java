/*
 * MarkerListener that only keeps a reference to its RecommendAdapter3 and adds no behaviour of its
 * own.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.callback.MarkerListener;

class RecommendCallbackHolder implements MarkerListener {
    final RecommendAdapter3 owner;

    RecommendCallbackHolder(RecommendAdapter3 owner) {
        this.owner = owner;
    }
}
