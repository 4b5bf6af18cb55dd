/*
 * Shows program recommendations for one tab of the live screen in a list. setTab must be called
 * before onCreateView, which reads the tab's path and starts GetLiveStatelliteTvProgramTask with
 * that path and this fragment. The list itself is filled through refreshAdapter. The context comes
 * from onAttach and the inflater from onCreateView, and both go to the adapter when it is first
 * built.
 */
package com.zalvafen.video.hsyl.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.asynctasks.GetLiveStatelliteTvProgramTask;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.fragment.adapter.NewVisionLiveInfoFragmentAdapter2;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LiveStatelliteTvFragment extends Fragment {
    private static final String TAG = LiveStatelliteTvFragment.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private ListView listView;
    private View rootView;
    private NewVisionLiveInfoFragmentAdapter2 adapter;
    public List<RecommendData> recommendList = new ArrayList<RecommendData>();
    /**
     * Built at construction with a reference to this fragment, on the looper of the constructing
     * thread.
     */
    public Handler handler = new SatelliteTvHandler(this);
    private NewLiveInteractNavigation.LiveInteractNewTab tab;

    /**
     * Builds the adapter on the first delivery and only swaps data after that, attaching it to a
     * newly created list view if needed. Requires listView from onCreateView.
     */
    public void refreshAdapter(List<RecommendData> programList) {
        Logger.debug(TAG, "--> refreshAdapter");
        if (adapter == null) {
            // The first list delivered becomes the adapter's data; later lists replace it through
            // setRecommendList.
            adapter = new NewVisionLiveInfoFragmentAdapter2(context, inflater, programList);
            listView.setAdapter(adapter);
        } else {
            adapter.setRecommendList(programList);
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            listView.invalidate();
        }
    }



    /** The live tab's satellite TV tab (areaType 34); its path is loaded when the view is created. */
    public void setTab(NewLiveInteractNavigation.LiveInteractNewTab tab) {
        this.tab = tab;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }



    @Override
    public void setArguments(Bundle args) {
        // The arguments go only to the base class; no field here keeps them.
        super.setArguments(args);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(TAG, "--> onCreateView");
        this.inflater = inflater;
        // Inflated against the container without attaching, so the container's layout params
        // apply.
        rootView = (LinearLayout) inflater.inflate(R.layout.live_statellitetv_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.live_list);
        // The task receives only the tab's path under "path"; with no tab set, tab.getPath()
        // throws.
        Bundle param = new Bundle();
        param.putString("path", tab.getPath());
        // A new task starts each time the view is created, so coming back to this fragment loads
        // the list again.
        new GetLiveStatelliteTvProgramTask(context, LiveStatelliteTvFragment.this).execute(param);
        return rootView;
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
