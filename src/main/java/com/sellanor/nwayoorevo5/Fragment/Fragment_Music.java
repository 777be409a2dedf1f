/*
 * Lists the music items saved through MusicPref. onCreateView finds the views and calls RVSetUp
 * once. RVSetUp copies the stored items into a new list, hides the no-songs text, shows the
 * recycler and installs a MusicListAdapter over the copy.
 */
package com.sellanor.nwayoorevo5.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellanor.nwayoorevo5.Music.Music.MusicListAdapter;
import com.sellanor.nwayoorevo5.Music.Music.MusicModel;
import com.sellanor.nwayoorevo5.Music.Music.MusicPref;
import com.sellanor.nwayoorevo5.R;

import java.util.ArrayList;

public class Fragment_Music extends Fragment {
    FirebaseAnalytics firebaseAnalytics;
    RecyclerView recyclerView;
    MusicListAdapter musicListAdapter;
    TextView noMusicTextView;
    ArrayList<MusicModel> songsList;
    public Fragment_Music() {
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        noMusicTextView = view.findViewById(R.id.no_songs_text);
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        RVSetUp();
        return view;
    }


    private void RVSetUp() {
        // A fresh list on each call means a second call starts again from the stored items instead
        // of adding to the earlier rows.
        songsList = new ArrayList<>();
        // The no-songs text is hidden on this path whatever the stored list holds, so an empty
        // store shows an empty recycler rather than the message.
        noMusicTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        songsList.addAll(MusicPref.readMusicListFromPref(requireContext()));
        musicListAdapter = new MusicListAdapter(songsList,requireActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(musicListAdapter);
    }
}
