/*
 * Posts code 0 to the ComplexActivity handler, which starts a full reload unless one is already
 * running.
 */
package com.zalvafen.video.hsyl;

class ComplexMessageRunnable
    implements Runnable
{
    ComplexMessageRunnable(ComplexActivity complexactivity)
    {
        super();
        activity = complexactivity;
    }

    public void run()
    {
        activity.handler.sendEmptyMessage(0);
    }

    private final ComplexActivity activity;
}
