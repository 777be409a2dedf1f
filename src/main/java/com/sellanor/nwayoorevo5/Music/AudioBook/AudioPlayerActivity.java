/*
 * Plays the audiobook tracks saved in preferences, starting at the index held in the static
 * AudioMyMediaPlayer.currentIndex. onCreate wires the views, reads the list and starts a 100 ms
 * poll that mirrors the player into the seek bar, the times and the play icon. It then runs
 * Loading, whose onPreExecute shows the chosen track and whose onPostExecute calls playMusic to
 * prepare it. Next and previous check the list bounds, record a direction and open a reward-ad
 * dialog; getAdsFinish then moves the index and loads again. A finished track closes the screen,
 * and Back is refused until a ten-second countdown ends.
 */
package com.sellanor.nwayoorevo5.Music.AudioBook;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellanor.nwayoorevo5.Ads.NewRewardAds;
import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

public class AudioPlayerActivity extends AppCompatActivity  implements DataCallBack.adsfinish {
    FirebaseAnalytics            firebaseAnalytics;
    TextView                     titleTv,currentTimeTv,totalTimeTv;
    SeekBar                      seekBar;
    ImageView                    pausePlay ,nextBtn,previousBtn;
    CircleImageView              musicIcon;
    ArrayList<AudioModel>        songsList;
    AudioModel                   currentSong;
    /**
     * Taken from AudioMyMediaPlayer.getInstance() when the activity object is built; each listener
     * set on it below replaces any listener of that kind set before.
     */
    MediaPlayer                  mediaPlayer= AudioMyMediaPlayer.getInstance();
    String                       title;
    AdView                       adView;
    ProgressDialog               progressDialog;
    /**
     * Grows by one on each poll while playing, so the icon turns one degree every 100 ms, a full
     * turn in 36 seconds.
     */
    int                          iconRotation=0;
    GifImageView                 player_gif;
    /**
     * Set true only by the countdown's onFinish; until then onBackPressed refuses to close the
     * screen.
     */
    private boolean              readyClose=false;
    /**
     * Holds the remaining seconds as text such as "(07 s)", which the Back toast shows.
     */
    String                       CountDownMinute="";
    /**
     * nextSong and previousSong record which button opened the ad dialog; after a button passes
     * its bounds check exactly one of them is true, and getAdsFinish reads them.
     */
    boolean                      nextSong=false;
    boolean                      previousSong=false;
    // False from reset() until the player reports the track prepared; the calls below that a
    // player only takes once prepared wait for it.
    boolean                      prepared=false;
    /**
     * Created on the thread that builds the activity, the main thread, so every pass it reposts
     * runs on the UI thread.
     */
    final Handler                pollHandler=new Handler();
    CountDownTimer               countDownTimer;
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    firebaseAnalytics=FirebaseAnalytics.getInstance(this);

    titleTv        = findViewById(R.id.song_title);
    currentTimeTv  = findViewById(R.id.current_time);
    totalTimeTv    = findViewById(R.id.total_time);
    seekBar        = findViewById(R.id.seek_bar);
    pausePlay      = findViewById(R.id.pause_play);
    nextBtn        = findViewById(R.id.next);
    previousBtn    = findViewById(R.id.previous);
    musicIcon      = findViewById(R.id.music_icon_big);
    adView         = findViewById(R.id.music_ads);
    player_gif      =findViewById(R.id.player_play_icon);

