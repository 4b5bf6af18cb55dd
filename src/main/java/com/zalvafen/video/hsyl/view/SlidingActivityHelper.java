package com.zalvafen.video.hsyl.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;

/**
 * Attaches a SlidingMenu to an activity. Inflate it in onCreate, then attach it and restore its
 * open state in restoreOpenState.
 */
public class SlidingActivityHelper {

    private Activity activity;
    
    private View aboveContent;
    private View behindContent;
    private boolean behindSet = false;
    private boolean opened = false;
    private boolean defaultMode = true;
    SlidingMenu menu;

    /**
     * @param activity
     */
    public SlidingActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Used to inflate slidingmenumain.xml
     * @param savedInstanceState unused
     */
    public void onCreate(Bundle savedInstanceState) {
        // Inflated without a parent. attachToActivity places it in the activity later.
        menu = (SlidingMenu) LayoutInflater.from(activity).inflate(R.layout.slidingmenumain, null);
    }

    /**
     * Finds a view that was identified by the id attribute from the XML that
     * was processed in {@link #onCreate}.
     * 
     * @param id the resource ID to be found
     * @return The view if found or null otherwise
     */
    public View findMenuView(int id) {
        // Null before onCreate, or when the id is not in the menu layout.
        if (menu != null) {
            View v = menu.findViewById(id);
            if (v!= null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Records the activity's content view, which attachToActivity later slides over the menu.
     * @param view the view set as content
     * @param layoutParams unused
     */
    public void registerAboveContentView(View view, ViewGroup.LayoutParams layoutParams) {
        aboveContent = view;
    }

    /**
     * @param view The desired content to display.
     * @param layoutParams Layout parameters for the view.
     */
    public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
        if(!behindSet){
            behindContent = view;
        }
    }

    /**
     * Attaches the menu and restores its open state from the saved bundle.
     * @param savedInstanceState
     */
    public void restoreOpenState(Bundle savedInstanceState){
        if(this.aboveContent == null || behindContent == null) {
            throw new IllegalStateException("Both setBehindContentView must be called " +
                    "in onCreate in addition to setContentView.");
        }
        opened = true;
        menu.attachToActivity(activity, defaultMode ? 0 : 1);
        boolean open = false;
        if(savedInstanceState != null){
            // With no saved state the menu starts closed.
            open = savedInstanceState.getBoolean("SlidingActivityHelper.open");
        }
        // Posted to the current thread's queue, so the open state is applied after attachment
        // finishes.
        new Handler().post(new OpenStateRunnable(SlidingActivityHelper.this, open));
    }

    /**
     * To be called from the Activity's onSaveInstanceState callback
     * @param outState The bundle to save SlidingActivityHelper.open to
     */
    public void saveState(Bundle outState) {
        // This key must match the one read in restoreOpenState.
        outState.putBoolean("SlidingActivityHelper.open", menu.isMenuShowing());		//Open时这个值为true
    }
}
