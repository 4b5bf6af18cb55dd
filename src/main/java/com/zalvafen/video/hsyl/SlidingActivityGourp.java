/*
 * Adds a sliding menu to an ActivityGroup by forwarding lifecycle and content calls to a
 * SlidingActivityHelper: it is created in onCreate, restores the menu's open state in
 * onPostCreate, saves it in onSaveInstanceState, and receives every content view as the view above
 * the menu.
 */
package com.zalvafen.video.hsyl;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.view.SlidingActivityHelper;

public class SlidingActivityGourp extends ActivityGroup {

    private SlidingActivityHelper slidingHelper;

    /**
     * Finds and returns a reference to a view, looking in the sliding menu when the
     * activity itself does not have it
     * 
     * @param id the identifier of the view to find
     * @return The view, if found, or null otherwise
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        return v != null ? v : slidingHelper.findMenuView(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper exists only from here on, so findViewById and setContentView must not run
        // before onCreate.
        slidingHelper = new SlidingActivityHelper(this);
        slidingHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        slidingHelper.restoreOpenState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        slidingHelper.saveState(outState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Move and up events are consumed here and never reach super; only other actions, such as
        // down, fall through.
        if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setContentView(int id) {
        // Inflated without a parent and passed on with MATCH_PARENT params, so every
        // setContentView overload ends in the one that registers the view.
        setContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setContentView(View v) {
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        super.setContentView(v, params);
        // All overloads arrive here, so the helper learns of each content view.
        slidingHelper.registerAboveContentView(v, params);
    }

}
