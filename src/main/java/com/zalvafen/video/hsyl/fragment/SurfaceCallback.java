/*
 * Surface-change listener for the player fragment whose callback ignores the holder, format and
 * width, so surface changes have no effect here.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.SurfaceHolder;

import com.zalvafen.mediaplayer.SurfaceChangeListener;

class SurfaceCallback implements SurfaceChangeListener {
    final VideoPlayerFragment playerFragment;

    SurfaceCallback(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width) {
    }
}
