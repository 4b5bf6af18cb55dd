/*
 * Shows a help screen with four swipeable pages, each a web view that loads a URL read from a
 * string resource, under a tab strip whose four labels are set in code. onCreate reads the URLs
 * first, then setupViewPager inflates the pages, builds the tab list, connects the ViewPager to a
 * ViewPagerAdapter and binds the TabPageIndicator to that pager. The back button in the title bar
 * finishes the activity, and the static isForeground flag tracks whether the screen is in the
 * foreground.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.view.MyWebView;
import com.zalvafen.video.hsyl.view.TabPageIndicator;
import com.zalvafen.video.hsyl.view.adp.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set true at the end of onCreate and in onResume, and false in onPause.
	 */
	public static boolean isForeground = false;
	private ViewPager viewPager; 
	/**
	 * Pages in swipe order. They are built in the same order as the tab list, so index i of each
	 * list refers to the same page.
	 */
	private List<View> pageViews;
	LayoutInflater inflater;
	private TextView backButton;
	private TextView titleView;
	private String featuresUrl;
	private String productUrl;
	private String usageUrl;
	private String faqUrl;
	private Context context;
	ViewPagerAdapter pagerAdapter;
	@Override
	protected void initLogTag() {
		
		// Sets the inherited tag field to the simple class name, HelpActivity.
		tag = HelpActivity.class.getSimpleName();
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_layout);
		context = HelpActivity.this;
		// The four URLs are read before setupViewPager because it loads them into the pages right
		// away.
		featuresUrl = context.getString(R.string.help_tsgn);
		productUrl = context.getString(R.string.help_cpjs);
		usageUrl = context.getString(R.string.help_syzd);
		faqUrl = context.getString(R.string.help_cjwt);
		setupViewPager();
		isForeground = true;
	}

	private void setupViewPager() {
		
		inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		// Each page inflates its own copy of help_webview with no parent, since one view can sit
		// in only one parent. All four pages start loading now, not when each is first shown.
		View view = inflater.inflate(R.layout.help_webview,null);
		final MyWebView webView = (MyWebView) view.findViewById(R.id.help_mywebview);
		webView.loadUrl(featuresUrl);
		View view1 = inflater.inflate(R.layout.help_webview,null);
		final MyWebView webView1 = (MyWebView) view1.findViewById(R.id.help_mywebview);
		webView1.loadUrl(productUrl);
		View view2 = inflater.inflate(R.layout.help_webview,null);
		final MyWebView webView2 = (MyWebView) view2.findViewById(R.id.help_mywebview);
		webView2.loadUrl(usageUrl);
		View view3 = inflater.inflate(R.layout.help_webview,null);
		final MyWebView webView3 = (MyWebView) view3.findViewById(R.id.help_mywebview);
		webView3.loadUrl(faqUrl);		
		pageViews.add(view); 
		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);
		// 初始化tab标签
		LiveInteractTab tab1 = new LiveInteractTab();
		tab1.setName("特色功能");
		LiveInteractTab tab2 = new LiveInteractTab();
		tab2.setName("产品介绍");
		LiveInteractTab tab3 = new LiveInteractTab();
		tab3.setName("使用指导");
		LiveInteractTab tab4 = new LiveInteractTab();
		tab4.setName("常见问题");
		List<LiveInteractTab> tabList = new ArrayList<LiveInteractTab>();
		tabList.add(tab1);
		tabList.add(tab2);
		tabList.add(tab3);
		tabList.add(tab4);
		// 创建viewpager适配器
		pagerAdapter = new ViewPagerAdapter(tabList, pageViews);  
		viewPager = (ViewPager) findViewById(R.id.help_myviewpage);  
        viewPager.setAdapter(pagerAdapter);
       TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // 绑定view
        indicator.setViewPager(viewPager);	
		backButton = (TextView) findViewById(R.id.title_back_btn);
		titleView = (TextView) findViewById(R.id.ty_title_tv);
		titleView.setText(getResources().getString(R.string.title_help));
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
	super.onPause();
	isForeground = false;
	}

	@Override
	protected void onResume() {
	super.onResume();
	isForeground = true;
	}
	
}
