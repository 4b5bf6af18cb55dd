/*
 * Builds a recommendation area as a banner pager that scrolls on a timer, placed above a grid.
 * setData must store the area before onCreateView, which sizes the banner from the first item's
 * aspect ratio and then calls initViews. initViews splits the area's items. Index 1 entries become
 * banner pages with subscript tags, covers, click bundles and one indicator dot each. The other
 * entries are reduced by dedupeByIndex to one per index and fed to the grid. A single-thread
 * scheduler runs scrollTask every 5 seconds; onDestroy shuts it down, and onResume starts a new
 * one if it was shut down.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.callback.SimpleListener;
import com.zalvafen.video.hsyl.fragment.adapter.RecommendGridAdapter;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyGridView;
import com.zalvafen.video.hsyl.view.MyImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AreacodeKVFragment extends BaseFragment {

    protected static String TAG = AreacodeKVFragment.class.getSimpleName();

    /**
     * Non-banner entries for the grid; initViews fills it, and dedupeByIndex then replaces it with
     * the reduced list.
     */
    List<RecommendData> recommendData;
    RecommendArea recommendArea;

    BundleListener callback;
    SimpleListener statsCallback;

    // scroll handle
    ScheduledExecutorService executor = null;

    /**
     * Both helpers are built around this fragment; scrollTask is the job the scheduler runs every
     * 5 seconds.
     */
    Handler handler = new AutoScrollHandler(this);
    Runnable scrollTask = new AutoScrollRunnable(this);

    // view
    ViewPager viewPager;
    TextView titleView;
    /**
     * One inflated page per index-1 entry, in data order.
     */
    List<RelativeLayout> kvItems;

    /**
     * Indicator dots, one per banner page, in the same order as kvItems.
     */
    ArrayList<View> dotViews;

    // adapter
    private KvPagerAdapter pagerAdapter;

    // page index
    int pageIndex = 0;
    /**
     * Initial pager position, set in initViews to kvItems.size() * 50.
     */
    int startPosition = 0;

    private MyGridView gridView;

    /**
     * Needs recommendArea set, and its data must hold at least one entry with index 1, because
     * dotViews.get(0) is read after the loops.
     */
    private void initViews(View root, LayoutInflater inflater) {
        viewPager = (ViewPager) root.findViewById(R.id.vpkvmanger);
        titleView = (TextView) root.findViewById(R.id.tvkvtitle);

        pagerAdapter = new KvPagerAdapter(AreacodeKVFragment.this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new KvPageChangeListener(
                AreacodeKVFragment.this));

        kvItems = new ArrayList<RelativeLayout>();
        recommendData = new ArrayList<RecommendData>();

        // the pager keeps the area as its tag
        viewPager.setTag(recommendArea);
        // Index 1 entries become banner pages; every other entry is kept for the grid.
        for (int i = 0, len = recommendArea.getData().size(); i < len; i++) {
            if (recommendArea.getData().get(i).getIndex() == 1) {
                // init kv item view
                RelativeLayout layout = (RelativeLayout) inflater.inflate(
                        R.layout.fragment_kv_item, null);

                // The banner title comes from the first index-1 entry, because it is set only
                // while the title view is still empty.
                if (titleView.getText().equals("")) {
                    titleView.setText(recommendArea.getData().get(i).getTitle());
                }

                // subscript
                TextView tag = (TextView) layout
                        .findViewById(R.id.fragment_kv_tag);
                // A non-empty subscript is shown as it is. Otherwise the tag follows the state
                // code from AppUtils.getLiveState: 5 hides the tag, 1, 2 and 0 each set a fixed
                // label, and any other code leaves the layout's own text.
                if (recommendArea.getData().get(i).getSubscript() != null
                        && !"".equals(recommendArea.getData().get(i)
                                .getSubscript())) {
                    tag.setText(recommendArea.getData().get(i).getSubscript());
                } else {
                    int type = AppUtils.getLiveState(recommendArea.getData().get(i)
                            .getStartTime(), recommendArea.getData().get(i)
                            .getEndTime());
                    switch (type) {
                    case 1: {
                        tag.setText("直播");
                        break;
                    }
                    case 2: {
                        tag.setText("预告");
                        break;
                    }
                    case 5: {
                        tag.setVisibility(View.GONE);
                        break;
                    }
                    case 0: {
                        tag.setText("回看");
                        break;
                    }
                    }

                }

                // set image
                MyImageView cover = (MyImageView) layout
                        .findViewById(R.id.fragment_kv_image);
                cover.setImage(recommendArea.getData().get(i).getCover()
                        .toString(), getImageLoader(), getImageOptions());

                kvItems.add(layout);

                // set bundle for kv item
                RecommendData tempData = recommendArea.getData().get(i);
                // Each page click carries its own entry converted to a Bundle, so the click
                // listener gets the data directly.
                Bundle bundle = AppUtils.toBundle(tempData);
                layout.setOnClickListener(new KvBundleClickListener(
                        AreacodeKVFragment.this, bundle));
                layout.setOnTouchListener(new KvTouchListener(
                        AreacodeKVFragment.this));
            } else {
                RecommendData RecommendData = recommendArea.getData().get(i);
                recommendData.add(RecommendData);
            }
        }

        LinearLayout lldot = (LinearLayout) root.findViewById(R.id.lldot);
        dotViews = new ArrayList<View>();
        // A second pass over the same data adds one 10 by 10 pixel dot, with 3 pixel side margins,
        // for each index-1 entry.
        for (int i = 0, len = recommendArea.getData().size(); i < len; i++) {
            if (recommendArea.getData().get(i).getIndex() == 1) {
                ImageView tempDot = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        10, 10);
                params.setMargins(3, 0, 3, 0);
                // i is the position in the whole data list, so this branch only highlights when
                // the very first entry is a banner item; the call after the loops highlights the
                // first dot in every case.
                if (i == 0) {
                    tempDot.setBackgroundResource(R.drawable.icon_yuan_selected);
                } else {
                    tempDot.setBackgroundResource(R.drawable.icon_yuan);
                }
                lldot.addView(tempDot, params);
                dotViews.add(tempDot);
            }
        }

        // Starts far from position 0 at a multiple of the page count: with 4 pages it is 200,
        // which is 50 whole rounds of 4.
        startPosition = kvItems.size() * 50;
        viewPager.setCurrentItem(startPosition);
        dotViews.get(0).setBackgroundResource(R.drawable.icon_yuan_selected);

        // Shuts down any earlier scheduler first, so a recreated view does not leave a second one
        // running scrollTask.
        stopAutoScroll();
        // First run after 5000 ms, then every 5000 ms at a fixed rate.
        executor = Executors.newScheduledThreadPool(1);
        executor.scheduleAtFixedRate(scrollTask, 5000, 5000,
                TimeUnit.MILLISECONDS);

        gridView = (MyGridView) root.findViewById(R.id.home_gridview);

        // Reduces the grid entries to one per index before the adapter sees them.
        recommendData = dedupeByIndex(recommendData);

        // graphic list view
        RecommendGridAdapter adapter = new RecommendGridAdapter(getActivity(),
                recommendData, callback);
        adapter.setImageLoader(getImageLoader());
        adapter.setImageOptions(getImageOptions());
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new KvItemClickListener(
                AreacodeKVFragment.this));
    }

    /**
     * Keeps one entry per getIndex value. The first entry seen is kept unless a later one has
     * state 1, or has state 2 while the kept one has state 0; in those cases the later one
     * replaces it. Example: three entries with index 3 and states 0, 2, 1 keep the state-0 entry,
     * then swap in the state-2 entry, then the state-1 entry.
     */
    private List<RecommendData> dedupeByIndex(List<RecommendData> list) {
        Map<Integer, RecommendData> map = new HashMap<Integer, RecommendData>();

        for (int i = 0; i < list.size(); i++) {
            RecommendData tempData = list.get(i);
            int currentType = AppUtils.getLiveState(tempData.getStartTime(),
                    tempData.getEndTime());
            if (!map.containsKey(tempData.getIndex())) {
                map.put(tempData.getIndex(), tempData);
            } else {
                RecommendData oldData = map.get(tempData.getIndex());
                int oldType = AppUtils.getLiveState(oldData.getStartTime(),
                        oldData.getEndTime());

                if (currentType == 1) {
                    map.remove(oldData.getIndex());
                    map.put(oldData.getIndex(), tempData);
                } else if (currentType == 1 && oldType == 2) {
                    map.remove(oldData.getIndex());
                    map.put(oldData.getIndex(), tempData);
                } else if (currentType == 2 && oldType == 0) {
                    map.remove(oldData.getIndex());
                    map.put(oldData.getIndex(), tempData);
                }
            }
        }

        // collect the remaining items into the list and return it
        recommendData = new ArrayList<RecommendData>();
        // The result follows HashMap iteration order, not the input order, and it is also written
        // to the recommendData field.
        for (Integer index : map.keySet()) {
            RecommendData tempData = map.get(index);

            recommendData.add(tempData);
        }

        return recommendData;
    }

    /**
     * Only makes a new scheduler after the old one was shut down; executor must already be
     * non-null, which onResume checks before calling.
     */
    final void startAutoScroll() {
        if (executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(1);
            executor.scheduleAtFixedRate(scrollTask, 5000, 5000,
                    TimeUnit.MILLISECONDS);
        }
    }

    /**
     * shutdownNow tries to interrupt a running scrollTask and drops the schedule; a shut-down
     * executor cannot be restarted, so startAutoScroll creates a new one.
     */
    final void stopAutoScroll() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
    }

    /**
     * Must be called before onCreateView; without an area the view is inflated with nothing filled
     * in.
     */
    public void setData(RecommendArea recommendArea, BundleListener callback,
            SimpleListener statsCallback) {
        this.recommendArea = recommendArea;
        this.callback = callback;
        this.statsCallback = statsCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_recomement_new0_live_viewpager, container,
                false);

        RelativeLayout rlkv_layout = (RelativeLayout) rootView
                .findViewById(R.id.rlkv_layout);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (recommendArea != null) {

            int rowWidth = dm.widthPixels;
            int htmlRowHeight = 0;

            // The banner height keeps the first entry's aspect ratio using integer division: a
            // 1080 px width and a 1920 by 1080 entry give 1080 * 1080 / 1920 = 607. If either size
            // is 0, the ratio 290/480 is used, which gives 652 for 1080 px.
            if (recommendArea.getData().get(0).getHeight() != 0
                    && recommendArea.getData().get(0).getWidth() != 0) {
                htmlRowHeight = rowWidth
                        * recommendArea.getData().get(0).getHeight()
                        / recommendArea.getData().get(0).getWidth();
            } else {
                htmlRowHeight = rowWidth * 290 / 480;
            }

            // The cast requires the banner's parent in the layout to be a LinearLayout.
            android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) rlkv_layout
                    .getLayoutParams();
            layoutParams.height = htmlRowHeight;

            rlkv_layout.setLayoutParams(layoutParams);

            initViews(rootView, inflater);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts scrolling only if a scheduler exists and has been shut down; onPause leaves it
        // running.
        if (executor != null && executor.isShutdown()) {
            startAutoScroll();
        }
    }
}
