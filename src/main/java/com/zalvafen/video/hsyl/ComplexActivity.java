/*
 * Shows a tabbed list screen whose tabs come from a RecommendArea and whose content lives in an
 * AreacodeFragmentManager. onCreate creates the handler first and shows a loading dialog. It then
 * resolves clickParam from either a fixed path (FROM_MAIN) or the intent, and calls initViews and
 * setupScrollList. populateItems and setBundles feed data in and trigger screen changes only by
 * sending numbered messages to ComplexActivityHandler, and pull gestures post delayed runnables to
 * it. The back button and back key both clear the fragments before finishing.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.beans.TitleItemBeans;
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
 * 复合型列表界面
 */
public class ComplexActivity extends BaseActivity implements View.OnClickListener,
		PullUpListener, PullDownListener {

	private TextView titleView;
	private TextView backButton;
	private LinearLayout titleBar;
	MyHorizontalScrollView tabScrollView;
	RelativeLayout guideLayout;// 引导界面层
	VerticalScrollView scrollView;
	PullToRefreshView refreshView;// 下拉刷新
	LoadingDialog loadingDialog2;// 加载提示框
	private List<ChildClickListener> itemViews = new ArrayList<ChildClickListener>();
	AreacodeFragmentManager listFragment;
	ComplexActivityHandler handler;
	ArrayList<TitleItemBeans> titleItems;
	/**
	 * Defaults to 3 when the intent has no clickType.
	 */
	public int clickType = 3;// 由点击传输进来的type
	String clickParam;// 栏目点击地址
	private String title;
	List<Bundle> bundles;// 获取的节目列表

	int pageIndex = 0;
	int itemCount = 0;
	int pageCount = 0;// 页数

	private int itemHeight;

	boolean loading = false;
	boolean refreshing = false;
	boolean isActive = true;// 表示界面处于活跃状态

	/**
	 * 从服务器获取的栏目内数据集中处理
	 * 
	 * @param list
	 *            分栏目的数据包
	 */
	void populateItems(RecommendArea list) {
		// Null, missing or empty data leaves the current tabs unchanged and sends no message.
		if (list == null || list.getData() == null || list.getData().size() <= 0) {
			return;
		}
		List<RecommendData> items = list.getData();
		ArrayList<TitleItemBeans> titulusItems = new ArrayList<TitleItemBeans>();
		for (int i = 0; i < items.size(); i++) {
			RecommendData button = items.get(i);
			TitleItemBeans titleItem = new TitleItemBeans();
			titleItem.setName(button.getTitle());
			titleItem.setClickType(button.getClickType());
			titleItem.setClickParam(button.getClickParam());
			// sortId is the item's position, so tabs keep the server's order.
			titleItem.setSortId(i);
			titleItem.setType(0);
			titulusItems.add(titleItem);
		}
		// 改变标题列表
		titleItems.clear();
		// Refills the same list object handed to the tab view in setupScrollList, so populateItems
		// needs setupScrollList to have run first.
		titleItems.addAll(titulusItems);
		handler.sendEmptyMessage(4);// 更新标题信息

	}

	/****************************************
	 * 初始化视图和相关变量
	 ****************************************/
	private void initViews() {
		titleBar = (LinearLayout) findViewById(R.id.tv_title_rl);
		titleView = (TextView) findViewById(R.id.ty_title_tv);
		backButton = (TextView) findViewById(R.id.title_back_btn);
		guideLayout = (RelativeLayout) findViewById(R.id.complex_guide_layout);
		scrollView = (VerticalScrollView) findViewById(R.id.complex_sv);
		refreshView = (PullToRefreshView) findViewById(R.id.complex_pulltorefreshview);
		tabScrollView = (MyHorizontalScrollView) findViewById(R.id.myHorizontalScrollView1);
		if (getIntent().hasExtra("title")) {
			titleView.setText(getIntent().getStringExtra("title")); // $NON-NLS-1$
			pageLabel = titleView.getText().toString();
		}

		backButton.setOnClickListener(this);

		// 设置刷新监听
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listFragment = new AreacodeFragmentManager(this,
				-1, R.id.complex_fragment_layout, null);

		// Needs handler to be set, which is why onCreate builds it before calling initViews.
		handler.sendEmptyMessage(0);
	}

	/**
	 * 设置标题列表
	 */
	private void setupScrollList() {
		// A new list is made on each call; populateItems later clears and refills this one.
		titleItems = new ArrayList<TitleItemBeans>();// 清空历史标题
		tabScrollView.setTitleItems(titleItems);
		tabScrollView.setItemClickListener(itemViews);
	}

	@Override
	public void initLogTag() {
		tag = "ComplexActivity"; // $NON-NLS-1$
	}

	/**
	 * 返回栏目内容数据包 加上页码、条目数的判断，以及进行界面的切换处理
	 * 
	 * @param bundles
	 */
	public void setBundles(List<Bundle> bundles) {
		// A null list sends message 7 and returns; an empty list returns without any message; only
		// a non-empty list reaches message 3.
		if (bundles == null) {
			handler.sendEmptyMessage(7);
		}
		this.bundles = bundles;
		if (bundles == null || bundles.size() <= 0) {
			return;
		}
		// Dividing by 1 leaves no remainder, so pageCount equals the bundle count: 5 bundles give
		// 5 / 1 + 0 = 5.
		pageCount = bundles.size() / 1
				+ (bundles.size() % 1 == 0 ? 0
						: 1);

		// 切换显示的节目库
		handler.sendEmptyMessage(3);
	}

	/**
	 * 为每个标题创建点击监听
	 * 
	 * @return click listeners
	 */
	public List<ChildClickListener> createItemViews() {
		// Appends one listener per title to itemViews, the list already given to the tab view;
		// earlier entries are kept.
		for (int i = 0; i < titleItems.size(); i++) {
			ComplexTitleClickListener itemView = new ComplexTitleClickListener(
					this);
			itemViews.add(itemView);
		}
		return itemViews;
	}

	@Override
	public void onPullDown(PullToRefreshView view) {
		// Both pulls wait 1000 ms before their runnable runs on the handler.
		handler.postDelayed(new ComplexMessageRunnable(this), 1000);
	}
	
	@Override
	public void onPullUp(PullToRefreshView view) {
		handler.postDelayed(new ComplexLoadCompleteRunnable(this), 1000);
	}

	@Override
	public void onResumed() {
		scrollView.reset();
		scrollView.refresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			// Fragments are cleared before finishing, the same as the back key in onKeyDown.
			listFragment.clearFragments();
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savededInstanceState) {
		super.onCreate(savededInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.complex_activity);
		handler = new ComplexActivityHandler(this);
		loadingDialog2 = LoadingDialog.showLoading(this,
				getString(R.string.loading_data));
		loadingDialog2.setOnKeyListener(new ComplexDialogKeyListener(this));
		loadingDialog2.show();
		// Converts 38 dp to pixels, truncated: density 1.5 gives 57, density 2.0 gives 76.
		itemHeight = (int) (38.0F * AppUtils.getScreenDensity(this));
		Boolean fromMain = getIntent().getBooleanExtra("FROM_MAIN", false);// 从主页进来的类目列表
		if (fromMain) {
			clickParam = "/clt4/kpcp/szyx/index.json";
		} else {
			clickParam = getIntent().getStringExtra("clickParam"); // $NON-NLS-1$
		}
		title = getIntent().getStringExtra("title");
		clickType = getIntent().getIntExtra("clickType",
				3); // $NON-NLS-1$
		initViews();
		
		// When entered from the main page, the screen hides its own title bar.
		if (fromMain && titleBar != null) {
			titleBar.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		setupScrollList();
		
	}
	
	
	@Override
	protected void onDestroy() {
		isActive = false;
		// Drops all pending messages and pull callbacks, so no load can run after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			listFragment.clearFragments();
			finish();
			break;
		default:
			break;
		}
		// The back key finishes here yet still returns the superclass result.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// isActive is set true on resume and false only in onDestroy, not on pause.
		isActive = true;
		super.onResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
