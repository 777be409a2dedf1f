/*
 * Shows today's point entries in a list. Each time the fragment starts, onStart asks
 * GetPoint.GetPointByDate for the entries stored under the current date. The lookup reports back
 * through getPointByDate, which builds a fresh adapter over the returned list and installs it on
 * the recycler view found in onCreateView. The lifecycle runs onCreateView before onStart, so
 * recyclerView is already set when the callback uses it.
 */
package com.sellanor.nwayoorevo5.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Database.DataTransfer.GetPoint;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointData;
import com.sellanor.nwayoorevo5.Methods.DateConfig;
import com.sellanor.nwayoorevo5.PointTrack.TodayPointAdapter;
import com.sellanor.nwayoorevo5.R;

import java.util.List;

public class FragmentTodayPointTrack extends Fragment implements DataCallBack.GetPointByDate {
    RecyclerView recyclerView;
    TodayPointAdapter todayPointAdapter;
    public FragmentTodayPointTrack() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_today_point, container, false);
        recyclerView = view.findViewById(R.id.point_recycler);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Querying in onStart rather than onCreateView repeats the lookup whenever the fragment
        // comes back to the screen, so entries added in the meantime appear.
        new GetPoint.GetPointByDate(requireContext(), DateConfig.getCurrentDate(), this::getPointByDate).execute();
    }

    @Override
    public void getPointByDate(List<EffectivePointData> effectivePointDataList) {
        // A null result leaves the list as it was; an empty list still installs an adapter with no
        // rows. A lookup that ends after the fragment has left its activity has no screen to fill.
        if (effectivePointDataList != null && isAdded()) {
            // Each delivery builds a new adapter over the list as given and replaces the previous
            // one rather than updating it.
            todayPointAdapter = new TodayPointAdapter(requireActivity(), effectivePointDataList);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(todayPointAdapter);
        }
    }
}
