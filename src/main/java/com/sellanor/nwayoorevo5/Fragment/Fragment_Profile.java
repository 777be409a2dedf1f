/*
 * Builds the profile screen. It shows a fixed version label and this device's ANDROID_ID, and it
 * sets up a tabbed ViewPager of point-tracking pages. On each start it asks
 * GetPoint.GetTotalPointByDate for the current date's total, which comes back through
 * getTotalPointByDate. onCreateView must find the pager and tab layout before it calls
 * ViewPagerSetUp, which uses both fields.
 */
package com.sellanor.nwayoorevo5.Fragment;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Database.DataTransfer.GetPoint;
import com.sellanor.nwayoorevo5.Methods.DateConfig;
import com.sellanor.nwayoorevo5.PointTrack.All_ViewPagerAdapter;
import com.sellanor.nwayoorevo5.R;

public class Fragment_Profile extends Fragment implements DataCallBack.GetTotalPointByDate {
    TabLayout tabLayout;
    ViewPager PointTrackerViewPager;
    FirebaseAnalytics firebaseAnalytics;
    String UID;
    TextView myid;
    public Fragment_Profile() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());

        ((TextView)rootView.findViewById(R.id.appversion)).setText("6.0.1");

        // The ANDROID_ID string from the system's secure settings goes into the myid view
        // unchanged, with no label or formatting.
        UID = Settings.Secure.getString(requireActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        myid = rootView.findViewById(R.id.myid);
        myid.setText(UID);


        PointTrackerViewPager = rootView.findViewById(R.id.pointtrackerviewpager);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        ViewPagerSetUp();
        return rootView;
    }

    private void ViewPagerSetUp() {
        // Uses the activity's fragment manager rather than getChildFragmentManager, so the pager's
        // pages belong to the activity, not this fragment.
        All_ViewPagerAdapter adapter = new All_ViewPagerAdapter(requireActivity().getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; pages the
        // pager keeps beside it are held at the started state.
        PointTrackerViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and the page position in step.
        tabLayout.setupWithViewPager(PointTrackerViewPager);

        // setOnPageChangeListener replaces any single listener set this way rather than adding
        // one. The tab layout links itself through addOnPageChangeListener, so its syncing is
        // unaffected.
        PointTrackerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Issuing the total query in onStart repeats it whenever the profile comes back to the
        // screen.
        new GetPoint.GetTotalPointByDate(requireContext(), DateConfig.getCurrentDate(), this::getTotalPointByDate).execute();
    }

    @Override
    public void getTotalPointByDate(String Point) {

    }
}
