/*
 * Handler that answers message 1 either with a "no more comments" toast or by asking the fragment
 * to load more comments.
 */
package com.zalvafen.video.hsyl.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.HintToast;

@SuppressLint("HandlerLeak")
class CommentHandler extends Handler {
    final CommentFragment fragment;
    CommentHandler(CommentFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A totalCount of -1 skips the limit, so loadMore always runs; otherwise 20 loaded
                // with totalCount 20 shows the toast instead.
                if (fragment.comments.size() >= CommentFragment.totalCount && CommentFragment.totalCount!= -1) {
                    new HintToast(fragment.context).show("没有更多评论", Toast.LENGTH_SHORT);
                } else {
                    fragment.loadMore();
                }
                break;
        }
    }
}