    progressDialog= new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("AudioBook Data");
    pausePlay.setOnClickListener(view -> pausePlay());
    nextBtn.setOnClickListener(view -> playNextSong());
    previousBtn.setOnClickListener(view -> playPreviousSong());
    songsList=AudioPref.readAudioListFromPref(this);
    // Playback does not go on to the next track: when a track ends, the screen closes.
    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            finish();
        }
    });
    // This poll runs every 100 ms and reschedules itself until onDestroy removes it.
    AudioPlayerActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            // Until the track is prepared the views keep their last values, since position and
            // duration are only valid on a prepared player.
            if(mediaPlayer != null && prepared){
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                currentTimeTv.setText(convertToMMSS(mediaPlayer.getCurrentPosition()+""));
                totalTimeTv.setText(convertToMMSS(mediaPlayer.getDuration()+""));
                if(mediaPlayer.isPlaying()){
                    pausePlay.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
                    pausePlay.setRotation(iconRotation++);
                    player_gif.setVisibility(View.VISIBLE);
                }else {
                    pausePlay.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
                    pausePlay.setRotation(0);
                    player_gif.setVisibility(View.GONE);
                }
            }
            // The first pass runs at once because runOnUiThread executes immediately when already
            // on the UI thread; later passes come from pollHandler, which is why removing its
            // callbacks stops the loop.
            pollHandler.postDelayed(this,100);
        }
    });

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek. The poll's own setProgress calls arrive with fromUser false,
            // so they never seek the player back to where it already is. Progress is in
            // milliseconds because playMusic sets the maximum to the track duration.
            if(mediaPlayer !=null && fromUser){
                mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    });
        AdsSetUp();
        // Loading reads songsList, so the list must be read before this line; an index outside the
        // list throws in onPreExecute.
        new Loading().execute();
        CountDown();

}

    @Override
    public void onBackPressed() {

        // Back closes the screen only after the countdown has finished; before that, a toast shows
        // the seconds left.
        if(readyClose){
            super.onBackPressed();
        }else{
            Toast.makeText(this, "Please Wait"+CountDownMinute, Toast.LENGTH_SHORT).show();
        }


    }

    private void   CountDown(){
        int MinTime=1;
        long milInput = TimeUnit.MINUTES.toMillis(MinTime);
        // One minute divided by six gives a 10000 ms countdown that ticks every second.
        countDownTimer = new CountDownTimer(milInput/6, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 7400 ms left, toSeconds gives 7 and toMinutes gives 0, so the text is "(07
                // s)".
                String hms = String.format(Locale.ENGLISH, "(%02d s)",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))); //Seconds within the current minute

                CountDownMinute = hms;
                readyClose=false;
            }


            @Override
            public void onFinish() {
                readyClose = true;

            }
        }.start();
    }

    private void AdsSetUp() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner request is built and loaded straight after initialize, without waiting for
        // its completion listener.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private  void playMusic(){
        // reset() returns the player to its idle state, which setDataSource requires, and clearing
        // prepared makes the poll and the lifecycle calls leave the player alone until the
        // prepared listener runs.
        mediaPlayer.reset();
        prepared=false;
        try{
            mediaPlayer.setDataSource(currentSong.getPath());
            // prepareAsync() buffers off the UI thread; the track starts once it is prepared, or
            // in onResume when the screen is in the background by then.
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared=true;
                if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)){
                    mediaPlayer.start();
                }
                seekBar.setProgress(0);
                // The maximum is the duration in milliseconds, which matches the positions the
                // poll writes.
                seekBar.setMax(mediaPlayer.getDuration());
                progressDialog.dismiss();
            });
            // A track that can't be opened reports here; the completion listener then closes
            // the screen.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Toast.makeText(this, "Error"+what, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                return false;
            });
            mediaPlayer.prepareAsync();
        }catch (IOException e){
            // When setDataSource throws, prepareAsync is skipped, so prepared stays false and the
            // track never starts.
            e.printStackTrace();
            Toast.makeText(this, "Error"+e.getMessage(), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }
    private void playNextSong(){
        // With five tracks, index 4 is the last, so Next shows a toast and no ad.
        if(AudioMyMediaPlayer.currentIndex ==songsList.size()-1){
            Toast.makeText(this, getString(R.string.nomoremusic), Toast.LENGTH_SHORT).show();
        }else {
            nextSong=true;
            previousSong=false;
            // The track changes only if the dialog reports back through getAdsFinish with true.
            NewRewardAds.AdsDialog(this, getString(R.string.watchadsforaudiobook), "AudioBook", this);
        }
    }
    /**
     * Mirrors playNextSong at the other end of the list: at index 0 only the toast is shown.
     */
    private void playPreviousSong(){
        if(AudioMyMediaPlayer.currentIndex ==0){
            Toast.makeText(this, getString(R.string.nomoremusic), Toast.LENGTH_SHORT).show();
        }else {
            previousSong=true;
            nextSong=false;
            NewRewardAds.AdsDialog(this, getString(R.string.watchadsforaudiobook), "AudioBook", this);

        }
    }
    private void pausePlay(){
        if(mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            // playicon records the state chosen here for other code that reads AudioMyMediaPlayer.
            AudioMyMediaPlayer.playicon=false;
        }else {
            mediaPlayer.start();
            AudioMyMediaPlayer.playicon=true;
        }
    }

    /**
     * Takes milliseconds as decimal text; text that is not a whole number makes Long.parseLong
     * throw NumberFormatException.
     */
    public static String convertToMMSS(String duration){
        // Minutes count on past 60, so for example 3725000 ms shows as "62:05".
        long miliSecond = Long.parseLong(duration);
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(miliSecond),
                TimeUnit.MILLISECONDS.toSeconds(miliSecond)% TimeUnit.MINUTES.toSeconds(1));
    }

    private void NextMusic(){
        // The index changes before Loading runs, because onPreExecute picks the track from it.
        AudioMyMediaPlayer.currentIndex+=1;
        // reset() stops the current track at once, while Loading shows the progress dialog for the
        // next one.
        mediaPlayer.reset();
        new Loading().execute();
    }
    private void PreviousMusic(){
        AudioMyMediaPlayer.currentIndex-=1;
        mediaPlayer.reset();
        new Loading().execute();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only a prepared player is paused here; onResume starts it again.
        if(mediaPlayer != null && prepared){
            mediaPlayer.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a prepared track on every resume, including one the user had paused before
        // leaving.
        if(mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The poll and the countdown end with the screen.
        pollHandler.removeCallbacksAndMessages(null);
        countDownTimer.cancel();
    }

    @Override
    public void getAdsFinish(boolean adsfinish) {
        // A false result leaves both the index and the track as they are.
        if (adsfinish){
            if (nextSong){
                NextMusic();
            } else if (previousSong) {
                PreviousMusic();

            }
        }
    }

    /**
     * doInBackground is empty; onPreExecute and onPostExecute run on the UI thread, and the
     * player prepares the track in the background.
     */
    class Loading extends AsyncTask<Void, Void,Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // The index must lie within songsList; the bounds checks in playNextSong and
            // playPreviousSong keep it there for steps made on this screen.
            currentSong=songsList.get(AudioMyMediaPlayer.currentIndex);
            title=currentSong.getEngtitle();
            titleTv.setText(title);
            String music_img=currentSong.getMusic_img();
            try{
                Picasso.get().load(music_img).placeholder(R.drawable.music_icon_big).into(musicIcon);
            }catch(Exception e){
                musicIcon.setImageResource(R.drawable.music_icon_big);
            }

        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // playMusic runs on the UI thread after the empty background step, so it sees the
            // currentSong set in onPreExecute.
            playMusic();
        }
    }


}
