/*
 * Supplies the two tabs of a point-tracking pager: page 0 shows today's clicks and page 1 the last
 * seven days, each with a title.
 */
package com.sellanor.nwayoorevo5.PointTrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sellanor.nwayoorevo5.Fragment.FragmentSevendayPointTrack;
import com.sellanor.nwayoorevo5.Fragment.FragmentTodayPointTrack;

public class All_ViewPagerAdapter extends FragmentStatePagerAdapter {

    public All_ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only position 1 maps to the seven-day fragment; 0 and any other value fall through to a
        // new today fragment.
        switch (position){
            case 1:
                return new FragmentSevendayPointTrack();
        }
        return new FragmentTodayPointTrack();
    }

    @Override
    public int getCount() {
        // Must stay in step with getItem and getPageTitle, which handle positions 0 and 1.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                return "Today Click Track";
            case 1:
                return "Last 7 Day Track";
            default:
                return "";
        }
    }
}
