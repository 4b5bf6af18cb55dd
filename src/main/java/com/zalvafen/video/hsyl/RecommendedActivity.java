/*
 * Drives the recommendation home screen: a vertical scroll view with pull-to-refresh, a horizontal
 * guide bar of title items, and content managed by AreacodeFragmentManager. UI updates go through
 * RecommendHandler messages 0, 3, 4 and 7, and through delayed refresh tasks posted on that
 * handler. applyRecommendArea turns loaded data into guide items, and setPageList into a page
 * count, before sending those messages. onResume sends message 0 or registers a login receiver,
 * and onDestroy clears pending work and that receiver. dispatchKeyEvent moves D-pad focus between
 * the content footer and MainActivity's bottom bar.
 */
package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.beans.TitleItemBeans;
import com.zalvafen.video.hsyl.db.TitleItemDao;
import com.zalvafen.video.hsyl.fragment.AreacodeFragmentManager;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.ChildClickListener;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.MyHorizontalScrollView;
import com.zalvafen.video.hsyl.view.PullDownListener;
import com.zalvafen.video.hsyl.view.PullToRefreshView;
import com.zalvafen.video.hsyl.view.PullUpListener;
import com.zalvafen.video.hsyl.view.VerticalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐主界面
 * 
 */
public class RecommendedActivity extends BaseActivity implements PullUpListener, PullDownListener {

	/**
	 * Created in initFragment from the two layout ids and refreshView. dispatchKeyEvent and
	 * onResume read its footer fragment and back stack.
	 */
	AreacodeFragmentManager contentFragment;

	/** 垂直滚动容器 */
	VerticalScrollView scrollView;

	/** 内容下拉刷新视图 */
	PullToRefreshView refreshView;

	/** 引导栏视图 */
	RelativeLayout guideLayout;

	/** 引导栏滚动条 */
	MyHorizontalScrollView guideScroll;

	/** 加载对话框 */
	LoadingDialog loadingDialog;

	/** 引导栏项目条目列表 */
	ArrayList<TitleItemBeans> guideItems;

	/** 引导栏点击事件监听器列表 */
	private List<ChildClickListener> guideClickListeners = new ArrayList<ChildClickListener>();

	/** 当前页索引 */
	int pageIndex = 0;

	/** 每页展示的内容数量 */
	int pageCount = 0;

	/** 页总数 */
	int totalPages = 0;

	/** 页列表 */
	List<Bundle> pageList;

	/** 页加载状态 */
	boolean loading = false;

	/** 是否有更多的内容 */
	boolean hasMore = false;

	/**
	 * Set true on every onResume and false in onDestroy, just before pending handler work is
	 * dropped.
	 */
	boolean active = true;

	/** 处理器 */
	RecommendHandler handler;

	/** 登录广播接收器 */
	private BroadcastReceiver loginReceiver;

