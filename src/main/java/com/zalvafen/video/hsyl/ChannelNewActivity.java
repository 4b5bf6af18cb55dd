package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.fragment.AreacodeSwitchTabFragment;

public class ChannelNewActivity extends BaseActivity {


	@Override
	protected void initLogTag() {
		tag = ChannelNewActivity.class.getSimpleName();
	}
	@Override
	protected void onCreate(Bundle savededInstanceState) {
		super.onCreate(savededInstanceState);
		setContentView(R.layout.channel_new_activity);
		initViews();
		setupContent();
	}
	
	/****************************************
	 * initializing views and variables 初始化控件和变量
	 ****************************************/
	private void initViews() {}

	/****************************************
	 * setting content and adapters
	 ****************************************/
	private void setupContent() {
		addChannelFragment();
	}
	
	/****************************************
	 * add fragment to activity 在activity里添加子fragment
	 ****************************************/
	private void addChannelFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// 第一个参数是要被替换掉的fragment的id,用container的id即可
		AreacodeSwitchTabFragment  sf  = new AreacodeSwitchTabFragment();
		sf.setPath(AppConfig.CHANNEL_TAB_PARAM);
		// replace, so the container holds only this fragment.
		fragmentTransaction.replace(R.id.channel_fragment_layout, sf);
		// No back-stack entry: the tab's content is not a step the back key undoes.
		// Allows committing after state was saved without an IllegalStateException; the
		// transaction may then be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	
}
