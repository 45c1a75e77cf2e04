/*
 * Supplies the two pages of the main ViewPager: position 0 gets AddonListFragmentListener and any
 * other position gets LikedAddonsListFragment, and only the page on screen reaches the resumed
 * state.
 */
package com.selsaro.fnafmods.adapt;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selsaro.fnafmods.main.AddonListFragmentListener;
import com.selsaro.fnafmods.main.LikedAddonsListFragment;

public class AppVPAdapter extends FragmentPagerAdapter {

    public AppVPAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new AddonListFragmentListener();
        }
        return new LikedAddonsListFragment();
    }

    @Override
    public int getCount() {
        // Must stay in step with the positions getItem handles.
        return 2;
    }
}
