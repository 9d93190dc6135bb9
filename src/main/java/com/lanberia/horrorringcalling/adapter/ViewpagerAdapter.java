/*
 * Serves fragments to a ViewPager from two parallel lists filled by addFragment. A page's position
 * indexes both its fragment and its tab title.
 */
package com.lanberia.horrorringcalling.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewpagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public ViewpagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        // Positions outside 0 to count-1 throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    /**
     * Both lists grow together, keeping fragment and title indices aligned; pages appear in the
     * order they were added.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
