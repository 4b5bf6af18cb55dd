/*
 * Supplies one InfoFragment per InfoEntity to a state-saving fragment pager. Each fragment is
 * built on first request and then kept in a position-keyed map, so later requests reuse it. The
 * constructor opens one FragmentTransaction on the given manager. clearFragments uses that same
 * transaction to remove every cached fragment, commit, empty the cache and pop the back stack.
 */
package com.zalvafen.video.hsyl.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.zalvafen.video.hsyl.beans.InfoEntity;
import com.zalvafen.video.hsyl.fragment.InfoFragment;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.HashMap;
import java.util.List;

public class InfoFragmentAdapter extends FragmentStatePagerAdapter {

    private List<InfoEntity> infoEntities;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Begun once in the constructor and committed only in clearFragments.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    public InfoFragmentAdapter(FragmentManager fm, List<InfoEntity> entities) {
        super(fm);
        this.fragmentManager = fm;
        transaction = fragmentManager.beginTransaction();
        infoEntities = entities;
    }

    @Override
    public int getCount() {
        return infoEntities == null ? 0 : infoEntities.size();
    }

    @Override
    public Fragment getItem(int position) {
        Logger.debug("memory", "getItem -- total:" + Runtime.getRuntime().totalMemory() + "freeMomory:"
                + Runtime.getRuntime().freeMemory());
        Fragment tmpFragment = null;
        InfoFragment fragment = null;
        // With a null or empty entity list this returns null instead of a fragment.
        if (infoEntities != null && infoEntities.size() > 0) {

            fragment = (InfoFragment) fragments.get(position);
            if (fragment == null) {
                // The entity's page type goes to the factory, and the entity itself is attached
                // afterwards.
                int pageType = infoEntities.get(position).getPageType();
                fragment = InfoFragment.newInstance(pageType);
                fragment.setEntity(infoEntities.get(position));
                fragments.put(position, fragment);
            }
            tmpFragment = fragment;
        }
        return tmpFragment;
    }

    public void clearFragments() {
        // Removes every stored fragment, whichever positions were created.
        for (Fragment cached : fragments.values()) {
            transaction.remove(cached);
        }
        transaction.commit();
        // Emptied after the commit so that the next getItem builds new fragments instead of
        // returning removed ones.
        fragments.clear();
        fragmentManager.popBackStack();
        System.gc();
        Logger.debug("memory", "InfoFragmentAdapter total:" + Runtime.getRuntime().totalMemory() + " freeMomory:" + Runtime.getRuntime().freeMemory());
    }
}
