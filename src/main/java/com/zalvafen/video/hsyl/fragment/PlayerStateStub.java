/*
 * Keeps a reference to the player fragment and implements EmptyMarker without adding any methods.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.mediaplayer.EmptyMarker;

class PlayerStateStub implements EmptyMarker {
    final VideoPlayerFragment playerFragment;

    PlayerStateStub(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }
}
