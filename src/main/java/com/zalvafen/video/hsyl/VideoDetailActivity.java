/*
 * Shows one programme's detail page. loadDetailData reads the content id, the optional free flag
 * and a layout code from an intent, opens a single loading dialog and starts
 * VideoDetailLoadThread. setDetailUI removes the page it built last time and fills vd_content with
 * fragments picked by layoutType: a header, action buttons, sometimes episodes, a list or an
 * intro, then a recommendation fragment and the comments. The play, favourite, download and share
 * methods all read detailItem, episodeItems and layoutType. This class never assigns detailItem,
 * episodeItems or needRefresh, and never clears loadingDialog8; those fields are package-visible.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.asynctasks.AddFavoriteTask;
import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.beans.AppWidgetBean;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo;
import com.zalvafen.video.hsyl.fragment.CommentFragment;
import com.zalvafen.video.hsyl.fragment.HDRecommendFragment;
import com.zalvafen.video.hsyl.fragment.RecommendItemCallback;
import com.zalvafen.video.hsyl.fragment.VDButtonsFragment;
import com.zalvafen.video.hsyl.fragment.VDEpisodesFragment;
import com.zalvafen.video.hsyl.fragment.VDIntroduceFragment;
import com.zalvafen.video.hsyl.fragment.VDListFragment;
import com.zalvafen.video.hsyl.fragment.VDRecommendFragment;
import com.zalvafen.video.hsyl.fragment.VDTopFullFragment;
import com.zalvafen.video.hsyl.fragment.VDTopHorizontalFragment;
import com.zalvafen.video.hsyl.fragment.VDTopVerticalFragment;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.LoadingDialog;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情页面
 */
public class VideoDetailActivity extends BaseActivity implements RecommendItemCallback{
   

	/**
	 * The vd_content container; setDetailUI clears it before each rebuild.
	 */
	private LinearLayout contentLayout;
	private Button backButton;
	private ApiRequestBuilder detailHelper;
	/**
	 * Used only by doShare, which passes it the programme title.
	 */
	private ShareDialogHelper shareHelper;
	
	/**
	 * Every fragment added by the last setDetailUI pass, in the order added, so the next pass can
	 * remove each one before building again.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	/**
	 * The programme shown. setDetailUI does nothing while it is null, and the do* actions read it
	 * without a null check.
	 */
	VideoDetailItem detailItem;
	/**
	 * doPlay plays the first entry for layouts 3 and 4 when the list is non-empty; for layout 3 it
	 * is also sent as "episodes", which casts it to ArrayList.
	 */
	public List<VideoDetailItem> episodeItems;
	/**
	 * Taken from the "freeflag" extra on every load, so a load from onItemClick, whose intent has
	 * no such extra, resets it to null.
	 */
	private String freeFlag;

	/**
	 * 自浮--0 ； 电视剧--3 ；综艺--4 ；微电影--6
	 */
	int layoutType = 6;

	/**
	 * When true at onResume, it is cleared and the page is rebuilt once.
	 */
	boolean needRefresh = false;
	/**
	 * Starts true; onResume sets it, and onPause and onStop clear it.
	 */
	boolean isResumed = true;

	/**
	 * Created only when null, so repeated loads share one dialog. While it is non-null,
	 * onItemClick ignores recommendation clicks.
	 */
	LoadingDialog loadingDialog8;
	String contentId;
	Handler handler = new VideoDetailHandler(this);
	
	@Override
	public void initLogTag() {
		// Sets the tag that every Logger call in this class uses.
		tag = VideoDetailActivity.class.getSimpleName();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(tag, "onCreate");
		// Android requires window features to be requested before setContentView; calling it after
		// the content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_detail_activity);
		// initView must run before loading so the back button works while the loading dialog is
		// up.
		initView();
		detailHelper = new ApiRequestBuilder(this);
		shareHelper = new ShareDialogHelper(this);
		loadDetailData(getIntent());
	}

	@Override
	protected void onResume() {
		Logger.info(tag, "onResume");
		super.onResume();
		isResumed = true;
		// A rebuild asked for while the activity was in the background runs here once, and the
		// flag is reset first so it does not repeat.
		if (needRefresh) {
			needRefresh = false;
			setDetailUI();
		}
	}

	@Override
	protected void onPause() {
		Logger.info(tag, "onPause");
		super.onPause();
		isResumed = false;
	}
	
	@Override
	protected void onStop() {
		Logger.info(tag, "onStop");
		super.onStop();
		isResumed = false;
	}

