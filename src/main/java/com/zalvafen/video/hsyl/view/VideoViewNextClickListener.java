/*
 * On click, calls the action listener's onNext with the clicked view; nothing happens when no
 * listener is set.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class VideoViewNextClickListener implements View.OnClickListener
{
    final MyImageVideoView imageVideoView;

    VideoViewNextClickListener(final MyImageVideoView imageVideoView)
    {
        this.imageVideoView = imageVideoView;
    }

    @Override
    public void onClick(final View view)
    {
        if (imageVideoView.actionListener != null)
        {
            imageVideoView.actionListener.onNext(view);
        }
    }
}
