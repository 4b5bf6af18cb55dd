/*
 * Shows the detail page of a content item: a header with title, time and source, a body built from
 * segments of the content text, and a recommendation fragment below. onCreate fills the header
 * from an "info" extra. It then either renders a ZixunDetailEntity passed as "obj" at once or
 * starts ZiXunDetailTask with the "contentId" extra. showDetail keeps the entity in detailEntity,
 * which addVideoView reads. It appends text, image and video views to mainLayout in content order
 * and attaches HDRecommendFragment with the entity's ids.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zalvafen.video.hsyl.asynctasks.ZiXunDetailTask;
import com.zalvafen.video.hsyl.beans.Info;
import com.zalvafen.video.hsyl.beans.InfoImage;
import com.zalvafen.video.hsyl.beans.ZixunDetailEntity;
import com.zalvafen.video.hsyl.fragment.HDRecommendFragment;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyImageVideoView;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.List;

public class ZiXunDetailActivity extends BaseActivity implements OnClickListener{
	private Button backButton;
	private TextView msgNumView;
	private TextView titleView;
	private TextView fromView;
	private LinearLayout mainLayout;
	Context context;
	ZixunDetailEntity detailEntity;
	 /**
	  * A new instance replaces this one for each video view added, so only the latest is kept
	  * here.
	  */
	 private ZiXunDetailActionListener imageVideoListener;
	private Info info;
	private boolean hasLoaded = false;
	@Override
	protected void initLogTag() {
		tag = ZiXunDetailActivity.class.getSimpleName();
	}
	
	 /**
	  * Adds at most one image: the first entry whose marker equals imageType. The height follows
	  * the screen width, so a screen 1080 pixels wide gives 1080 * 9 / 16 = 607 after integer
	  * division.
	  */
	 private void addImageView(String imageType,List<InfoImage> images, LinearLayout layout){
		 
			if(!TextUtils.isEmpty(imageType)  &&  images != null && images!= null){
			for(int j =0 ;j< images.size() ;j++){
				final InfoImage infoImage = images.get(j);
					if(imageType.equals(infoImage.getStrIsVideo())){
							MyImageView photoView = new MyImageView(this);
							photoView.setImage(infoImage.getImage());
							
							// 16:9 image sized to the screen width
							layout.addView(photoView,new LayoutParams(LayoutParams.FILL_PARENT,
									AppUtils.getScreenWidth(this) * 9 / 16));
							break;
						
					}
					
			}
			} ;
	    }
	 
/**
 * Works like addImageView but for the first matching video entry. It appends to mainLayout and
 * takes the content and product ids from detailEntity, so detailEntity must be set first.
 */
