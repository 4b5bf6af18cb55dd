/*
 * Opens a screen for the InteractiveBean stored in the tapped view's tag. Type 2 opens an in-app
 * page with click type "2"; any other type opens the lottery list. Both get the bean's click param
 * as url and its title.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.InteractiveDetailActivity;
import com.zalvafen.video.hsyl.LotteryListInfoAcitivity;
import com.zalvafen.video.hsyl.beans.InteractiveEntity.InteractiveBean;

class WinnerClickListener implements View.OnClickListener {
	final WinnerAdapter adapter;

	WinnerClickListener(WinnerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// 类型是2跳转到h5页面。不是2跳转到抽奖页面。
		if (2 == Integer.parseInt(((InteractiveBean) view.getTag()).getClickType())) {
			Intent intent = new Intent(adapter.context, InteractiveDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", ((InteractiveBean) view.getTag()).getClickParam());
			bundle.putString("title", ((InteractiveBean) view.getTag()).getTitle());
			bundle.putString("clickType", "2");
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context, LotteryListInfoAcitivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", ((InteractiveBean) view.getTag()).getClickParam());
			bundle.putString("title", ((InteractiveBean) view.getTag()).getTitle());
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}

}
