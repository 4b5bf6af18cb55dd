package com.zalvafen.video.hsyl.view;

public interface RetryCallback {
	public void onRetry();
}
