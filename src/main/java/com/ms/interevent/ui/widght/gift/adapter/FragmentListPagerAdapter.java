package com.ms.interevent.ui.widght.gift.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ms.commonlibrary.base.adapter.BaseTabLayoutPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment pages with optional titles (null for none): the gift dialog's name for the shared pager adapter.
 */
public class FragmentListPagerAdapter extends BaseTabLayoutPagerAdapter {

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
