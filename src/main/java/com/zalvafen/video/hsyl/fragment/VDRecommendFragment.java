/*
 * Recommendation panel of the detail page with three tabs, backed by the three children of a
 * ViewFlipper and by three LinearLayout containers. onCreateView builds the views, wires one click
 * listener per tab button and starts a RecommendDataTask. refreshTab, reached through
 * accessRefreshTab, fills one container with an item view per VideoBean. Each item view gets a
 * RecommendItemClickListener2 bound to its bean. setArguments must run before refreshTab, which
 * compares against contentId, and onAttach must run before createItemView, which inflates with
 * context.
 */
package com.zalvafen.video.hsyl.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;

public class VDRecommendFragment extends Fragment {

	public static final String TAG = VDRecommendFragment.class.getSimpleName();
	// 选项卡
	private final int TAB_0 = 0, TAB_1 = 1, TAB_2 = 2;
	private RadioButton tabButton0, tabButton1, tabButton2;

	// 滑动页面
	private ViewFlipper viewFlipper;

	// 当前选项卡
	int currentTab = 0;

	// 上下文
	Context context;

	// 控件
	private LinearLayout container0, container1, container2;
	/**
	 * In refreshTab, recommendItems1 fills container1, recommendItems0 fills container0 and
	 * recommendItems2 fills container2.
	 */
	ArrayList<VideoBean> recommendItems1 = new ArrayList<>();
	ArrayList<VideoBean> recommendItems0 = new ArrayList<>();
	private ArrayList<VideoBean> recommendItems2 = new ArrayList<>();

	// 接口
	RecommendItemCallback listener;

	// 传递参数
	String contentId, productId;
	private String columnId, payType;
	String contentType;

	// --------------------------------
	// Method
	// --------------------------------

	/**
	 * 切换选项卡
	 * 
	 * @param tabId
	 */
	final void switchTab(int tabId) {
		// The three views form a ring, so each switch is one step: 0→1, 1→2 and 2→0 call showNext,
		// the reverse moves call showPrevious, and switching to the current tab moves nothing.
		if (currentTab == TAB_0 && tabId == TAB_1) {
			viewFlipper.showNext();// 往左移
		} else if (currentTab == TAB_0 && tabId == TAB_2) {
			viewFlipper.showPrevious();// 往右移
		} else if (TAB_1 == currentTab && tabId == TAB_0) {
			viewFlipper.showPrevious();// 往右移
		} else if (TAB_1 == currentTab && tabId == TAB_2) {
			viewFlipper.showNext();// 往左移
		} else if (TAB_2 == currentTab && tabId == TAB_0) {
			viewFlipper.showNext();// 往左移
		} else if (TAB_2 == currentTab && tabId == TAB_1) {
			viewFlipper.showPrevious();// 往右移
		}
		// Recorded after the move, because the next call picks its direction from this value.
		currentTab = tabId;
	}

	/** 初始化view */
	private void initViews(LayoutInflater inflater, View view) {

		tabButton0 = (RadioButton) view
				.findViewById(R.id.vd_recommend_fragment_tag0);
		tabButton1 = (RadioButton) view
				.findViewById(R.id.vd_recommend_fragment_tag1);
		tabButton2 = (RadioButton) view
				.findViewById(R.id.vd_recommend_fragment_tag2);
		viewFlipper = (ViewFlipper) view
				.findViewById(R.id.vd_recommend_fragment_viewflipper);
		container0 = (LinearLayout) view
				.findViewById(R.id.vd_recommend_fragment_ll_0);
		container1 = (LinearLayout) view
				.findViewById(R.id.vd_recommend_fragment_ll_1);
		container2 = (LinearLayout) view
				.findViewById(R.id.vd_recommend_fragment_ll_2);
		// Each tab button gets its own listener, each holding this fragment.
		tabButton0.setOnClickListener(new RecommendTab0ClickListener(this));
		tabButton1.setOnClickListener(new RecommendTab1ClickListener(this));
		tabButton2.setOnClickListener(new RecommendTab2ClickListener(this));

		// 加载数据
		new RecommendDataTask(this).execute(new String[0]);
	}

	/**
	 * The tab value is matched against layout resource ids. Each case chooses one item list, one
	 * container and one log id.
	 */
	private void refreshTab(int tab) {
		Logger.debug(TAG, "refresh = " + tab);
		switch (tab) {
		case R.layout.vd_recommend_fragment:
			for (VideoBean videoBean : recommendItems1) {
				// Skips the video already shown on the page; contentId must be non-null here, or
				// equals cannot be called on it.
				if (!contentId.equals(videoBean.getContentId())) {
					final View item = createItemView(videoBean, "59011000");
					container1.addView(item);
				}
			}
			break;
		case R.layout.vd_recommend_fragment_item:
			for (VideoBean videoBean : recommendItems0) {
				if (!contentId.equals(videoBean.getContentId())) {
					final View item = createItemView(videoBean, "59012000");
					container0.addView(item);
				}
			}
			break;
		case R.layout.vd_recommend_item:
			for (VideoBean videoBean : recommendItems2) {
				if (!contentId.equals(videoBean.getContentId())) {
					// Items in this container get a null tag.
					final View item = createItemView(videoBean, null);
					container2.addView(item);
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 供同包的类调用 refreshTab
	 */
	static void accessRefreshTab(VDRecommendFragment fragment, int tab) {
		fragment.refreshTab(tab);
	}

	/**
	 * 创建推荐项
	 * 
	 * @param bean
	 * @param logId
	 */
	public View createItemView(final VideoBean bean, String logId) {
		// Inflated without a parent; the layout params are set explicitly below instead.
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.vd_recommend_fragment_item, null);
		TextView name = (TextView) inflate
				.findViewById(R.id.vd_recommend_fragment_item_title);
		MyImageView pic = (MyImageView) inflate
				.findViewById(R.id.vd_recommend_fragment_item_myimageview);
		name.setText(bean.getTitle());
		pic.setImage(bean.getImgM7());

		// A third of the screen width wide and 210/480 of the width tall: on a 1080-pixel screen
		// that is 360 by 472 (226800 / 480, truncated).
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				AppUtils.getScreenWidth(context) / 3,
				AppUtils.getScreenWidth(context) * 210 / 480);
		inflate.setLayoutParams(params);
		inflate.setBackgroundResource(R.drawable.bg_selector);
		inflate.setFocusable(true);
		// The log id travels with the view as its tag.
		inflate.setTag(logId);// 标识
		inflate.setOnClickListener(new RecommendItemClickListener2(this, bean));
		return inflate;
	}

	/** 点击更换推荐 */
	public void setListener(RecommendItemCallback listener) {
		this.listener = listener;
	}

	// ------------------------------------------
	// Fragment method
	// ------------------------------------------
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.info(TAG, "--> onAttach");
		// Kept for createItemView, which inflates views and reads the screen width through it.
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vd_recommend_fragment, container,
				false);
		initViews(inflater, view);
		// 初始化选项卡
		viewFlipper.setDisplayedChild(currentTab);
		// currentTab equals the argument here, so no flip happens; the call only records the tab
		// already shown by setDisplayedChild.
		switchTab(currentTab);
		return view;
	}

	/** 设置参数(ContentType,contentId) */
	@Override
	public void setArguments(Bundle bundle) {
		super.setArguments(bundle);
		// The bundle must be non-null; any key that is missing leaves its field null.
		contentId = bundle.getString("contentid");
		productId = bundle.getString("productid");
		columnId = bundle.getString("cid");
		payType = bundle.getString("ptype");
		contentType = bundle.getString("contentType");
	}
}