	/**
	 * 加载详情接口数据
	 * 
	 * @param intent
	 */
	final void loadDetailData(Intent intent) {
		Logger.info(tag, "getDetailData");
		String detailId = intent.getStringExtra("contentId");
		intent.getStringExtra("productId");
		freeFlag = intent.getStringExtra("freeflag");

		// 6 is the horizontal layout, used when the intent gives no clickParam.
		int clickParam = 6;
		// Callers must supply either a non-empty contentId or an "intent_widget" parcelable; with
		// neither, the cast value is null and getContentId throws.
		if (TextUtils.isEmpty(detailId)) {
			// widget中的Intent中不包含contentId clickParam属性，从widget中获取
			detailId = ((AppWidgetBean) intent.getParcelableExtra("intent_widget")).getContentId();
		}
		// clickParam travels as a String extra, e.g. "3" from onItemClick, and is parsed here; the
		// news list sends it as an int.
		if (intent.hasExtra("clickParam")) {
			try {
				// Example: the String "3" parses to 3. An int extra 4 makes getString return null,
				// parseInt(null) throws NumberFormatException, and getIntExtra then returns 4. A
				// non-numeric String such as "abc" also throws, and getIntExtra then gives the
				// default 6.
				clickParam = Integer.parseInt(intent.getExtras().getString("clickParam"));
			} catch (NumberFormatException e) {
				clickParam = intent.getIntExtra("clickParam", 6);
			}
		}
		Logger.info(tag, "clickparamTemp " + clickParam);
		if (loadingDialog8 == null) {
			loadingDialog8 = LoadingDialog.showLoading(this);
			// The key listener is attached before show, so it covers key presses while the dialog
			// is visible.
			loadingDialog8.setOnKeyListener(new VideoDetailKeyListener(this));
			loadingDialog8.show();
		}
		// The load runs on a separate thread, given the resolved id, the original intent and the
		// parsed layout code.
		new VideoDetailLoadThread(this,detailId,intent,clickParam).start();
	}

