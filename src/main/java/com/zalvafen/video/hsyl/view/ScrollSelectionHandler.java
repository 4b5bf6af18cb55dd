/*
 * Handles messages with what == 1 by setting the scroll view's list selection to arg1, if the list
 * view exists. Other messages are ignored.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Handler;
import android.os.Message;

class ScrollSelectionHandler extends Handler
{
    final MyHorizontalScrollView scrollView;

    ScrollSelectionHandler(final MyHorizontalScrollView scrollView)
    {
        this.scrollView = scrollView;
    }


    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1:
            if (scrollView.listView != null)
            {
                // Runs on the handler's looper thread, with the position carried in arg1.
                scrollView.listView.setSelection(msg.arg1);
            }
            break;
        default:
            break;
        }
    }
}
