/*
 * Frees a MyVideoView's media player off the calling thread and clears the field.
 */
package com.zalvafen.video.hsyl.view;

class SurfaceReleaseRunnable implements Runnable {
	final SurfaceCallback callback;
	SurfaceReleaseRunnable(final SurfaceCallback callback){
		this.callback = callback;
	}
	@Override
	public void run() {
		try {
			// reset comes before release; any exception is printed, and if reset or release
			// throws, the field is left unchanged.
			callback.videoView.mediaPlayer.reset();
			callback.videoView.mediaPlayer.release();
			callback.videoView.mediaPlayer= null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
