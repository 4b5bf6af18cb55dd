/*
 * Handles the buttons of the order-item dialog. Only the left button acts: it starts an
 * UnsubscribeTask on the month adapter, reached through the enclosing OrderItemClickListener's
 * activity, with the stored item index. The close, right and neutral buttons do nothing.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.adapter.UnsubscribeTask;
import com.zalvafen.video.hsyl.view.ButtonEventListener;

import java.util.Objects;

/**
 * 订单条目对话框按钮监听器
 * 
 */
class DeleteOrderClickListener implements ButtonEventListener {

	/** 所在监听器 */
	final OrderItemClickListener activity;

	/** 当前条目所在索引 */
	private final int position;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所在监听器
	 * @param position
	 *            条目索引
	 */
	DeleteOrderClickListener(OrderItemClickListener activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.zalvafen.video.hsyl.view.ButtonEventListener#btnLeftClickListener(android.view.View)
	 */
	@Override
	public void btnLeftClickListener(View v) {
		// Objects.requireNonNull throws NullPointerException at click time when monthAdapter is
		// null, so no task starts. The index captured at construction is passed unchanged to
		// execute().
		new UnsubscribeTask(Objects.requireNonNull(activity.activity.monthAdapter)).execute(position);
	}
	
	/**
	 * @see ButtonEventListener#btnCloseClickListener(View)
	 */
	@Override
	public void btnCloseClickListener(View v) {}
	
	/**
	 * @see ButtonEventListener#btnRightClickListener(View)
	 */
	@Override
	public void btnRightClickListener(View v){}

	/** 
	 * @see ButtonEventListener#btnNeutralClickListener(View)
	 */
	@Override
	public void btnNeutralClickListener(View v){}
	
}
