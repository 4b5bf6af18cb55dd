/*
 * Shows a poster item. onCreate binds the cover, title and description views, then hands the
 * launching intent's extras to PosterTVAsyncTask. showPosterInfo fills each view only from a
 * non-empty value in the given bundle. The back button and the back key both close the screen.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.video.hsyl.asynctasks.PosterTVAsyncTask;
import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * 海报栏目直播
 * 
 */
public class PosterTVActivity extends BaseActivity {

	/** 上下文 */
	private Context context;
	/** 备注内容 */
	private TextView infoText;
	/** 电视图片视图 */
	private MyImageView coverImage;

	/** 备注标题 */
	private TextView titleText;

	@Override
	protected void initLogTag() {
		tag = PosterTVActivity.class.getSimpleName();
	}

	/**
	 * 展示海报详细信息
	 * 
	 * @param extras
	 *            海报信息
	 */
	public void showPosterInfo(Bundle extras) {
		// A null bundle changes nothing. Cover, title and description are each applied only when
		// non-empty; otherwise that view keeps its current content.
		if (extras != null) {
			if (!TextUtils.isEmpty(extras.getString("cover"))) {

				coverImage.setImage(extras.getString("cover"));
			}
			// title
			if (!TextUtils.isEmpty(extras.getString("title"))) {
				String title = extras.getString("title");

				titleText.setText(title);
			}

			if (!TextUtils.isEmpty(extras.getString("description"))) {
				infoText.setText(extras.getString("description"));
			}
		}
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		infoText = (TextView) findViewById(R.id.tv_information);
		coverImage = (MyImageView) findViewById(R.id.tv_image);
		titleText = (TextView) findViewById(R.id.poster_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertising_provider);
		// Views are bound before the task starts, so showPosterInfo has them to fill.
		initView();
		context = this;
		Bundle extras = this.getIntent().getExtras();
		new PosterTVAsyncTask(context).execute(extras);

		Button backButton = (Button) findViewById(R.id.poster_back);
		backButton.setOnClickListener(new PosterBackClickListener(this));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is handled on key release: the activity finishes, and returning true keeps the
		// event from the base handler.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}
	}
}
