/*
 * Builds the interactive section's home screen as a two-page ViewPager, with hot activities on
 * page 0 and winners on page 1. onCreate calls bindViews, which wires the title bar and starts
 * GetInteractiveListTask, and nothing else is built at that point. When showEntity receives a
 * loaded InteractiveEntity, setupPages inflates both pages, fills them through bindActiveImages
 * and bindWinners, sizes the three featured views and attaches the pages to the pager. The
 * featured views and bottomLayout are fields set by setupPages and read again by the handler.
 * onResume and every page scroll state change post message 0 so that the handler reapplies the
 * widths.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.adapter.ActiveAdapter;
import com.zalvafen.video.hsyl.adapter.InteractiveFragmentAdapter;
import com.zalvafen.video.hsyl.adapter.WinnerAdapter;
import com.zalvafen.video.hsyl.asynctasks.GetInteractiveListTask;
import com.zalvafen.video.hsyl.asynctasks.GetWinnerListTask;
import com.zalvafen.video.hsyl.beans.InteractiveEntity;
import com.zalvafen.video.hsyl.beans.InteractiveEntity.InteractiveBean;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ActiveImageView;
import com.zalvafen.video.hsyl.view.MyGridView;
import com.zalvafen.video.hsyl.view.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动栏目一级首页
 */
public class InteractiveActivity extends BaseActivity implements OnPageChangeListener,OnClickListener{

	/**
	 * Re-measured every time the featured widths are applied, in setupPages and in the handler.
	 */
	private RelativeLayout bottomLayout;
	private TextView backButton;
	private TextView titleView; 
	private TabPageIndicator indicator;
	private ViewPager pager;
	private InteractiveFragmentAdapter pagerAdapter;
	/**
	 * The three featured views stay null until setupPages has run, and the handler dereferences
	 * them.
	 */
	private ActiveImageView imageOne;
	private ActiveImageView imageTwo;
	private ActiveImageView imageThree;
	/**
	 * Set only by setupPages, so onResume uses a null hotView to tell that no list has arrived
	 * yet.
	 */
	View hotView;
	private View winView;
	/**
	 * These indices serve both the pager pages and entity.getTabs(): tab 0 holds hot activities
	 * and tab 1 holds winners.
	 */
	private final int firstTab = 0;
	private final int secondTab = 1;
	/**
	 * Refers to this activity. It is set in onCreate before bindViews, because the task
	 * constructors and onClick use it.
	 */
	private Context context; 
	private InteractiveEntity entity = null;


	/**
	 * Hot activities from index 3 onward, shown in the grid. It stays null when tab 0 has three
	 * items or fewer.
	 */
	public List<InteractiveBean> gridItems;

	/**
	 * Needs setContentView to have run first. It ends by starting the asynchronous list load, so
	 * the pages are built later, from showEntity.
	 */
	private void bindViews() {
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		pager = (ViewPager) findViewById(R.id.interactive_pager);
		backButton = (TextView) findViewById(R.id.title_back_btn);
		titleView = (TextView)findViewById(R.id.ty_title_tv);
		titleView.setText(getResources().getString(R.string.menu_interactive));
		// Page events arrive through the indicator, and onPageScrollStateChanged uses them to
		// trigger the width refresh.
		indicator.setOnPageChangeListener(this);
		
		backButton.setOnClickListener(this);

		new GetInteractiveListTask(context).execute();
	}


	/**
	 * Every call inflates fresh page views and creates a new adapter, so a later showEntity
	 * replaces both pages completely.
	 */
	private void setupPages(InteractiveEntity entity) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		hotView = layoutInflater.inflate(R.layout.interactive_hot_layout,
				null);
		winView = layoutInflater.inflate(
				R.layout.interactive_win_list_layout, null);
		// Both bind calls look up children of hotView and winView, so they must come after the two
		// inflates.
		this.bindActiveImages(entity);
		this.bindWinners(entity);
		imageOne = (ActiveImageView) hotView.findViewById(R.id.active_imgone);
		imageTwo = (ActiveImageView) hotView.findViewById(R.id.active_imgtwo);
		imageThree = (ActiveImageView) hotView.findViewById(R.id.active_imgthree);
		bottomLayout = (RelativeLayout) hotView.findViewById(R.id.right_layout_bottom);

