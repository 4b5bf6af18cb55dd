/*
 * Shows the playlist in a popup anchored to the bottom-right of the activity window, filled from
 * PlaybackInfo only in auto-play mode. showAt sizes and shows the window, sends UI message 30 and
 * registers an EpisodeObserver on the downloads URI, whose changes refresh the list.
 * EpisodeListDismissListener sends 31 and unregisters that observer on dismiss. Every intercepted
 * touch sends stats message 21.
 */
package com.zalvafen.mediaplayer.controls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.mediaplayer.display.DisplayConstants;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.db.DownloadDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupWindow widget listing the episode items for selection.
 */
public class EpisodeListPopup extends PopupWindow implements View.OnTouchListener {

    public static final String TAG = EpisodeListPopup.class.getName();
    
    /**
     * Fractions of DisplayConstants.screenWidth and screenHeight used by showAt; on a 1920 by 1080
     * screen they give 422 by 918 pixels after the int cast.
     */
    private final float widthRatio = 0.22f, heightRatio = 0.85f;
    
    private ListView episodeList;
    private EpisodeListAdapter adapter;
    private ArrayList<VideoDetailItem> episodes;
    private int episodeCount;
    /**
     * Package-visible and set from getBufferSize only in auto-play mode; otherwise it stays 0.
     */
    int index;

    PlaybackInfo settings;
    PlayerControlManager controller;
    Context context;
    LayoutInflater inflater;
    ContentObserver observer;

    public EpisodeListPopup(Context context) {
        super(context);
        
        settings = PlaybackInfo.getInstance();
        controller = PlayerControlManager.getInstance();
        observer = new EpisodeObserver(this, new Handler());

        this.context = context;
        inflater = LayoutInflater.from(context);

        // Inflates the layout
        View view = inflater.inflate(R.layout.popupwin_video_list2, null);
        // bindViews must run before setupList, because setupList sets the adapter on the ListView
        // that bindViews looks up.
        bindViews(view);
        setupList();
        setContentView(view);
    }

    private void bindViews(View view) {
        setTouchable(true);
        setTouchInterceptor(this);
        view.setFocusableInTouchMode(true);
        setOnDismissListener(new EpisodeListDismissListener(this));
        episodeList = (ListView) view.findViewById(R.id.video_episode_list);
    }

    private void setupList() {
        // Without auto-play, or when getPlayList returns null, episodes stays null and
        // episodeCount stays 0, and the adapter is built with a null list.
        if (settings.isAutoPlay()){
            index = settings.getBufferSize();
            episodes = settings.getPlayList();
            if (episodes != null) {
                episodeCount = episodes.size();
            }
        }
        
        adapter = new EpisodeListAdapter(this, context, episodes);
        episodeList.setAdapter(adapter);
    }

    final void dismissPopup() {
        dismiss();
    }

    public void refreshEpisodes() {
        episodes = settings.getPlayList();
        adapter.notifyDataSetChanged();
    }

    /**
     * x and y are dp offsets from the bottom-right corner, converted with AppUtils.dipToPx.
     * Nothing is shown when another activity is on top or this activity is finishing; a null or
     * empty task list skips the first check.
     */
    public void showAt(int x, int y) {
        ActivityManager manager =
                (ActivityManager)((Activity) context).getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(1);
        if (taskList != null && taskList.size() > 0) {
            ComponentName currentActivity = taskList.get(0).topActivity;
            if (!currentActivity.equals(((Activity) context).getComponentName())) {
                return;
            }
        }
        if (((Activity) context).isFinishing())
            return;

        int _x = AppUtils.dipToPx(x);
        int _y = AppUtils.dipToPx(y);
        
        setWidth((int) (widthRatio * DisplayConstants.screenWidth));
        setHeight((int) (heightRatio * DisplayConstants.screenHeight));

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.video_type1_bj));

        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM
                | Gravity.RIGHT, _x, _y);
        update();
        
        controller.sendUiMessage(30, null);
        context.getContentResolver().registerContentObserver(DownloadDao.DOWNLOADS_URI, true, observer);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Logger.verbose(TAG, "onTouch arg1 = " + event);
        controller.sendStatsMessage(21, null);
        // Returning false lets the popup handle the touch normally; the stats message is only a
        // side effect.
        return false;
    }
}
