/*
 * Left-button handler for a voice-search dialog. It opens the app-store details page for
 * com.google.android.voicesearch with an ACTION_VIEW intent on a market URI. If nothing can handle
 * that intent, it shows the share_remain string as a short toast instead. The close, right and
 * neutral buttons do nothing.
 */
package com.zalvafen.video.hsyl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ButtonEventListener;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * 语音市场按钮监听器
 * 
 */
class SearchVoiceMarketListener implements ButtonEventListener {

	/** 管理器 */
	final SearchActivity activity;
	
	/**
	 * 构造函数
	 * 
	 * @param activity 管理器
	 */
	SearchVoiceMarketListener(SearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ButtonEventListener#btnLeftClickListener(View)
	 */
	@Override
	public void btnLeftClickListener(View v) {
		try {
			final String voiceSearchPackage = "com.google.android.voicesearch";
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The package name is appended after "id=", so the URI names exactly that package.
			intent.setData(Uri.parse("market://details?id=" + voiceSearchPackage));
			SearchActivity.appContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ShareDialogHelper shareDialogHelper = new ShareDialogHelper(SearchActivity.appContext);
			shareDialogHelper.showToast(SearchActivity.appContext.getString(R.string.share_remain),
					Toast.LENGTH_SHORT);
		}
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
