package com.zalvafen.video.hsyl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索输入框的文字监听器.
 * <p>
 * Marks the input as edited. While the box holds text the voice button searches that text (see
 * SearchActivity.onClick) and shows the up icon; once the box is empty it starts voice input
 * again and shows the microphone.
 */
class SearchTextWatcher implements TextWatcher {
	/** 所在组件 */
	final SearchActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            所在组件
	 */
	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.dirty = true;
		if (s.length() > 0) {
			SearchActivity.voiceActive = true;
			activity.voiceButton.setImageResource(R.drawable.mic_icon_up);
		} else {
			SearchActivity.voiceActive = false;
			activity.voiceButton.setImageResource(R.drawable.btn_mic_bg);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
