/*
 * Builds a home page out of server-described blocks: setContent parses each entry's JSON with Gson
 * into a RecommendArea, picks a fragment class by its area code, and adds the resulting fragments
 * to one container in a single transaction that is pushed on the back stack. Every fragment added
 * is also recorded, so clearFragments can remove them all, pop the pushed back-stack entries and
 * restart block numbering. Clicks inside the blocks reach the activity through one
 * AreacodeBundleRouter per page. Block indexes keep rising across setContent calls until
 * clearFragments resets them, so after a clear, pages are numbered in the order they are added.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendChildren;
import com.zalvafen.video.hsyl.callback.ActionListener;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.PullToRefreshView;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class AreacodeFragmentManager {

    public final String logTag = AreacodeFragmentManager.class.getSimpleName();
    /**
     * Package-visible so that AreacodeBundleRouter can open clicked items from this activity.
     */
    BaseActivity activity;
    /**
     * Public footer slot; when set, setContent removes it within its own transaction, while
     * clearFragments only drops the reference.
     */
    public FooterFragment footerFragment;

    private int tabIndex;
    private int containerId;
    private PullToRefreshView refreshView;
    /**
     * Number of setContent calls since the last clearFragments; each completed call pushes one
     * back-stack entry, so this is how many entries clearFragments pops.
     */
    private int backStackCount;
    private FragmentManager fragmentManager;
    private ActionListener contentListener = null;
    /**
     * Every fragment that setContent adds, including the bottom fragment, is kept here so that
     * clearFragments can remove all of them.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Shows the toast for JSON entries that fail to parse or build.
     */
    private ShareDialogHelper toast;
    /**
     * Written only for area code 71 and read straight afterwards, to choose between the stock and
     * the free fragment for that entry.
     */
    private boolean aspectEmpty = false;
    /**
     * Running block position, -1 after a clear; setContent increments it before each entry, so the
     * first entry after a clear gets 0.
     */
    private int fragmentIndex = -1;

    public AreacodeFragmentManager(BaseActivity activity, int tabIndex, int containerId, PullToRefreshView refreshView) {
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.containerId = containerId;
        this.refreshView = refreshView;
        // Fetched once and reused for setContent's transactions, the pops in clearFragments and
        // getBackStackCount.
        fragmentManager = activity.getSupportFragmentManager();
        toast = new ShareDialogHelper(activity.getBaseContext());
    }

    /**
     * Undoes every setContent call since the last clear: one transaction removes every recorded
     * fragment, the back-stack entries those calls pushed are popped, and block numbering restarts
     * at -1.
     */
    public void clearFragments() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.remove(fragments.get(i));
        }
        // The list is emptied before the commit, so a setContent call made right afterwards starts
        // a fresh list.
        fragments.clear();

        footerFragment = null;

        // popBackStack throws IllegalStateException once the activity's state is saved; the error
        // is only logged, and the removal transaction below is still committed.
        try {
            for (int i = 0; i < backStackCount; i++) {
                fragmentManager.popBackStack();
            }
            // Reset only after every pop has been queued; if a pop throws, the count keeps its old
            // value.
            backStackCount = 0;
        } catch (IllegalStateException e) {
            Logger.error(logTag, "clearFragments popBackStack exception: " + e.getMessage());
        }
        fragmentIndex = -1;
        // commitAllowingStateLoss lets the removals go through even after the state is saved, at
        // the cost that they may not survive a restore of the activity.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 把4，40，3，1等模板给拼接成主页
     *
     * @param currentPage
     *            当前页码
     * @param lastPage
     *            最后页的页码
     * @param dataArrays
     *            各区块的数据，含 json、path、index
     */
    public void setContent(int currentPage, int lastPage, List<Bundle> dataArrays) {
        // A single transaction collects every fragment for this page, so the whole page appears,
        // and is later popped, as one back-stack entry.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Counted before the entries are built; the matching addToBackStack call comes at the end
        // of this method.
        backStackCount++;

        Fragment fragment = null;

        // A footer left over from an earlier page is removed in this same transaction, ahead of
        // the new blocks.
        if (footerFragment != null) {
            transaction.remove(footerFragment);
            footerFragment = null;
        }

        // One router instance is shared by every block built in this call that takes a listener.
        BundleListener bundleListener = new AreacodeBundleRouter(this);
        for (int i = 0; i < dataArrays.size(); i++) {
            // The "json" value describes the block; an entry with a null or empty value adds
            // nothing but still uses up an index.
            String url = dataArrays.get(i).getString("json");
            // Incremented for every entry, whatever its outcome, so block indexes follow entry
            // positions. Example: on the first page after a clear, entries 0, 1 and 2 get indexes
            // 0, 1 and 2, and the next page's first entry gets 3, unless a code 79 entry takes
            // extra indexes.
            fragmentIndex++;
            if (url != null && url.length() > 0) {
                try {
                    // A parse failure throws from Gson and lands in the catch below, which reports
                    // this entry and moves on to the next one.
                    RecommendArea navigation = new com.google.gson.Gson().fromJson(url, RecommendArea.class);
                    if (navigation != null) {
                        // Each area code maps to one fragment class. The usual steps are: build
                        // the fragment, give it the area and the router (plus a do-nothing
                        // SimpleListener for codes 1, 2, 59, 68, 73 and 74), set its index, add it
                        // to the container and record it in fragments. Unknown codes add nothing.
                        switch (navigation.getAreaCode()) {
                        case 1:
                            Areacode1Fragment logoFragment = new Areacode1Fragment();
                            logoFragment.setData(navigation, bundleListener, new Areacode1EmptyCallback(this));
                            logoFragment.setIndex(fragmentIndex);
                            fragment = logoFragment;
                            transaction.add(containerId, fragment);
                            fragments.add(fragment);
                            break;
                        case 2:
                            Areacode2Fragment navFragment = new Areacode2Fragment();
                            navFragment.setData(navigation, bundleListener, new Areacode2EmptyCallback(this));
                            navFragment.setIndex(fragmentIndex);
                            fragment = navFragment;
                            transaction.add(containerId, fragment);
                            fragments.add(fragment);
                            break;
                        case 3:
                            Areacode3Fragment adFragment = new Areacode3Fragment();
                            adFragment.setData(navigation, bundleListener);
                            adFragment.setIndex(fragmentIndex);
                            fragment = adFragment;
                            transaction.add(containerId, fragment);
                            fragments.add(fragment);
                            break;
                        case 4:
                            Areacode4Fragment contentFragment = new Areacode4Fragment();
                            contentFragment.setData(navigation, bundleListener);
                            contentFragment.setIndex(fragmentIndex);
                            fragment = contentFragment;
                            transaction.add(containerId, fragment);
                            fragments.add(fragment);
                            break;
                        case 5:
                            Areacode5Fragment filterFragment = new Areacode5Fragment();
                            filterFragment.setData(navigation, bundleListener);
                            filterFragment.setIndex(fragmentIndex);
                            fragment = filterFragment;
                            transaction.add(containerId, fragment);
                            fragments.add(fragment);
                            break;
                        case 6:
                            Areacode6Fragment singleTableFragment = new Areacode6Fragment();
                            singleTableFragment.setData(navigation, bundleListener);
                            singleTableFragment.setIndex(fragmentIndex);
                            fragment = singleTableFragment;
                            transaction.add(containerId, fragment);
                            fragments.add(fragment);
                            break;
                        case 7:
                            Areacode7Fragment rankFragment = new Areacode7Fragment();
                            rankFragment.setData(navigation, bundleListener);
                            rankFragment.setIndex(fragmentIndex);
                            fragment = rankFragment;
                            transaction.add(containerId, fragment);
                            fragments.add(fragment);
                            break;
                        case 8:
                            Areacode8Fragment doubleTableFragment = new Areacode8Fragment();
                            doubleTableFragment.setData(navigation, bundleListener);
                            doubleTableFragment.setIndex(fragmentIndex);
                            fragment = doubleTableFragment;
                            transaction.add(containerId, fragment);
                            fragments.add(fragment);
                            break;
                        case 10:
                            Areacode10Fragment recommendListImageFragment = new Areacode10Fragment();
                            recommendListImageFragment.setData(navigation, bundleListener);
                            recommendListImageFragment.setIndex(fragmentIndex);
                            fragment = recommendListImageFragment;
                            transaction.add(containerId, fragment);
                            fragments.add(fragment);
                            break;
                        case 20:
                            Areacode20Fragment fm = new Areacode20Fragment();
                            fm.setData(navigation, bundleListener);
                            fm.setIndex(fragmentIndex);
                            transaction.add(containerId, fm);
                            fragments.add(fm);
                            break;
                        case 30:
                            // Code 30 gets no index, even though one was used up for it.
                            AreacodeNew0Fragment areacodeNew0Fragment = new AreacodeNew0Fragment();
                            areacodeNew0Fragment.setData(navigation, bundleListener);
                            transaction.add(containerId, areacodeNew0Fragment);
                            fragments.add(areacodeNew0Fragment);
                            break;
                        case 32:
                        case 37:
                            AreacodeSwitchTabFragment areacodeSwitchTabFragment = new AreacodeSwitchTabFragment();
                            // The same JSON is parsed a second time, into
                            // NewLiveInteractNavigation. This fragment takes that object and the
                            // entry's "path" value instead of a RecommendArea.
                            NewLiveInteractNavigation interactNavigation = new com.google.gson.Gson().fromJson(url, NewLiveInteractNavigation.class);
                            areacodeSwitchTabFragment.setPath(dataArrays.get(i).getString("path"));
                            areacodeSwitchTabFragment.setNavigation(interactNavigation);
                            // The height is AppUtils.getScreenScale times 480, cast to int: a
                            // scale of 1.5 gives 720. If this second parse yields null, no size is
                            // set, but the fragment is still added.
                            if (interactNavigation != null) {
                                switch (interactNavigation.getAreaCode()) {
                                case 32:
                                    areacodeSwitchTabFragment.setLayoutSize(LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenScale(activity) * 480.0f));
                                    break;
                                case 37:
                                    areacodeSwitchTabFragment.setLayoutSize(LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenScale(activity) * 480.0f));
                                    break;
                                default:
                                    break;
                                }
                            }
                            // No index is set for codes 32 and 37.
                            transaction.add(containerId, areacodeSwitchTabFragment);
                            fragments.add(areacodeSwitchTabFragment);
                            break;
                        case 40:
                            // Code 40 builds an Areacode401Fragment; here the index is set before
                            // the data.
                            Areacode401Fragment areacodeContentFragment = new Areacode401Fragment();
                            areacodeContentFragment.setIndex(fragmentIndex);
                            areacodeContentFragment.setData(navigation, bundleListener);
                            transaction.add(containerId, areacodeContentFragment);
                            fragments.add(areacodeContentFragment);
                            break;
                        case 41:
                            Areacode41Fragment areacode41Fragment = new Areacode41Fragment();
                            areacode41Fragment.setData(navigation, bundleListener);
                            areacode41Fragment.setIndex(fragmentIndex);
                            transaction.add(containerId, areacode41Fragment);
                            fragments.add(areacode41Fragment);
                            break;
                        case 43:
                            // Code 43 reuses the switch-tab fragment with only the entry's "path"
                            // and an index; it receives no area, navigation or router.
                            AreacodeSwitchTabFragment areacodeSwitchTabFragment2 = new AreacodeSwitchTabFragment();
                            areacodeSwitchTabFragment2.setPath(dataArrays.get(i).getString("path"));
                            areacodeSwitchTabFragment2.setIndex(fragmentIndex);
                            transaction.add(containerId, areacodeSwitchTabFragment2);
                            fragments.add(areacodeSwitchTabFragment2);
                            break;
                        case 45:
                            NewVisionLiveHorizontalListFragment horizontalListFragment = new NewVisionLiveHorizontalListFragment();
                            horizontalListFragment.setData(navigation, bundleListener);
                            horizontalListFragment.setIndex(fragmentIndex);
                            transaction.add(containerId, horizontalListFragment);
                            fragments.add(horizontalListFragment);
                            break;
                        case 46:
                            NewVisionViewFlowFragment viewFlowFragment = new NewVisionViewFlowFragment();
                            viewFlowFragment.setData(navigation, bundleListener);
                            viewFlowFragment.setIndex(fragmentIndex);
                            transaction.add(containerId, viewFlowFragment);
                            fragments.add(viewFlowFragment);
                            break;
                        case 47:
                            // Code 47 adds a fragment only when the area has at least one tab;
                            // with a null or empty tab list nothing is added, yet the index is
                            // still used up. This fragment also takes the activity and gets no
                            // index.
                            List<RecommendChildren> recommendChildrenList = navigation.getTabs();
                            if (recommendChildrenList != null && recommendChildrenList.size() > 0) {
                                NewVisionLiveInfoFragment newVisionLiveInfoFragment = new NewVisionLiveInfoFragment();
                                newVisionLiveInfoFragment.setData(activity, recommendChildrenList, bundleListener);
                                transaction.add(containerId, newVisionLiveInfoFragment);
                                fragments.add(newVisionLiveInfoFragment);
                            }
                            break;
                        case 51:
                            // Code 51 receives only the area, with no router.
                            EventDetails1Fragment eventDetails1Fragment = new EventDetails1Fragment();
                            eventDetails1Fragment.setRecommendArea(navigation);
                            eventDetails1Fragment.setIndex(fragmentIndex);
                            transaction.add(containerId, eventDetails1Fragment);
                            fragments.add(eventDetails1Fragment);
                            break;
                        case 59:
                            // Code 59 is served by Areacode40Fragment, with its own do-nothing
                            // callback.
                            Areacode40Fragment areacode40Fragment = new Areacode40Fragment();
                            areacode40Fragment.setIndex(fragmentIndex);
                            areacode40Fragment.setData(navigation, bundleListener, new Areacode40EmptyCallback(this));
                            transaction.add(containerId, areacode40Fragment);
                            fragments.add(areacode40Fragment);
                            break;
                        case 68:
                            AreacodeKVFragment areacodeKVFragment = new AreacodeKVFragment();
                            areacodeKVFragment.setIndex(fragmentIndex);
                            areacodeKVFragment.setData(navigation, bundleListener, new AreacodeKVEmptyCallback(this));
                            transaction.add(containerId, areacodeKVFragment);
                            fragments.add(areacodeKVFragment);
                            break;
                        case 70:
                            // Code 70 is served by Areacode189Fragment.
                            Areacode189Fragment areacode189Fragment = new Areacode189Fragment();
                            areacode189Fragment.setIndex(fragmentIndex);
                            areacode189Fragment.setData(navigation, bundleListener);
                            transaction.add(containerId, areacode189Fragment);
                            fragments.add(areacode189Fragment);
                            break;
                        case 71:
                            // Code 71 needs at least one data item. The first item's aspect,
                            // trimmed, decides the class: a blank aspect selects
                            // AreacodeStockFragment, anything else selects AreacodeFreeFragment.
                            // With no data, nothing is added.
                            if (navigation.getData() != null && navigation.getData().size()>0) {
                                if (TextUtils.isEmpty(navigation.getData().get(0).getAspect().trim())) {
                                    aspectEmpty = true;
                                } else {
                                    aspectEmpty = false;
                                }
                                if (aspectEmpty) {//股票
                                    AreacodeStockFragment areacodeStockFragment = new AreacodeStockFragment();
                                    areacodeStockFragment.setIndex(fragmentIndex);
                                    areacodeStockFragment.setData(navigation, bundleListener);
                                    transaction.add(containerId, areacodeStockFragment);
                                    fragments.add(areacodeStockFragment);
                                } else {
                                    AreacodeFreeFragment areacodeFreeFragment = new AreacodeFreeFragment();
                                    areacodeFreeFragment.setIndex(fragmentIndex);
                                    areacodeFreeFragment.setData(navigation, bundleListener);
                                    transaction.add(containerId, areacodeFreeFragment);
                                    fragments.add(areacodeFreeFragment);
                                }
                            }

                            break;
                        case 72:
                            AreacodeNewClientFragment areacodeNewClientFragment = new AreacodeNewClientFragment();
                            areacodeNewClientFragment.setIndex(fragmentIndex);
                            areacodeNewClientFragment.setData(navigation, bundleListener);
                            transaction.add(containerId, areacodeNewClientFragment);
                            fragments.add(areacodeNewClientFragment);
                            break;
                        case 73:
                            AreacodeLVFragment areacodeLVFragment = new AreacodeLVFragment();
                            areacodeLVFragment.setIndex(fragmentIndex);
                            areacodeLVFragment.setData(navigation, bundleListener, new AreacodeLVEmptyCallback(this));
                            transaction.add(containerId, areacodeLVFragment);
                            fragments.add(areacodeLVFragment);
                            break;
                        case 74:
                            AreacodeASFragment areacodeASFragment = new AreacodeASFragment();
                            areacodeASFragment.setIndex(fragmentIndex);
                            areacodeASFragment.setData(navigation, bundleListener, new AreacodeASEmptyCallback(this));
                            transaction.add(containerId, areacodeASFragment);
                            fragments.add(areacodeASFragment);
                            break;
                        case 76:
                            // Code 76, like the tab variants below, uses setAreaAndCallback
                            // instead of setData.
                            FreeViewFragment_model12 freeViewFragment_model12 = new FreeViewFragment_model12();
                            freeViewFragment_model12.setIndex(fragmentIndex);
                            freeViewFragment_model12.setAreaAndCallback(navigation, bundleListener);
                            transaction.add(containerId, freeViewFragment_model12);
                            fragments.add(freeViewFragment_model12);
                            break;
                        case 77:
                        case 78:
                            // Codes 77 and 78 share one fragment class.
                            FreeViewFragment_model345 freeViewFragment_model345 = new FreeViewFragment_model345();
                            freeViewFragment_model345.setAreaAndCallback(navigation, bundleListener);
                            freeViewFragment_model345.setIndex(fragmentIndex);
                            transaction.add(containerId, freeViewFragment_model345);
                            fragments.add(freeViewFragment_model345);
                            break;
                        case 79:
                            // Code 79 expands into one fragment per tab, each loading from its
                            // tab's path with a null area. The first tab takes the index already
                            // used for this entry, and later tabs take fresh ones. Example: at
                            // index 5 with three tabs, the tabs get 5, 6 and 7, and the next entry
                            // gets 8.
                            for (int g = 0; g < navigation.getTabs().size(); g++) {
                                if (g > 0) {
                                    fragmentIndex++;
                                }
                                // Tab types other than 76, 77 and 78 add nothing but still keep
                                // the index they took.
                                switch (navigation.getTabs().get(g).getAreaType()) {
                                case 76:
                                    FreeViewFragment_model12 tabModel12 = new FreeViewFragment_model12();
                                    tabModel12.setRequestUrl(navigation.getTabs().get(g).getPath());
                                    tabModel12.setAreaAndCallback(null, bundleListener);
                                    tabModel12.setIndex(fragmentIndex);
                                    transaction.add(containerId, tabModel12);
                                    fragments.add(tabModel12);
                                    break;
                                case 77:
                                case 78:
                                    FreeViewFragment_model345 tabModel34 = new FreeViewFragment_model345();
                                    tabModel34.setRequestUrl(navigation.getTabs().get(g).getPath());
                                    tabModel34.setIndex(fragmentIndex);
                                    // Grouped mode is on only for the last tab, and only when that
                                    // tab is of type 77 or 78.
                                    if (g == (navigation.getTabs().size() - 1)) {
                                        tabModel34.setGroupedMode(true);
                                    } else {
                                        tabModel34.setGroupedMode(false);
                                    }
                                    tabModel34.setAreaAndCallback(null, bundleListener);
                                    transaction.add(containerId, tabModel34);
                                    fragments.add(tabModel34);
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or building this entry is logged and shown in a
                    // toast with the entry's "index" value. Fragments already added for the entry,
                    // such as earlier tabs of code 79, stay in the transaction.
                    Logger.error(logTag, "setContent add fragmentTransaction exception: " + e.getMessage());
                    toast.showToast("首页json解析出错，json index: " + dataArrays.get(i).getString("index"), Toast.LENGTH_SHORT);
                }
            }
        }

        if (footerFragment == null) {
        }

        // Only the final page gets the bottom fragment. It is added after all of that page's
        // blocks and receives no index.
        if (currentPage == lastPage) {
            HomeBottemFragment bottomFragment = new HomeBottemFragment();
            fragment = bottomFragment;
            transaction.add(containerId, fragment);
            fragments.add(fragment);
        }

        // The page becomes one back-stack entry, which clearFragments later pops;
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once the
        // activity's state is saved.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public void setListener(ActionListener contentListener) {
        this.contentListener = contentListener;
    }

    /**
     * Reports the FragmentManager's live entry count, which can differ from backStackCount because
     * pops run asynchronously; returns 0 when no manager is held.
     */
    public int getBackStackCount() {
        return fragmentManager != null ? fragmentManager.getBackStackEntryCount() : 0;
    }
}
