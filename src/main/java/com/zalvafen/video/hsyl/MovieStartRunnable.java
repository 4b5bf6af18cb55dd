/*
 * Posts message 0 to the movie list handler, which reloads from page 1.
 */
package com.zalvafen.video.hsyl;

class MovieStartRunnable implements Runnable {
	final MovieListActivity activity;

	MovieStartRunnable(MovieListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(0);
	}
}
