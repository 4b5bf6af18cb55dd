/*
 * Callbacks for the four dialog buttons; each method receives the clicked view.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

public interface ButtonEventListener{
	//关闭
	void btnCloseClickListener(View view);
	//左侧
	void btnLeftClickListener(View view);
	//右侧
	void btnRightClickListener(View view);
		
	//中间文字
	void btnNeutralClickListener(View view);
}