	private void initView() {
		Logger.info(tag, "initView");
		backButton = (Button) findViewById(R.id.title_back_btn);
		contentLayout = (LinearLayout) findViewById(R.id.vd_content);
		// Back is handled by VideoDetailCloseListener, bound to this activity.
		backButton.setOnClickListener(new VideoDetailCloseListener(this));
	}
	/**
	 * 设置fragment 界面
	 */
	 final void setDetailUI() {
		// Tears down the previous page and rebuilds it from detailItem and layoutType. The
		// teardown steps must run before the build below reuses the fragments list.
		Logger.info(tag, "setDetailUI");
		if (detailItem != null) {
			// Removes the old views and every tracked fragment in one committed transaction,
			// empties the list, then pops the back-stack entry that the previous pass added with
			// addToBackStack.
			contentLayout.removeAllViews();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			for (int i = 0; i < fragments.size(); i++) {
				ft.remove(fragments.get(i));
			}
			ft.commit();
			fragments.clear();
			fm.popBackStack();
			
			//当0类电视剧时用3的模版显示
			if (layoutType == 0 && detailItem.getNowseriescount() > 1) {
				// Example: layout 0 with nowseriescount 2 becomes 3 and gets the episodes
				// fragment. The change stays in the field, so doPlay and doDownload later treat
				// the page as layout 3.
				layoutType = 3;
			}

			// One transaction adds the whole new page; the fragments appear in vd_content in the
			// order they are added.
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			switch (layoutType) {
			case 0:
				VDTopVerticalFragment tvf = new VDTopVerticalFragment();
				VDButtonsFragment vbf = new VDButtonsFragment();
				VDIntroduceFragment vif = new VDIntroduceFragment();
				tvf.setVideoDetail(detailItem,layoutType);
				vbf.setVideoDetail(detailItem,new VideoDetailActionListener(this));
				vif.setVideoDetail(detailItem);
				transaction.add(R.id.vd_content, tvf);
				transaction.add(R.id.vd_content, vbf);
				transaction.add(R.id.vd_content, vif);
				fragments.add(tvf);
				fragments.add(vbf);
				fragments.add(vif);
				break;
			case 3:
				VDTopVerticalFragment vvf = new VDTopVerticalFragment();
				VDButtonsFragment vbf2 = new VDButtonsFragment();
				VDEpisodesFragment ved = new VDEpisodesFragment();
				VDIntroduceFragment vif2 = new VDIntroduceFragment();
				vvf.setVideoDetail(detailItem,layoutType);
				vbf2.setVideoDetail(detailItem,new VideoDetailActionListener(this));
				ved.setVideoDetail(detailItem);
				vif2.setVideoDetail(detailItem);
				transaction.add(R.id.vd_content, vvf);
				transaction.add(R.id.vd_content, vbf2);
				transaction.add(R.id.vd_content, ved);
				transaction.add(R.id.vd_content, vif2);
				fragments.add(vvf);
				fragments.add(vbf2);
				fragments.add(ved);
				fragments.add(vif2);
				break;
			case 4:
				VDTopFullFragment tff = new VDTopFullFragment();
				VDButtonsFragment vbf3 = new VDButtonsFragment();
				VDListFragment vlf = new VDListFragment();
				VDIntroduceFragment vif3 = new VDIntroduceFragment();
				tff.setVideoDetail(detailItem);
				vbf3.setVideoDetail(detailItem,new VideoDetailActionListener(this));
				vlf.setVideoDetail(detailItem);
				vif3.setVideoDetail(detailItem);
				transaction.add(R.id.vd_content, tff);
				transaction.add(R.id.vd_content, vbf3);
				transaction.add(R.id.vd_content, vlf);
				transaction.add(R.id.vd_content, vif3);
				fragments.add(tff);
				fragments.add(vbf3);
				fragments.add(vlf);
				fragments.add(vif3);
				break;
			case 6:
				VDTopHorizontalFragment thf = new VDTopHorizontalFragment();
				VDButtonsFragment vbf4 = new VDButtonsFragment();
				thf.setVideoDetail(detailItem);
				vbf4.setVideoDetail(detailItem,new VideoDetailActionListener(this));
				transaction.add(R.id.vd_content, thf);
				transaction.add(R.id.vd_content, vbf4);
				fragments.add(thf);
				fragments.add(vbf4);
				break;
			// Any other layout code adds no top fragments, and the recommendation switch below
			// adds nothing either, so only the comments are shown.
			default:
				break;
			}
			
			
			// Arguments for the recommendation fragment. contentType is "100" for layouts 0 and 6,
			// "103" for 3 and "104" for 4, and is left unset for any other code.
			Bundle bundle = new Bundle();
			bundle.putString("contentid", detailItem.getContentId());
			bundle.putString("productid", detailItem.getProductId());
			bundle.putString("cid", detailItem.getCategoryId());
			bundle.putString("ptype", detailItem.getPtype());
			switch (layoutType) {
			case 0:
				bundle.putString("contentType", "100");
				break;
			case 3:
				bundle.putString("contentType", "103");
				break;
			case 4:
				bundle.putString("contentType", "104");
				break;
			case 6:
				bundle.putString("contentType", "100");
				break;
			}
			
			
			switch (layoutType) {
			case 0:
				// For layouts 0, 3 and 4 this activity is the item listener, so a click reaches
				// onItemClick and reloads the page.
				VDRecommendFragment ef = new VDRecommendFragment();
				ef.setArguments(bundle);
				ef.setListener(this);
				transaction.add(R.id.vd_content, ef);
				fragments.add(ef);
				break;
			case 3:
				VDRecommendFragment ef2 = new VDRecommendFragment();
				ef2.setArguments(bundle);
				ef2.setListener(this);
				transaction.add(R.id.vd_content, ef2);
				fragments.add(ef2);
				break;
			case 4:
				VDRecommendFragment ef3 = new VDRecommendFragment();
				ef3.setArguments(bundle);
				ef3.setListener(this);
				transaction.add(R.id.vd_content, ef3);
				fragments.add(ef3);
				break;
			case 6:
				HDRecommendFragment ef4 = new HDRecommendFragment();
				ef4.setArguments(bundle);
				ef4.setTabListener(new VideoDetailRecommendClickListener(this));
				transaction.add(R.id.vd_content, ef4);
				// setTransition applies to the whole transaction, so in layout 6 every fragment
				// added in this pass uses the open transition.
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.setTransitionStyle(R.style.Animations_PopDownMenu);
				fragments.add(ef4);
				break;
			}
			// 评论: the programme's comments close the page.
			CommentFragment commentFragment = new CommentFragment();
			Bundle commentArgs = new Bundle();
			// The comments are keyed by the content id as "rid", with comment type 1 and the
			// title.
			commentArgs.putString("rid", detailItem.getContentId());
			commentArgs.putInt("commentType", 1);
			commentArgs.putString("title", detailItem.getTitle());
			commentFragment.setArguments(commentArgs);
			transaction.add(R.id.vd_content, commentFragment);
			fragments.add(commentFragment);
			// This back-stack entry is the one the next setDetailUI pass pops.
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}
	
	/**
	 * 播放
	 */
	final void doPlay() {
		Logger.info(tag, "doPlay");
		Bundle arg = new Bundle();
		// Example: in layout 3 with three episodes, the first episode's ids and title are played;
		// layout 0, 6, or an empty or null list, falls back to detailItem.
		if ((layoutType == 4 || layoutType == 3) && episodeItems != null && episodeItems.size() > 0) {
			arg.putString("productId", episodeItems.get(0).getProductId());
			arg.putString("contentId", episodeItems.get(0).getContentId());
			arg.putString("title", episodeItems.get(0).getTitle());
		}else{
			arg.putString("productId", detailItem.getProductId());
			arg.putString("contentId", detailItem.getContentId());
			arg.putString("title", detailItem.getTitle());
		}
		
		// The free flag is forwarded only when non-empty.
		if (!TextUtils.isEmpty(freeFlag)) {
			arg.putString("freeflag", freeFlag);
		}
		arg.putString("auth_action", "play_video");

		if (layoutType == 3) {
			arg.putBoolean("episodevisiable", true);
			arg.putParcelableArrayList("episodes", (ArrayList<VideoDetailItem>) episodeItems);
		}

		// A non-empty product id picks the PlayAuth overload that also takes an empty string and
		// the product id; otherwise the two-argument form is used.
		if (!TextUtils.isEmpty(detailItem.getProductId())) {
			AuthAsyncTask.PlayAuth(VideoDetailActivity.this, arg, "", detailItem.getProductId());
		} else {
			AuthAsyncTask.PlayAuth(VideoDetailActivity.this, arg);
		}
	}
	
	/**
	 * 收藏视频
	 */
	final void doCollect() {
		Logger.info(tag, "doCollect");
		// The favourite task runs only when AppUtils.checkLogin passes, with "1" and the content
		// id as its arguments.
		if (AppUtils.checkLogin(VideoDetailActivity.this)) {
			new AddFavoriteTask(this).execute(new String[] { "1",
					detailItem.getContentId() });
		}
	}
	/**
	 * 下载视频 
	 */
	final void doDownload(){
		Logger.info(tag, "doDownload");
		Intent intent = new Intent();
		boolean needStartActivity = false;
		Bundle args = new Bundle();
		// Example: layout 0 with one episode, or layout 6, starts no activity and opens the
		// download auth dialog; layout 0 with more than one episode, or layout 3, opens
		// DownloadTVActivity; layout 4 opens DownloadShowActivity.
		switch (layoutType) {
		case 0:
			if(detailItem.getNowseriescount() > 1){
				intent.setClass(VideoDetailActivity.this, DownloadTVActivity.class);
				needStartActivity = true;
			}
			break;
		case 3:
			intent.setClass(VideoDetailActivity.this, DownloadTVActivity.class);
			needStartActivity = true;
			break;
		case 4:
			intent.setClass(VideoDetailActivity.this, DownloadShowActivity.class);
			needStartActivity = true;
			break;
		default:
			break;
		}
		if (needStartActivity) {
			args.putString("contentId",detailItem.getContentId());
			intent.putExtras(args);
			startActivity(intent);
		} else {
			AuthAsyncTask.DownloadAuthShowDialog(VideoDetailActivity.this, detailItem.getProductId(),
					detailItem.getContentId(), detailItem.getTitle(), true);
		}
	}
	
	/**
	 * 分享
	 */
	final void doShare(){
		Logger.info(tag, "doShare");
		shareHelper.buildUniqueId(detailItem.getTitle());
	}
	
	@Override
	public void onItemClick(View v, VidoeInfo.VideoBean itemValue) {
		// Clicks are ignored while loadingDialog8 exists. Otherwise a fresh intent carries the
		// current layout as a String, which loadDetailData parses on its String path.
		Logger.info(tag, "onClick");
		if (loadingDialog8 == null) {
			Intent intent = new Intent();
			intent.putExtra("contentId", itemValue.getContentId());
			intent.putExtra("clickParam", String.valueOf(layoutType));
			intent.putExtra("recommendid", (String) v.getTag());
			loadDetailData(intent);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity here, and the event is still passed on to super.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
