/*
 * Shows recommended videos in three list containers held by a three-page ViewFlipper that the tabs
 * switch between. setArguments stores the IDs from the bundle, and onAttach keeps the activity as
 * the context that createItemView inflates rows with. onCreateView binds the views, wires the two
 * tab buttons and starts LoadRecommendTask. refreshTab fills one container per call from the
 * matching video list, using createItemView for each row and sending the row's click to
 * HdVideoClickListener with its video. currentTab records the page the flipper shows so that
 * switchTab can pick the direction.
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
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;

/**高清页面：直播推荐fragment**/
public class HDRecommendFragment extends Fragment {		

	public static final String logTag = HDRecommendFragment.class.getSimpleName();

	/**
	 * These three tab values are used as the flipper's child indexes 0, 1 and 2.
	 */
	private final int tabFirst = 0;
	private final int tabSecond = 1;
	private final int tabThird = 2;

	int currentTab = tabFirst;
	Context context;
	
	private RadioButton tagButton0;
	private RadioButton tagButton1;
	String contentId;
	String productId;
	private String channelId;
	private String productType;
	String contentType;
	
	private LinearLayout recommendContainer0;
	private LinearLayout recommendContainer1;
	private LinearLayout recommendContainer2;
	private ViewFlipper viewFlipper;

	ArrayList<VideoEntity.VidoeInfo.VideoBean> firstVideos = new ArrayList<VideoEntity.VidoeInfo.VideoBean>();
	ArrayList<VideoEntity.VidoeInfo.VideoBean> secondVideos = new ArrayList<VideoEntity.VidoeInfo.VideoBean>();
	private ArrayList<VideoEntity.VidoeInfo.VideoBean> thirdVideos = new ArrayList<VideoEntity.VidoeInfo.VideoBean>();

	OnVideoItemClickListener tabListener;
	
	boolean limitedContentType = false;

	public void setTabListener(OnVideoItemClickListener tabListener) {
		this.tabListener = tabListener;
		
	}

	/**
	 * The flipper wraps around, so each change between pages is one step: forward runs first,
	 * second, third, first, and backward runs the reverse. For example, first to third calls
	 * showPrevious, which wraps from index 0 to 2. The same tab or an unknown ID flips nothing but
	 * is still stored as currentTab.
	 */
	final void switchTab(int curTabId) {
		if (currentTab == tabFirst && curTabId == tabSecond) {
			viewFlipper.showNext();
		} else if (currentTab == tabFirst && curTabId == tabThird) {
			viewFlipper.showPrevious();
		}
		else if (tabSecond == currentTab && curTabId == tabFirst) {
			viewFlipper.showPrevious();
		} else if (tabSecond == currentTab && curTabId == tabThird) {
			viewFlipper.showNext();
		}
		
		else if (tabThird ==currentTab  && curTabId == tabFirst) {
			viewFlipper.showNext();
		} else if (tabThird ==currentTab  && curTabId == tabSecond) {
			viewFlipper.showPrevious();
		}
		
		


		currentTab = curTabId;
	}

	void refreshTab(int tabId) {
		Logger.debug(logTag, "refresh = " + tabId);
		// tabId is matched against layout resource IDs, not the 0 to 2 tab constants; each case
		// appends one row per video without removing rows already in the container.
		switch (tabId) {
		case R.layout.vd_recommend_fragment:
			// The first video list fills container 1 and the second list fills container 0.
			for (VideoEntity.VidoeInfo.VideoBean order : firstVideos) {
				recommendContainer1
						.addView(
								createItemView(order, "59011000"),
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										(int) (72 * AppUtils.getScreenDensity(context))));

			}
			break;
		case R.layout.vd_recommend_fragment_item:
			for (VideoEntity.VidoeInfo.VideoBean watch : secondVideos) {
				recommendContainer0
						.addView(
								createItemView(watch, "59012000"),
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										(int) (72 * AppUtils.getScreenDensity(context))));                                                                          

			}                  
			break;
		case R.layout.vd_recommend_item:
			for (VideoEntity.VidoeInfo.VideoBean watch : thirdVideos) {
				recommendContainer2
						.addView(
								createItemView(watch, null),
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										(int) (72 * AppUtils.getScreenDensity(context))));

			}
			break;
		default:

		}

	}
	
	private void bindViews(LayoutInflater inflater,View view) {
		tagButton0 = (RadioButton) view.findViewById(R.id.zx_recommend_fragment_tag0);
		tagButton1 = (RadioButton) view.findViewById(R.id.zx_recommend_fragment_tag1);
		viewFlipper = ((ViewFlipper) view.findViewById(R.id.zx_recommend_fragment_viewflipper));
		recommendContainer0 = ((LinearLayout) view.findViewById(R.id.zx_recommend_fragment_ll_0));
		recommendContainer1 = ((LinearLayout) view.findViewById(R.id.zx_recommend_fragment_ll_1));
		recommendContainer2 = ((LinearLayout) view.findViewById(R.id.vd_recommend_fragment_ll_2));
		
		tagButton0.setOnClickListener(new HdRecommendFirstTabClickListener(this));
		tagButton1.setOnClickListener(new HdRecommendSecondTabClickListener(this));
		
		
		// The load task is started every time the view is bound, so each onCreateView requests the
		// recommendations again.
		new LoadRecommendTask(this).execute(new String[0]);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zx_recommend_fragment, container, false);				
		bindViews(inflater, view);
		// The flipper is set straight to currentTab, so the switchTab call that follows sees the
		// same tab, flips nothing and only keeps currentTab in step.
		viewFlipper.setDisplayedChild(currentTab);
		switchTab(currentTab);
		return view;                                                               
	}

	public View createItemView(VideoEntity.VidoeInfo.VideoBean video,
			String fromPage) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.fragment_recommend_focus_item, null);

		TextView title = (TextView) view
				.findViewById(R.id.fragment_recommend_focus_item_title);
		TextView desc = (TextView) view
				.findViewById(R.id.fragment_recommend_focus_item_desc);
		TextView desc1 = (TextView) view
				.findViewById(R.id.fragment_recommend_focus_item_desc1);
		View tagLayout = view
				.findViewById(R.id.fragment_recommend_focus_item_tag_layout);
		TextView tag = (TextView) view
				.findViewById(R.id.fragment_rd_item_number);
		MyImageView poster = (MyImageView) view
				.findViewById(R.id.fragment_recommend_focus_item_pic);
		// The second description, the tag layout and the number are hidden, so each row shows only
		// the title, description and poster.
		desc1.setVisibility(View.GONE);
		tagLayout.setVisibility(View.GONE);
		tag.setVisibility(View.GONE);
		desc.setVisibility(View.VISIBLE);

		title.setText(video.getTitle());
		desc.setText(video.getDescription());
		

		poster.setImage(video.getHimgM6());
		view.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		// The fromPage label is stored as the view's tag, and is null for rows from the third
		// list.
		view.setTag(fromPage);
		
		view.setOnClickListener(new HdVideoClickListener(this, video));                                                   

		return view;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// args has to be non-null or the first getString throws; a missing key leaves that string
		// field null, and the limited flag defaults to false.
		this.contentId = args.getString("contentid");
		this.productId = args.getString("productid");
		this.channelId = args.getString("cid");
		this.productType = args.getString("ptype");
		this.contentType = args.getString("contentType");
		this.limitedContentType = args.getBoolean("limited_contentType", false);
		
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.info(logTag, "--> onAttach");
		// createItemView inflates with this context, so rows can be built only after the fragment
		// is attached.
		this.context = activity;

	}

	

}