		// 根据屏幕布局调整ImageView的相关参数
		int singleTotalWidth = (AppUtils.getScreenWidth(InteractiveActivity.this) - (3 * AppUtils.dipToPx(6))) / 2 ;
		// singleTotalWidth is half of what is left after three 6dip gaps. For example, on a 1080
		// px screen where 6dip is 18 px, (1080 - 54) / 2 = 513.
		ViewGroup.LayoutParams oneimgpara = imageOne.getImageView().getLayoutParams();
		ViewGroup.LayoutParams twoimgpara = imageTwo.getImageView().getLayoutParams();
		ViewGroup.LayoutParams threeimgpara = imageThree.getImageView().getLayoutParams();
		
		// Integer math truncates the heights. With a width of 513, the first image is 513*330/220
		// = 769 and the other two are 513*130/220 = 303.
		oneimgpara.width = singleTotalWidth;
		oneimgpara.height = singleTotalWidth * 330 / 220;
		twoimgpara.width = singleTotalWidth;
		twoimgpara.height = singleTotalWidth * 130 / 220;
		threeimgpara.width = singleTotalWidth;
		threeimgpara.height = singleTotalWidth * 130 / 220;
		imageOne.getImageView().setLayoutParams(oneimgpara);
		imageTwo.getImageView().setLayoutParams(twoimgpara);
		imageThree.getImageView().setLayoutParams(threeimgpara);
		
