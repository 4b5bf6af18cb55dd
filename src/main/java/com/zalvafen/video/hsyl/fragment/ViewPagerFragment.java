package com.zalvafen.video.hsyl.fragment;

import android.support.v4.app.Fragment;

/**
 * fragment for ViewPager view
 */
public class ViewPagerFragment extends Fragment {

}
