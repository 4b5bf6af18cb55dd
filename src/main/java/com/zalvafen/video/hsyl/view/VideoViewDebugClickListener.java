/*
 * On click, calls the action listener's onPause when a listener is set. It then logs the click
 * whether or not a listener exists.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

import com.zalvafen.video.hsyl.log.Logger;

class VideoViewDebugClickListener implements View.OnClickListener
{
    final MyImageVideoView imageVideoView;

    VideoViewDebugClickListener(final MyImageVideoView imageVideoView)
    {
        this.imageVideoView = imageVideoView;
    }

    @Override
    public void onClick(final View view)
    {
        if (imageVideoView.actionListener != null)
        {
            imageVideoView.actionListener.onPause(view);
        }

        Logger.info(MyImageVideoView.TAG, "setOnClickListener");
    }
}
