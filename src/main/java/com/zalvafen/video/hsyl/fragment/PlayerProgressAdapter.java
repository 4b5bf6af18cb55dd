/*
 * Progress listener whose onProgress ignores the percentage, so progress events change nothing in
 * the fragment.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.mediaplayer.ProgressListener;

class PlayerProgressAdapter implements ProgressListener {
    final VideoPlayerFragment playerFragment;

    PlayerProgressAdapter(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onProgress(int percentage) {
    }
}
