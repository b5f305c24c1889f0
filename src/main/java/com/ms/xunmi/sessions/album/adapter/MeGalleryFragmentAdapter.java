/*
 * Serves pager pages from a fragment list that the caller owns. The list is held by reference, not
 * copied, so the caller's removals change getCount directly. Stable per-fragment ids and
 * POSITION_NONE together let a notifyDataSetChanged after a removal rebuild the pages around the
 * remaining fragments.
 */
package com.ms.xunmi.sessions.album.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MeGalleryFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MeGalleryFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(final int position) {
        // Uses the fragment's hash code instead of its index. Fragments that shift position after
        // a removal then keep their ids, and FragmentPagerAdapter uses this id to tag and find the
        // fragments it manages.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(final Object object) {
        // Reporting every page as gone makes notifyDataSetChanged drop all pages and place them
        // again.
        return POSITION_NONE;
    }
}
