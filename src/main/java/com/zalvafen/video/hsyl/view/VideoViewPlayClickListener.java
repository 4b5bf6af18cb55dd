/*
 * On click, calls the action listener's onPlay with the clicked view; nothing happens when no
 * listener is set.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class VideoViewPlayClickListener implements View.OnClickListener
{
    final MyImageVideoView imageVideoView;

    VideoViewPlayClickListener(final MyImageVideoView imageVideoView)
    {
        this.imageVideoView = imageVideoView;
    }

    @Override
    public void onClick(final View view)
    {
        if (imageVideoView.actionListener != null)
        {
            imageVideoView.actionListener.onPlay(view);
        }
    }
}
