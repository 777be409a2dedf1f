package com.sellanor.nwayoorevo5.Music.Music;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.sellanor.nwayoorevo5.Ads.NewRewardAds;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioListAdapter;
import com.sellanor.nwayoorevo5.Music.AudioBook.AudioMyMediaPlayer;
import com.sellanor.nwayoorevo5.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Music rows, made as the audiobook rows are. The button shows the music ad dialog, and when the
 * ad finishes the tapped track plays on the app's one player, on this screen.
 */
public class MusicListAdapter extends AudioListAdapter {
    ArrayList<MusicModel> musicList;
    Activity activity;
    int tappedIndex;

    public MusicListAdapter(ArrayList<MusicModel> musicList, Activity activity) {
        // The parent gets its own copy of the list, so later changes to musicList don't reach the
        // parent's rows.
        super(new ArrayList<>(musicList), activity);
        this.musicList = musicList;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.buy).setOnClickListener(view -> {
            // The position is read when the row is tapped, not when it was bound, so it still
            // points at the right item if rows moved since. The ad callback plays whichever row
            // was tapped last.
            tappedIndex = holder.getAdapterPosition();
            NewRewardAds.AdsDialog(activity, activity.getString(R.string.watchadsformusic), "Music", this);
        });
    }

    @Override
    public void getAdsFinish(boolean adsfinish) {
        MediaPlayer mediaPlayer = AudioMyMediaPlayer.getInstance();
        // Stops whatever the shared player had, audiobook included, and returns it to the idle
        // state setDataSource needs.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(musicList.get(tappedIndex).getPath());
            // The track buffers off the UI thread and starts once it is prepared.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
