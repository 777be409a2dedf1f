/*
 * Lists audiobook tracks in a RecyclerView, one row per AudioModel showing its English title and
 * artwork. A row's button stores that row's position in the static AudioMyMediaPlayer.currentIndex
 * and calls NewRewardAds.AdsDialog with this adapter's getAdsFinish as the callback. When that
 * callback runs, AudioPlayerActivity starts and picks its track from the same index. The index
 * therefore selects the intended track only when this list has the same order as the one that
 * screen reads from preferences.
 */
package com.sellanor.nwayoorevo5.Music.AudioBook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.nwayoorevo5.Ads.NewRewardAds;
import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.ViewHolder>
                                 implements DataCallBack.adsfinish {
    ArrayList<AudioModel> songsList;
    Activity       activity;

    /**
     * Starts the player whatever value adsfinish has; the track was already chosen when the row
     * button was tapped.
     */
    @Override
    public void getAdsFinish(boolean adsfinish) {
        Intent intent= new Intent(activity,AudioPlayerActivity.class);
        activity.startActivity(intent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView titleTextView;
        ImageView iconImageView;
        Button    item_Point;
        public ViewHolder(View itemView){
            super(itemView);
            titleTextView = itemView.findViewById(R.id.music_title_text);
            iconImageView = itemView.findViewById(R.id.icon_view);
            item_Point    =itemView.findViewById(R.id.buy);
        }
    }

    /**
     * The list is held, not copied, so later changes to it appear once the adapter is notified.
     */
    public AudioListAdapter(ArrayList<AudioModel> songsList, Activity activity) {
        this.songsList = songsList;
            this.activity=activity;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.music_item,parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleTextView.setText(songsList.get(position).getEngtitle());
        String music_img=songsList.get(position).getMusic_img();
        try{
            // Any exception thrown while starting the image load falls back to the logo; the
            // placeholder covers the time while the image is still loading.
            Picasso.get().load(music_img).placeholder(R.mipmap.logo_round).into(holder.iconImageView);
        }catch(Exception e){
            holder.iconImageView.setImageResource(R.mipmap.logo_round);
        }
        holder.item_Point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the button is tapped, not when the row was bound, so
                // it stays correct after rows move.
                AudioMyMediaPlayer.currentIndex=holder.getAdapterPosition();
                NewRewardAds.AdsDialog(activity,activity.getString(R.string.watchadsforaudiobook),"AudioBook",AudioListAdapter.this::getAdsFinish);

            }
        });



    }

    @Override
    public int getItemCount() {
        return songsList.size();
    }


}
