/*
 * Feeds log entries to a DebugInfoActivity: code 2 carries one DebugReportInfo in obj and code 1 a
 * Vector of them. obj must have that type or the cast fails, and other codes are ignored.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.video.hsyl.debug.DebugReportInfo;

import java.util.Vector;

class DebugInfoHandler extends Handler
{

    DebugInfoHandler(DebugInfoActivity debuginfoactivity)
    {
        super();
        activity = debuginfoactivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 2:
            activity.addLog((DebugReportInfo)message.obj);
            break;

        case 1:
            activity.addLogs((Vector)message.obj);
            break;
        }
    }

    final DebugInfoActivity activity;
}
