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
import com.sellanor.nwayoorevo5.PointTrack.SevenDayPointAdapter;
import com.sellanor.nwayoorevo5.PointTrack.SevenDayPointData;
import com.sellanor.nwayoorevo5.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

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
        // The rows of an earlier start are dropped, so each start lists the seven days once.
        sevenDayPointDataArrayList.clear();
        // The calendar steps back one day at a time from today, into the month before when needed,
        // and each query asks for that whole date in the stored "d MM yyyy" form.
        Calendar FEachDay = Calendar.getInstance();
        // Seven separate async queries are started, and their callbacks may come back in any
        // order, so list order follows completion, not date.
        for (int i = 0; i < 7; i++) {
            new Get7DayPoint.Get7PointByDate(requireContext(), new SimpleDateFormat("d MM yyyy", Locale.US).format(FEachDay.getTime()), this).execute();
            FEachDay.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    @Override
    public void get7PointByDate(String Point, String Date, String ClickData) {
        sevenDayPointDataArrayList.add(new SevenDayPointData(Date,Point,ClickData));
        // A lookup that ends after the fragment has left its activity has no screen to fill.
        if (sevenDayPointDataArrayList != null && isAdded()) {
            // The adapter and layout manager are rebuilt on every callback, up to seven times per
            // start, each time over the whole list gathered so far.
            sevenDayPointAdapter = new SevenDayPointAdapter(requireActivity(), sevenDayPointDataArrayList);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(sevenDayPointAdapter);
        }
    }
}
