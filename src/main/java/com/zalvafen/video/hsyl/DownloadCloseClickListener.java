/*
 * Click listener that closes the DownloadActivity it was built with by calling finish on any
 * click.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class DownloadCloseClickListener
    implements android.view.View.OnClickListener
{
    DownloadCloseClickListener(DownloadActivity downloadactivity)
    {
        super();
        activity = downloadactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }

    private final DownloadActivity activity;
}