	/**
	 * 初始化内容区域
	 */
	private void initFragment() {
		// refreshView must already be bound, so onCreate calls this after findViewById. This
		// activity receives both the header (pull down) and footer (pull up) refresh callbacks.
		contentFragment = new AreacodeFragmentManager(this,
				R.id.recommend_content_layout, R.id.recommend_fragment_layout,
				refreshView);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	/**
	 * 初始化引导栏
	 */
	private void initGuide() {
		// guideItems and guideClickListeners are passed as list objects. applyRecommendArea and
		// createGuideListeners later change those same lists in place.
		guideScroll.setTitleItems(guideItems);
		guideScroll.setItemClickListener(guideClickListeners);
	}

	@Override
	public void initLogTag() {
		tag = "RecommendedActivity";
	}

	public void applyRecommendArea(RecommendArea recommendArea) {
		// A null area, null data or empty data leaves the guide untouched and sends nothing. Each
		// item becomes a title whose sortId is its index, so three items get 0, 1 and 2. The
		// merged list from TitleItemDao then replaces guideItems' contents before message 7 is
		// sent.
		if (recommendArea != null && recommendArea.getData() != null && recommendArea.getData().size() > 0) {
			List<RecommendData> recommendList = recommendArea.getData();
			ArrayList<TitleItemBeans> topTitleOrderList = new ArrayList<TitleItemBeans>();
			TitleItemBeans newTitle;
			for (int i = 0; i < recommendList.size(); i++) {
				RecommendData item = recommendList.get(i);

				newTitle = new TitleItemBeans();
				newTitle.setName(item.getTitle());
				newTitle.setClickType(item.getClickType());
				newTitle.setClickParam(item.getClickParam());
				newTitle.setSortId(i);
				// 属于推荐区域
				newTitle.setType(0);
				topTitleOrderList.add(newTitle);
			}
			// 刷新引导栏（记得通知主线程）
			guideItems.clear();
			guideItems.addAll(TitleItemDao.mergeTitleItems(this, topTitleOrderList));
			handler.sendEmptyMessage(7);
		}
	}
	
	/**
	 * 下拉刷新事件
	 */
	@Override
	public void onPullDown(PullToRefreshView view) {
		// The refresh work runs one second later on the handler, so removeCallbacksAndMessages in
		// onDestroy drops it if the screen closes first.
		handler.postDelayed(new HeaderRefreshTask(this), 1000);
	}
	
	/**
	 * 页数据列表回调
	 * 
	 * @param pageList
	 *            页列表
	 */
	public void setPageList(List<Bundle> pageList) {
		// A null list is still stored, which discards the previous pages. A non-null empty list
		// sends no message at all.
		if (pageList == null) {
			// 展示错误界面
			handler.sendEmptyMessage(4);
		}
		this.pageList = pageList;
		if (pageList != null && pageList.size() > 0) {

			// 设置页总数
			int pageNo = this.pageList.size() / 1;
			// The list is divided by 1, so the remainder is always 0 and the page total equals the
			// list size. For example, 5 bundles give 5 + 0 = 5 pages.
			int remainer = pageList.size() % 1;
			totalPages = pageNo + (remainer == 0 ? 0 : 1);
			// 内容填充
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * Appends one GuideItemClickListener per current guide item to the shared list without
	 * clearing it. Calling it twice with 3 items therefore leaves 6 listeners. It returns the same
	 * list object that initGuide gave to guideScroll.
	 */
	public List<ChildClickListener> createGuideListeners() {
		GuideItemClickListener guideClickListener;
		for (int i = 0; i < guideItems.size(); i++) {
			guideClickListener = new GuideItemClickListener(this);
			guideClickListeners.add(guideClickListener);
		}
		
		return guideClickListeners;
	}

	@Override
	public void onPullUp(PullToRefreshView view) {
		handler.postDelayed(new FooterRefreshTask(this), 1000);
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		try
        {
			// When the footer view has focus, a first DPAD_DOWN press (repeat count 0) moves focus
			// to MainActivity.bottomFocusView. Holding the key does not repeat the jump.
			if(contentFragment !=null) {
				if(contentFragment.footerFragment!=null && 
					contentFragment.footerFragment.getFooterView().isFocused()){
					
					//按下操作
					if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && event.getRepeatCount() == 0){
						MainActivity.getInstance();
						MainActivity.bottomFocusView.requestFocus();
					}
				}
			}
			
			MainActivity.getInstance();
			// The reverse move: with the bottom bar focused, a first DPAD_UP returns focus to the
			// footer view. Any exception in either check is printed, and the event still goes to
			// super.
			if(MainActivity.bottomFocusView.isFocused()){
				//按上操作
				if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && event.getRepeatCount() == 0){
					contentFragment.footerFragment.getFooterView().requestFocus();
				}
			}
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
			
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void onResumed() {
		// Resets and refreshes the vertical scroll view each time the base class reports a resume.
		scrollView.reset();
		scrollView.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommended_activity);
		scrollView = (VerticalScrollView) findViewById(R.id.recommended_sv);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_to_refreshview);
		guideLayout = (RelativeLayout) findViewById(R.id.recommended_guide_rl);
		guideLayout.setOnClickListener(new GuideEditClickListener(this));
		guideScroll = (MyHorizontalScrollView) findViewById(R.id.recommended_guide_hsv);
		// The handler exists before anything here can post to it. initFragment needs refreshView,
		// and initGuide needs guideItems, which is why the list is created just before it.
		handler = new RecommendHandler(this);

		// The loading dialog is shown as soon as the screen is created, with LoadingKeyListener
		// handling its key events.
		loadingDialog = LoadingDialog.showLoading(this, getString(R.string.loading_data));
		loadingDialog.setOnKeyListener(new LoadingKeyListener(this));
		loadingDialog.show();
		
		initFragment();
		guideItems = new ArrayList<TitleItemBeans>();
		initGuide();
	}

	@Override
	protected void onDestroy() {
		// Marks the screen inactive, then drops all pending messages and pull callbacks.
		active = false;
		handler.removeCallbacksAndMessages(null);
		// The receiver exists only if some resume found login still needed, so unregistering is
		// skipped otherwise.
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		
		super.onDestroy();
	}

	/**
	 * Adds nothing to the base behaviour; the footer and bottom-bar focus moves already happened
	 * in dispatchKeyEvent.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		active = true;
		// Message 0 is sent on a resume only when no login is needed and the content fragment's
		// back stack is empty. When login is needed, only the receiver below is set up.
		if (!AppUtils.needsLogin(this) && contentFragment != null && contentFragment.getBackStackCount() <= 0) {
			handler.sendEmptyMessage(0);
		}

		// 如果未登录，新建广播接收器
		if (AppUtils.needsLogin(this) && loginReceiver == null) {
			// A receiver for "first_login_action" is registered once, on the first resume while
			// login is still needed.
			loginReceiver = new LoginBroadcastReceiver(this);
			IntentFilter intentFilter = new IntentFilter("first_login_action");
			registerReceiver(loginReceiver, intentFilter);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
