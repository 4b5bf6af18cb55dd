package com.zalvafen.video.hsyl;

/**
 * 刷新任务
 * 
 */
class HeaderRefreshTask implements Runnable {
	/** 管理器 */
	final RecommendedActivity activity;
	
	/**
	 * 构造函数
	 * 
	 * @param activity 管理器
	 */
	HeaderRefreshTask(RecommendedActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see Runnable#run()
	 */
	@Override
	public void run() {
		// Message 0 restarts loading only while hasMore is false.
		activity.handler.sendEmptyMessage(0);
	}
}
