/*
 * Shows one activity's details in a form chosen by the "clickType" extra. A value of 2 loads a web
 * page into MyWebView. A value of 3 shows a fragment filled with details that
 * GetInteractiveDetailTask fetches and that showDetail receives. For any other value, neither
 * branch changes which layout is visible. While the network is available, the back key walks the
 * web view's history before leaving.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.asynctasks.GetInteractiveDetailTask;
import com.zalvafen.video.hsyl.beans.InteractiveDetailEntity;
import com.zalvafen.video.hsyl.beans.InteractiveDetailEntity.InteractiveDetailBean;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.bridge.ProxyBridge;
import com.zalvafen.video.hsyl.fragment.EventDetails1Fragment;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情页
 */
public class InteractiveDetailActivity extends BaseActivity {
	public EventDetails1Fragment detailFragment;
	private TextView backView;
	private MyWebView webView;
	private TextView titleView;
	private LinearLayout contentLayout;

	/**
	 * An empty or null url is replaced by a fixed fallback address. The bridge object is exposed
	 * to the page's JavaScript under the name "ClientProxy".
	 */
	private void loadPage(String url) {
		if(TextUtils.isEmpty(url)) {
			url = "http://portal.example";
		}
		webView.loadUrl(url);
		webView.addJavascriptInterface(new ProxyBridge(
				InteractiveDetailActivity.this), "ClientProxy");
	}

	@Override
	public void initLogTag() {
		tag = InteractiveDetailActivity.class.getSimpleName();
	}

	/**
	 * Copies the first detail bean into a RecommendData inside a one-item RecommendArea for the
	 * fragment. With no details, the fragment is still shown, just without an area. It needs
	 * detailFragment, which onCreate creates only for clickType 3.
	 */
	public void showDetail(InteractiveDetailEntity entity) {
		List<InteractiveDetailBean> details = entity.getData();
		RecommendData rd = new RecommendData();
		if (details != null && details.size() > 0) {
			InteractiveDetailBean item = details.get(0);
			rd.setCover(item.getCover());
			rd.setTitle(item.getTitle());
			rd.setDescription(item.getDescription());
			rd.setActivityId(item.getActivityId());
			rd.setRulepath(item.getRulepath());
			rd.setWinpath(item.getWinpath());
			RecommendArea ra = new RecommendArea();
			List<RecommendData> rdList = new ArrayList<RecommendData>();
			rdList.add(rd);
			ra.setData(rdList);
			detailFragment.setRecommendArea(ra);
		}
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.interactive_detail_content,
				detailFragment, "eventDetails1Fragment");
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.setTransitionStyle(R.style.Animations_PopDownMenu);
		// Lets the commit go through even after the activity's state has been saved, for example
		// when the result arrives while the activity is in the background. Such a change can be
		// lost on restore.
		transaction.commitAllowingStateLoss();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interactive_activity);
		backView = (TextView) findViewById(R.id.title_back_btn);
		webView = (MyWebView) findViewById(R.id.interactive_activity_mywebview);
		contentLayout = (LinearLayout) findViewById(R.id.interactive_detail_content_layout);

		backView.setOnClickListener(new InteractiveDetailCloseListener(this));
		titleView = (TextView) findViewById(R.id.ty_title_tv);
		if(!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
			titleView.setText(getIntent().getStringExtra("title"));
		}
		// Expects clickType as a numeric string. A missing or non-numeric extra makes parseInt
		// throw NumberFormatException.
		int clickType = Integer.parseInt(getIntent().getStringExtra("clickType"));
		if(2 == clickType) {
			contentLayout.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			
			// The "url" extra is first turned into a full request address by
			// AppUtils.buildRequestUrl.
			loadPage(AppUtils.buildRequestUrl(InteractiveDetailActivity.this, getIntent().getStringExtra("url")));

		}
		if(3 == clickType) {
			contentLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			detailFragment = new EventDetails1Fragment();

			new GetInteractiveDetailTask(InteractiveDetailActivity.this)
					.execute(getIntent().getStringExtra("url"));

		}
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(null != webView) {
			webView.setVisibility(View.GONE);
			// Destroys the web view so it releases its resources along with the activity.
			webView.destroy();
		}

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:{
			// When offline, back closes the activity at once. When online, it goes back one page
			// in the web view, or falls to the default handling if there is no history. Returning
			// true consumes the key.
			boolean canGoBack = AppUtils.isNetworkAvailable(InteractiveDetailActivity.this);			
			if (!canGoBack) {
				this.finish();
			} else {
				if(webView.canGoBack()) {
					webView.goBack();
				}else {
					return super.onKeyUp(keyCode, event);
				}
			}
			return true;
		}
		default:
			return super.onKeyUp(keyCode, event);
		}
	}
	

}