private void addVideoView(String imageType,List<InfoImage> images, LinearLayout layout){
		 
	if(!TextUtils.isEmpty(imageType)  &&  images != null && images!= null){
	for(int j =0 ;j< images.size() ;j++){
		final InfoImage infoImage = images.get(j);
			if(imageType.equals(infoImage.getStrIsVideo())){
				imageVideoListener  = new ZiXunDetailActionListener(this);
				MyImageVideoView photoVideoView = new MyImageVideoView(this);
					photoVideoView.setContextId(detailEntity.getContentId());
					photoVideoView.setProductId(detailEntity.getProductId());
					photoVideoView.setImage(infoImage.getImage());
					photoVideoView.setOnImageVideoListener(imageVideoListener);
					mainLayout.addView(photoVideoView);
					break;		
			}
			
	}
	} ;
 }
	 
	/**
	 * Tells whether any image entry carries exactly this marker, so "M1" matches only "M1"; a null
	 * list gives false.
	 */
	private boolean hasMedia(String marker, List<InfoImage> images){
		if(images == null) return false;
		for(InfoImage infoImage : images){
			if(marker.equals(infoImage.getStrIsVideo())) return true;
		}
		return false;
	}
	
	/**
	 * detailEntity may be null: the header and body are then left alone, but the fragment is still
	 * set up with an empty content id and title.
	 */
	public void showDetail(ZixunDetailEntity detailEntity) {
		this.detailEntity = detailEntity;
		
		if(this.detailEntity!=null){
			titleView.setText(this.detailEntity.getTitle());
			// A missing time or source each becomes an empty string, so with neither the source
			// line is cleared.
			String time = TextUtils.isEmpty(this.detailEntity.getTime())?"":this.detailEntity.getTime();

			String from = TextUtils.isEmpty(this.detailEntity.getFrom())?"":" 来自： " + this.detailEntity.getFrom();
			fromView.setText(time + from);
		}
		
		if(this.detailEntity!=null && !TextUtils.isEmpty(this.detailEntity.getContent())){
			// content segments are separated by parentheses; "M..." marks an image, "V..." a video
			String[] arrays = this.detailEntity.getContent().split("\\(|\\)");
			// For example, "Intro(M1)More" splits into "Intro", "M1" and "More", giving a text
			// view, an image and another text view. A segment starting with M or V is a media
			// marker only when an image entry matches it; otherwise it is shown as text.
			if(arrays!=null && arrays.length>0){
				// Each segment gets its own try, so one that fails to render is logged and the
				// following segments are still added.
				for(String content: arrays){
					
					Logger.debug(tag, content);
					try {
						if(content.startsWith("M") && hasMedia(content, this.detailEntity.getImages())){
							addImageView(content, this.detailEntity.getImages(), mainLayout);
						}else if(content.startsWith("V") && hasMedia(content, this.detailEntity.getImages())){
							addVideoView(content, this.detailEntity.getImages(), mainLayout);
						}else if(!TextUtils.isEmpty(content)){
							TextView detailContentView = new TextView(this);
							
							// Text segments are black, size 20 in scaled pixels, with 15 pixels of
							// left padding.
							detailContentView.setTextColor(getResources().getColor(R.color.black));
							detailContentView.setText(content);
							detailContentView.setTextSize(20);
							detailContentView.setPadding(15, 0, 0, 0);
							mainLayout.addView(detailContentView);
						}
					} catch (Exception e) {
						Logger.error(tag, e.toString());
					}
					
					
				}
			}
		}
		// Arguments for HDRecommendFragment; productid and cid are added only when present.
		Bundle bundle = new Bundle();
		bundle.putString("contentid", this.detailEntity== null ? "" : this.detailEntity.getContentId());
		
		if(this.detailEntity!=null && !TextUtils.isEmpty(this.detailEntity.getProductId())){
			bundle.putString("productid", this.detailEntity.getProductId());
		}
		
		if(this.detailEntity!=null && !TextUtils.isEmpty(this.detailEntity.getCategoryId())){
			bundle.putString("cid", this.detailEntity.getCategoryId());
		}
		
		bundle.putString("ptype","1");
		bundle.putString("contentType", "100");
		bundle.putString("title", detailEntity==null ? "" : detailEntity.getTitle());
		bundle.putBoolean("limited_contentType", true);
		HDRecommendFragment dh = new HDRecommendFragment();
		dh.setArguments(bundle);
		dh.setTabListener(new ZiXunDetailItemClickListener(this));
		FragmentManager fm = getSupportFragmentManager();
		// When a fragment is already under this tag, only its tab listener is replaced. The newly
		// built one with fresh arguments is dropped, so the shown recommendations keep their first
		// arguments.
		android.support.v4.app.Fragment existing = fm.findFragmentByTag("zxrecommendFragment");
		if(existing instanceof HDRecommendFragment){
			((HDRecommendFragment) existing).setTabListener(new ZiXunDetailItemClickListener(this));
			return;
		}
		FragmentTransaction ft = fm.beginTransaction();
		
		// A fragment already present under the tag is reused; otherwise add() puts one into the
		// container.
		ft.add(R.id.zixun_detail_fragment_ll, dh, "zxrecommendFragment");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.setTransitionStyle(R.style.Animations_PopDownMenu);
		// commit() schedules the transaction on the main thread rather than running it at once.
		ft.commit();
	}
	
	  @Override
	    public void onClick(View v) {
	        // Only the back button is handled, and it closes the activity.
	        switch (v.getId()) {
	            case R.id.title_back_btn:
	                finish();
	                break;
	            
	        }
	    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zixun_detail_activity);
		
		backButton = (Button)findViewById(R.id.title_back_btn);
		backButton.setOnClickListener(this);
		msgNumView = (TextView)findViewById(R.id.title_zixun_detail_msg_num);
		titleView = (TextView)findViewById(R.id.zixun_detail_title);
		fromView = (TextView)findViewById(R.id.zixun_detail_from);
		mainLayout = (LinearLayout)findViewById(R.id.zixun_detail_main_ll);
		context = this;
		
		// The header is filled from "info" first, and pageLabel also takes its title.
		if(getIntent().getParcelableExtra("info")!=null){
			info = getIntent().getParcelableExtra("info");
			titleView.setText(info.getTitle());
			String time = TextUtils.isEmpty(info.getTime())?"":info.getTime();

			String from = TextUtils.isEmpty(info.getFrom())?"":" 来自： " + info.getFrom();
			pageLabel = info.getTitle();
			fromView.setText(time + from);
		}
		
		// A passed entity wins over contentId; with neither extra, only the header from "info" is
		// shown.
		if(getIntent().getParcelableExtra("obj")!=null){
			this.detailEntity = (ZixunDetailEntity) getIntent().getParcelableExtra("obj");
			showDetail(this.detailEntity);
		}else if(!TextUtils.isEmpty(getIntent().getStringExtra("contentId"))){
			
			Bundle bundle = new Bundle();
			bundle.putString("contentid", getIntent().getStringExtra("contentId"));
			bundle.putBoolean("close_self", false);
			// The body is not rendered here; the task receives the content id as "contentid" along
			// with close_self set to false.
			new ZiXunDetailTask(context).execute(bundle);
		}
		
		
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	
}
