/*
 * Runnable that walks the loaded comments in order and asks the fragment to refresh each one
 * together with its list index.
 */
package com.zalvafen.video.hsyl.fragment;

  class CommentRefreshRunnable implements Runnable {
    final CommentFragment fragment;
    CommentRefreshRunnable(CommentFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        for (int i = 0; i < fragment.comments.size(); i++) {
            fragment.refreshItem(fragment.comments.get(i), i);
        }
    }
}
