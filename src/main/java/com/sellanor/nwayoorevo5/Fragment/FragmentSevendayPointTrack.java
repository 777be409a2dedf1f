package com.sellanor.nwayoorevo5.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Database.DataTransfer.Get7DayPoint;
import com.sellanor.nwayoorevo5.Methods.DateConfig;
import com.sellanor.nwayoorevo5.PointTrack.SevenDayPointAdapter;
import com.sellanor.nwayoorevo5.PointTrack.SevenDayPointData;
import com.sellanor.nwayoorevo5.R;

import java.util.ArrayList;

/**
 * Shows point totals for today and the six days before it, one row per day, filled in as each
 * lookup returns.
 */
public class FragmentSevendayPointTrack extends Fragment implements DataCallBack.Get7DayPointByDate {
    RecyclerView recyclerView;
    ArrayList<SevenDayPointData> sevenDayPointDataArrayList = new ArrayList<>();
    SevenDayPointAdapter sevenDayPointAdapter;
    public FragmentSevendayPointTrack() {
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_point, container, false);
        recyclerView = view.findViewById(R.id.point_recycler);
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Day_To_Save's result is parsed as an int and bumped by one, so the loop's first
        // decrement lands on today; for a value of 15 the queries run for 15, 14 and so on down to
        // 9.
        int FEachDay = Integer.parseInt(DateConfig.Day_To_Save(DateConfig.getCurrentDate()))+1;
        // Seven separate async queries are started, and their callbacks may come back in any
        // order, so list order follows completion, not date.
        for (int i = 0; i < 7; i++) {
            FEachDay--;
            new Get7DayPoint.Get7PointByDate(requireContext(), String.valueOf(FEachDay), this).execute();
        }
    }

    @Override
    public void get7PointByDate(String Point, String Date, String ClickData) {
        // The list is never cleared, so each onStart adds seven more rows to any already held from
        // an earlier start.
        sevenDayPointDataArrayList.add(new SevenDayPointData(Date,Point,ClickData));
        if (sevenDayPointDataArrayList != null) {
            // The adapter and layout manager are rebuilt on every callback, up to seven times per
            // start, each time over the whole list gathered so far.
            sevenDayPointAdapter = new SevenDayPointAdapter(requireActivity(), sevenDayPointDataArrayList);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(sevenDayPointAdapter);
        }
    }
}
