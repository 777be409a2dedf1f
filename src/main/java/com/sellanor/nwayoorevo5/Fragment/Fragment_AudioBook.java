/*
 * Lists the saved audio items in a single pass in onCreateView, where the list read from AudioPref
 * decides which of two views is shown. A null list shows the no-songs text and hides the recycler.
 * Any non-null list, even an empty one, hides the text and shows the recycler with an
 * AudioListAdapter over it.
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
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioListAdapter;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioModel;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioPref;
import com.sellanor.nwayoorevo5.R;

import java.util.ArrayList;

public class Fragment_AudioBook extends Fragment {
    FirebaseAnalytics firebaseAnalytics;
    RecyclerView recyclerView;
    AudioListAdapter musicListAdapter;
    TextView noMusicTextView;
    ArrayList<AudioModel> songsList;
    public Fragment_AudioBook() {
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
        // The list is read once per view creation, so items saved later appear only when the view
        // is built again.
        songsList = AudioPref.readAudioListFromPref(requireContext());
        if (songsList != null) {
            noMusicTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            musicListAdapter = new AudioListAdapter(songsList,requireActivity());
            // The layout manager is set on every creation because the recycler comes fresh from
            // the inflated layout each time.
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(musicListAdapter);
        }else {
            noMusicTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        return view;
    }
}
