/*
 * Keeps fragments and their tags in two parallel lists that addFragment fills. switchToFragment
 * builds one transaction that shows the chosen fragment and hides every other fragment already
 * attached. A fragment is attached to the container only the first time it is chosen, and added
 * records this. Later switches therefore show and hide the same instances, so their views and
 * state survive instead of being recreated.
 */
package com.ms.commonlibrary.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of several fragments in a container, adding each on its first showing and hiding
 * the others.
 */
public class FragmentSwitcher {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();
    private final List<Fragment> added = new ArrayList<>();

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void addFragment(Fragment fragment, String tag) {
        fragments.add(fragment);
        tags.add(tag);
    }

    /** Index of the fragment added under tag, or -1. */
    public int getFragmentIndex(String tag) {
        return tags.indexOf(tag);
    }

    public void switchToFragment(int index) {
        // An out-of-range index does nothing. This includes -1, which getFragmentIndex returns for
        // an unknown tag.
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (i == index) {
                if (added.contains(f)) {
                    transaction.show(f);
                } else {
                    transaction.add(containerId, f, tags.get(i));
                    added.add(f);
                }
            } else if (added.contains(f)) {
                transaction.hide(f);
            }
        }
        // commitAllowingStateLoss lets a switch made after the state is saved go through instead
        // of throwing; the change may then be lost if the screen is restored.
        transaction.commitAllowingStateLoss();
    }
}
