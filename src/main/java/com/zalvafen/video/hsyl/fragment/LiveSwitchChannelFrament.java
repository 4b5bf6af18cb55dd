/*
 * Shows every channel stored in LiveChannelTable in a grid through a ChannelSwitchAdapter.
 * setArguments keeps the bundle that the adapter receives when it is created. The view, grid and
 * adapter are built on the first onCreateView and reused after that. passArguments forwards later
 * bundles to that adapter.
 */
package com.zalvafen.video.hsyl.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.ProgramEntity.ProgramVideoBean.ProgramVideo;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.adp.ChannelSwitchAdapter;

import java.util.ArrayList;

public class LiveSwitchChannelFrament extends Fragment {
    private static final String TAG = LiveSwitchChannelFrament.class.getSimpleName();
    private Context context;
    private View rootView;
    private LayoutInflater inflater;
    /**
     * Read only when the adapter is first built; a later setArguments does not reach the adapter
     * unless passArguments is also called.
     */
    private Bundle arguments = null;
    private GridView gridView;

    private ChannelSwitchAdapter channelAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    public void passArguments(Bundle b) {
        // Calls made before the first onCreateView builds the adapter are dropped.
        if (channelAdapter != null) {
            channelAdapter.updateArguments(b);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(TAG, "--> onCreateView");
        this.inflater = inflater;
        // The view and adapter survive view recreation, so the channel table is read only once;
        // channels stored later do not appear.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_interact_switch_channels_fragment, container, false);
            gridView = (GridView) rootView.findViewById(R.id.switch_channel_new_grid);
            ArrayList<ProgramVideo> array = LiveChannelTable.getAllChannels(context);
            channelAdapter = new ChannelSwitchAdapter(context, array, arguments);
            gridView.setAdapter(channelAdapter);
        }
        return rootView;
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
