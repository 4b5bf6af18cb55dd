/*
 * Lets the user pick one of six head images, stored through AppUtils as an index from 0 to 5.
 * onCreate reads the saved index, marks that image with the selected drawable and shows its name.
 * Tapping any image saves its index, returns result code 100 and closes the screen. Back also
 * returns 100 without changing the index.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.log.AppUtils;

public class ModifyHeadimgActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	private TextView backBtn;

	private TextView currentHeadText;

	private ImageView headDefaultImage;
	private ImageView headImage1;
	private ImageView headImage2;
	private ImageView headImage3;
	private ImageView headImage4;
	private ImageView headImage5;

	/**
	 * Indexed by the stored head index, in the same order as getHeadView and the click cases, so
	 * the stored index must lie in 0 to 5.
	 */
	private String[] headNames = { "默认头像", "img1", "img2", "img3", "img4", "img5" };
	private int selectedIndex = 0;

	/**
	 * The index is saved before finishing, so the caller already sees the new value when it
	 * handles result 100.
	 */
	private void selectHead(int index) {
		selectedIndex = index;
		AppUtils.setHeadIndex(this, selectedIndex);
		setResult(100);
		finish();
	}

	/**
	 * Maps an index to its image view. Any value outside 0 to 5 falls back to the default image.
	 */
	private ImageView getHeadView(int index) {
		ImageView head = null;
		switch (index) {
		case 0:
			head = headDefaultImage;
			break;
		case 1:
			head = headImage1;
			break;
		case 2:
			head = headImage2;
			break;
		case 3:
			head = headImage3;
			break;
		case 4:
			head = headImage4;
			break;
		case 5:
			head = headImage5;
			break;
		default:
			head = headDefaultImage;
			break;
		}
		return head;
	}

	private void initViews() {
		backBtn = (TextView) findViewById(R.id.title_back_btn);
		titleText = (TextView) findViewById(R.id.ty_title_tv);
		titleText.setText(getResources().getString(R.string.title_modify_headimg));

		currentHeadText = (TextView) findViewById(R.id.headimg_now);

		headDefaultImage = (ImageView) findViewById(R.id.headimg_default);

		headImage1 = (ImageView) findViewById(R.id.headimg_1);
		headImage2 = (ImageView) findViewById(R.id.headimg_2);
		headImage3 = (ImageView) findViewById(R.id.headimg_3);
		headImage4 = (ImageView) findViewById(R.id.headimg_4);
		headImage5 = (ImageView) findViewById(R.id.headimg_5);

		backBtn.setOnClickListener(this);
		currentHeadText.setOnClickListener(this);
		headDefaultImage.setOnClickListener(this);
		headImage1.setOnClickListener(this);
		headImage2.setOnClickListener(this);
		headImage3.setOnClickListener(this);
		headImage4.setOnClickListener(this);
		headImage5.setOnClickListener(this);
	}

	@Override
	public void initLogTag() {
		tag = ModifyHeadimgActivity.class.getSimpleName();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_btn:
			setResult(100);
			finish();
			break;
		case R.id.headimg_default:
			selectHead(0);
			break;
		case R.id.headimg_1:
			selectHead(1);
			break;
		case R.id.headimg_2:
			selectHead(2);
			break;
		case R.id.headimg_3:
			selectHead(3);
			break;
		case R.id.headimg_4:
			selectHead(4);
			break;
		case R.id.headimg_5:
			selectHead(5);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_headimg_layout);
		// initViews must run first, or the view fields used below are still null.
		initViews();
		// The selected marker replaces that image's own picture. For example, a saved index 3 puts
		// headimg_selected into headImage3 and shows "img3".
		selectedIndex = AppUtils.getHeadIndex(this);
		ImageView selectedImageView = getHeadView(selectedIndex);
		selectedImageView.setImageResource(R.drawable.headimg_selected);
		currentHeadText.setText(headNames[selectedIndex]);
	}

}
