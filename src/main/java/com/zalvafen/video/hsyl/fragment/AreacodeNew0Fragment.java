/*
 * Inflates the fragment_recommend_new0 layout for a recommendation area and passes its root view
 * to setupView before returning it; setData stores the area and callback on the fragment.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.callback.BundleListener;

public class AreacodeNew0Fragment extends BaseFragment {

    protected static String TAG = AreacodeNew0Fragment.class.getSimpleName();

    // data
    private RecommendArea recommendArea;

    // callback
    private BundleListener callback;

    private void setupView(View view) {

    }

    /**
     * Only stores the values; call it before the fragment's view is created.
     */
    public void setData(RecommendArea recommendArea, BundleListener callback) {
        this.recommendArea = recommendArea;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_recommend_new0, container, false);
        setupView(rootView);

        return rootView;
    }
    
}