		// The outer views get the same width as their inner images. Their heights are left as the
		// layout set them.
		ViewGroup.LayoutParams onepara = imageOne.getLayoutParams();
		ViewGroup.LayoutParams twopara = imageTwo.getLayoutParams();
		ViewGroup.LayoutParams threepara = imageThree.getLayoutParams();
		
		
		onepara.width = singleTotalWidth;
		twopara.width = singleTotalWidth;
		threepara.width = singleTotalWidth;
		// Both specs are EXACTLY with size 0, so this asks bottomLayout to measure at 0 by 0. The
		// params set below take effect on the next layout pass.
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.EXACTLY);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.EXACTLY);
		bottomLayout.measure(widthMeasureSpec, heightMeasureSpec); 
		imageOne.setLayoutParams(onepara);
		imageTwo.setLayoutParams(twopara);
		imageThree.setLayoutParams(threepara);
		
		// The order of this list fixes the page indices: hotView becomes page firstTab and winView
		// becomes page secondTab.
		final List<View> viewList = new ArrayList<View>();
		viewList.add(hotView);
		viewList.add(winView);
		pagerAdapter = new InteractiveFragmentAdapter(
				viewList,entity);
		pager.setAdapter(pagerAdapter);
		indicator.setViewPager(pager);
		pager.setCurrentItem(firstTab);
		pagerAdapter.notifyDataSetChanged();
	
	}
	
	
	@Override
	protected void initLogTag() {
		tag = InteractiveActivity.class.getSimpleName();

	}


	/**
	 * The single entry point for loaded list data. Every page is rebuilt from the entity passed
	 * here.
	 */
	public void showEntity(InteractiveEntity entity) {
		this.entity = entity;
		setupPages(this.entity);
		
	}


	/**
	 * Uses tab 1's items when that tab exists and has at least one item. Otherwise it shows the
	 * no-data label and hides the list. Each call sets a new WinnerAdapter on the list.
	 */
	public void bindWinners(final InteractiveEntity entity) {

		Logger.debug(tag, "setWinData");
		final ListView winListView = (ListView) winView
				.findViewById(R.id.interactive_win_list);
		TextView nodatawin = (TextView) winView
				.findViewById(R.id.interactive_winnerlist_nodata);
		final WinnerAdapter winnersAdapter = new WinnerAdapter(this);

		winListView.setAdapter(winnersAdapter);
		
		winListView.setOnItemClickListener(new InteractiveItemClickListener(InteractiveActivity.this));
		// size() > secondTab means index 1 exists. With two tabs the check passes, while with one
		// tab, or a null entity, the else branch below runs.
		if (entity != null && entity.getTabs() != null && entity.getTabs().size() > secondTab) {
			if (entity.getTabs().get(secondTab).getData() != null
					&& entity.getTabs().get(secondTab).getData().size() >= 1) {
				List<InteractiveBean> winners = entity
						.getTabs().get(secondTab).getData();
				nodatawin.setVisibility(View.GONE);
				winnersAdapter.setWinners(winners);
			} else {
				// The winners tab exists but is empty, so only the label is shown and no separate
				// load is started, unlike the branch below.
				nodatawin.setVisibility(View.VISIBLE);
				winListView.setVisibility(View.GONE);
			}
		} else {
			nodatawin.setVisibility(View.VISIBLE);
			winListView.setVisibility(View.GONE);
			// The list has no winners tab: the winner list file fills it (showWinners).
			new GetWinnerListTask(context).execute();
		}

	}

	/**
	 * Shows the winners that GetWinnerListTask loaded, when there are any.
	 */
	public void showWinners(List<InteractiveBean> winners) {
		// For a null or empty list, the no-data label and hidden list that bindWinners set stay as
		// they are. The adapter cast relies on bindWinners having set a WinnerAdapter on this
		// list.
		if (winners != null && winners.size() > 0) {
			ListView winListView = (ListView) winView.findViewById(R.id.interactive_win_list);
			winView.findViewById(R.id.interactive_winnerlist_nodata).setVisibility(View.GONE);
			// The list may have been hidden by bindWinners' no-data branch, so it has to be made
			// visible again.
			winListView.setVisibility(View.VISIBLE);
			((WinnerAdapter) winListView.getAdapter()).setWinners(winners);
		}
	}

	/**
	 * Fills up to three featured views from the first three items of tab 0 and sends any further
	 * items to the grid. Views with no matching item keep their layout defaults and get no tag.
	 */
	public void bindActiveImages(final InteractiveEntity entity) {

		ActiveImageView imageOnesub = (ActiveImageView) hotView
				.findViewById(R.id.active_imgone);
		ActiveImageView imageTwosub = (ActiveImageView) hotView
				.findViewById(R.id.active_imgtwo);
		ActiveImageView imageThreesub = (ActiveImageView) hotView
				.findViewById(R.id.active_imgthree);
		MyGridView activeListView = (MyGridView) hotView
				.findViewById(R.id.gv_active_list);
		// A new adapter that stays empty unless more than three hot items exist.
		final ActiveAdapter activeAdapter = new ActiveAdapter(InteractiveActivity.this);
		activeListView.setAdapter(activeAdapter);
		activeListView.setVerticalScrollBarEnabled(false);
		// Starts as an empty list so the grid size check below also works when tab 0 is missing or
		// empty.
		List<InteractiveBean> hotActives = new ArrayList<InteractiveBean>();

		if (entity != null && entity.getTabs() != null
				&& entity.getTabs().size() > 0) {

			if (entity.getTabs().get(firstTab).getData() != null
					&& entity.getTabs().get(firstTab).getData().size() > 0) {// 热点活动列表中有数据

				hotActives = entity.getTabs().get(firstTab).getData();
				InteractiveBean item0 = hotActives.get(0);

				// With two items, for example, item2 is null, so the third view is left unfilled
				// and untagged.
				InteractiveBean item1 = hotActives.size() > 1 ? hotActives.get(1) : null;

				InteractiveBean item2 = hotActives.size() > 2 ? hotActives.get(2) : null;

				if (item0 != null) {
					// onClick reads this tag to build the detail intent. A view that never got a
					// tag ignores clicks.
					imageOnesub.setTag(hotActives.get(0));
					imageOnesub.setImage(item0.getCover());
					imageOnesub.setActiveTitle(item0.getTitle());
					imageOnesub.setActiveJoinNum(item0.getActivityjoin());
					// A start time that has passed selects the playing text with the view's
					// default background. A start time still to come selects the upcoming text on
					// a different background.
					if (AppUtils.isTimePassed(item0.getStartTime())) {
						imageOnesub.setActivePlayState(R.string.interactive_is_playing);

					} else {
						imageOnesub
								.setActivePlayStateBackground(R.drawable.home_recommend_btn_04);
						imageOnesub
								.setActivePlayState(R.string.interactive_will_play);

					}
				}
				if (item1 != null) {
					imageTwosub.setTag(hotActives.get(1));
					imageTwosub.setImage(item1.getCover());
					imageTwosub.setActiveTitle(item1.getTitle());
					imageTwosub.setActiveJoinNum(item1.getActivityjoin());
					if (AppUtils.isTimePassed(item1.getStartTime())) {
						imageTwosub.setActivePlayState(R.string.interactive_is_playing);

					} else {
						imageTwosub
								.setActivePlayStateBackground(R.drawable.home_recommend_btn_04);
						imageTwosub
								.setActivePlayState(R.string.interactive_will_play);

					}
				}
				if (item2 != null) {
					imageThreesub.setTag(hotActives.get(2));
					imageThreesub.setImage(item2.getCover());
					imageThreesub.setActiveTitle(item2.getTitle());
					imageThreesub.setActiveJoinNum(item2.getActivityjoin());
					if (AppUtils.isTimePassed(item2.getStartTime())) {
						imageThreesub.setActivePlayState(R.string.interactive_is_playing);
					} else {
						imageThreesub
								.setActivePlayStateBackground(R.drawable.home_recommend_btn_04);
						imageThreesub
								.setActivePlayState(R.string.interactive_will_play);

					}
				}
			}
		}
		// Listeners are attached even when no data was bound, and onClick's null-tag check covers
		// those views.
		imageOnesub.setOnClickListener(this);
		imageTwosub.setOnClickListener(this);
		imageThreesub.setOnClickListener(this);
		// With five items, for example, the grid gets subList(3, 5), which holds items 3 and 4.
		// That subList is a view backed by the tab's own list.
		if (hotActives.size() > 3) {
			gridItems = entity.getTabs().get(firstTab).getData()
					.subList(3, entity.getTabs().get(firstTab).getData().size());
			activeAdapter.setData(gridItems);
		}

	}

 

	@Override
	public void onClick(View v) {
		
		// Only the back button and the three featured views are handled. Any other id falls
		// through without action.
		switch (v.getId()) {
		case R.id.title_back_btn:
			this.finish();
			break;
		case R.id.active_imgone:
		case R.id.active_imgtwo:
		case R.id.active_imgthree:{
			if (v.getTag() == null) {
				break;
			}
			// The extras carry the bean's click parameter as "url", plus "clickType" and "title".
			// InteractiveDetailActivity reads these same keys.
			Intent intent = new Intent(context, InteractiveDetailActivity.class);
			intent.putExtra("url", ((InteractiveBean)v.getTag()).getClickParam());
			intent.putExtra("clickType", ((InteractiveBean)v.getTag()).getClickType());
			intent.putExtra("title", ((InteractiveBean)v.getTag()).getTitle());
			context.startActivity(intent);
			break;
				
		}
		
		
		}
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to come before setContentView. Calling it after
		// the content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.interactive_layout);		
		context = InteractiveActivity.this;		
		 bindViews();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Every state change, whether dragging, settling or idle, posts a width refresh to the
		// handler.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}
	/**
	 * Message 0 reapplies the outer widths and re-measures bottomLayout, as setupPages does, but
	 * only while the hot page is showing. The inner image heights are not touched here.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:
		
				// This uses imageOne, imageTwo, imageThree and bottomLayout, which exist only
				// after setupPages.
				if(pager.getCurrentItem() == firstTab) {
					ViewGroup.LayoutParams onepara = imageOne.getLayoutParams();
					ViewGroup.LayoutParams twopara = imageTwo.getLayoutParams();
					ViewGroup.LayoutParams threepara = imageThree.getLayoutParams();
					

					
					int singleTotalWidth = (AppUtils.getScreenWidth(InteractiveActivity.this) - (3 * AppUtils.dipToPx(6))) / 2 ;

					onepara.width = singleTotalWidth;
					twopara.width = singleTotalWidth;
					threepara.width = singleTotalWidth;
					
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.EXACTLY);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.EXACTLY);
					bottomLayout.measure(widthMeasureSpec, heightMeasureSpec);
					imageOne.setLayoutParams(onepara);
					imageTwo.setLayoutParams(twopara);
					imageThree.setLayoutParams(threepara);

				 }
		
				
				break;

			}

		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Skips the refresh until setupPages has created the views the handler reads.
		if(null != hotView) {
			handler.sendEmptyMessage(0);
		}

	}

}
