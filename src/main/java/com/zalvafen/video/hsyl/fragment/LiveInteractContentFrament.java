/*
 * Hosts a ViewPager of interactive tabs with a TabPageIndicator above it, all driven by an
 * AsyncAdapter. onAttach stores the context that onCreateView later needs to build the adapter.
 * The adapter is built from the tabs list, the channel, page and comment fields, a page listener
 * and a handler. handleReplyResult later splices returned replies into the adapter's comment list
 * and refreshes the comment views.
 */
package com.zalvafen.video.hsyl.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.AsyncAdapter;
import com.zalvafen.video.hsyl.beans.CommentNew;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.TabPageIndicator;

import java.util.ArrayList;

public class LiveInteractContentFrament extends Fragment {
    static final String TAG = LiveInteractContentFrament.class.getSimpleName();
    private Bundle arguments = null;
    private LayoutInflater inflater;
    private ArrayList<ProgramVideo> videoList = null;
    private ArrayList<String> titleList = null;
    private Bundle savedState = null;
    private int pendingIndex = -100;
    private int currentIndex = -1;
    private boolean firstLoad = true;
    // fot tab info
    private ArrayList<LiveInteractTab> tabs = new ArrayList<LiveInteractTab>();
    private int tabOffset = 0;
    private int defaultTab = 0;// default value
    int startTab = defaultTab;
    private String channelCode;
    private String pageName;// activity name
    private String userId;
    private String liveType;
    private String sourceId;
	int selectedIndex;

    /**
     * Created at construction, so it posts to the looper of the thread that built the fragment;
     * the pager adapter receives it.
     */
    private Handler handler = new Handler();

    public AsyncAdapter pagerAdapter;

    public void handleReplyResult(int requestCode, Intent data) {
    	// Acts only on request code 10 with result data carrying a CommentNew list under "list".
    	if (10 == requestCode && data != null) {
    		ArrayList<CommentNew> list = data
    				.getParcelableArrayListExtra("list");
    		if (null == list) {
    			return;
    		}
    		String parentId; 
    		
    		// Uses the first reply's parent id and the first existing comment with that id; the
    		// replies go right after it and are dropped when none matches. Example: parent ids x,
    		// y, z with replies for y put them at index 2.
    		if (list!=null && list.size()!=0) {
    			parentId = list.get(0).getParentID();
    			for (int i=0;i<pagerAdapter.comments.size();i++) {
    				if (pagerAdapter.comments.get(i).getParentID().equals(parentId)) {
    					pagerAdapter.comments.addAll(i+1,list);
    					pagerAdapter.notifyDataSetChanged();
    					// Tabs of type 1 have their own comment adapters, which need a separate
    					// refresh to show the inserted replies.
    					for(LiveInteractTab tab:tabs){
    						if(tab.getType() == 1)
    							pagerAdapter.getCommentAdapter(tab).notifyDataSetChanged();
    					}
    					break;
    				}
    			}
    		}
    		
    	}
    }
    

    private void findViews(View parent) {
        viewPager = (ViewPager) parent.findViewById(R.id.live_interact_tab_viewPager);
    }

    Context context;
    private ViewPager viewPager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because onAttach runs before onCreateView, where setupTabs passes it to the
        // adapter.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(TAG, "--> onCreateView");
        this.inflater = inflater;
        View parent = inflater.inflate(R.layout.live_interact_content_fragment, container, false);
        // findViews must run first, because setupTabs hands viewPager to both the adapter and the
        // indicator.
        findViews(parent);
        setupTabs(parent);
        return parent;
    }

    @Override
    public void setArguments(android.os.Bundle args) {
        super.setArguments(args);
        arguments = args;
    }



    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "--> onResume");

    }

    private void setupTabs(View parent) {
        // pageListener is already set here because field initialisers run at construction.
        pagerAdapter = new AsyncAdapter(tabs, context, channelCode, pageListener, handler);
        pagerAdapter.setActivityId(pageName);
        pagerAdapter.setCommentParams(liveType, userId, sourceId);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
		TabPageIndicator indicator = (TabPageIndicator) parent
				.findViewById(R.id.indicator);
		indicator.setBackgroundResource(R.color.switch_channel_item0);
		indicator.setViewPager(viewPager);
		// Page changes reach InteractPageChangeListener through the indicator, which is bound to
		// the pager above.
		indicator.setOnPageChangeListener(new InteractPageChangeListener(this));
	    
    }

    BundleListener pageListener = new InteractBundleListener(this);

    
	@Override
	public void onStart() {
		super.onStart();
		Logger.info(TAG, "--> onStart");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.info(TAG, "--> onViewCreated");
	}

}
