/*
 * Shows one list of live schedule entries. The caller stores the entries through a setter before
 * the view is built, and onCreateView binds them to a ScheduleAdapter on the layout's ListView.
 * The remaining lifecycle methods only log.
 */
package com.zalvafen.video.hsyl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.ScheduleAdapter;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity.LiveScheduleInfo;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class scheduleItemFragment extends Fragment {

	private ArrayList<LiveScheduleInfo> scheduleInfos;
	private String title;
	private ListView listView;
	private  final String TAG = scheduleItemFragment.class.getSimpleName();

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Call this before onCreateView, which hands the list to the adapter. The list is not saved in
	 * any Bundle, so a fragment recreated by the system starts with it null.
	 */
	public void setScheduleInfos(ArrayList<LiveScheduleInfo> scheduleInfos) {
		this.scheduleInfos = scheduleInfos;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug(TAG, "--> onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with no parent and attachToRoot set to false, so nothing is
		// attached here. The fragment framework adds the returned view to its container.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.live_detail_schedule_fragment, null, false);
		listView = (ListView) view.findViewById(R.id.schedule_list);
		ScheduleAdapter scheduleAdapter = new ScheduleAdapter(getActivity(),
				scheduleInfos);
		listView.setAdapter(scheduleAdapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(TAG, "--> onResume");
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.debug(TAG, "--> onStart");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.debug(TAG, "--> onViewCreated");
	}

}
