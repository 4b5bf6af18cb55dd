/*
 * Shows every item of a recommendation area in a grid through LvGridAdapter, with
 * LvItemClickListener handling taps. setData must store the area before onCreateView, which builds
 * the grid only when an area is present; otherwise the inflated layout stays empty.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.LvGridAdapter;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.callback.SimpleListener;
import com.zalvafen.video.hsyl.view.MyGridView;

public class AreacodeLVFragment extends BaseFragment {

    protected static String TAG = AreacodeLVFragment.class.getSimpleName();

    RecommendArea recommendArea;
    private BundleListener callback;

    // init grid
    private void initGrid(View rootView, LayoutInflater inflater) {
        // The adapter receives the area's data list together with the fragment's image loader and
        // image options.
        MyGridView gridView = (MyGridView) rootView.findViewById(R.id.recommend_grid_new);
		LvGridAdapter adapter = new LvGridAdapter(getActivity(), recommendArea.getData());
		adapter.setImageLoader(getImageLoader());// image loader
		adapter.setImageOptions(getImageOptions());// image option
		
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new LvItemClickListener(AreacodeLVFragment.this));
    }

    /**
     * 设置数据
     * 
     * @param recommendArea
     * @param callback
     * @param statsCallback
     */
    public void setData(RecommendArea recommendArea, BundleListener callback,
            SimpleListener statsCallback) {
        this.recommendArea = recommendArea;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gridview_main, container, false);
        // Without an area set beforehand, the grid gets no adapter and no click listener.
        if (recommendArea != null) {
            initGrid(rootView, inflater);
        }
        return rootView;
    }
}
