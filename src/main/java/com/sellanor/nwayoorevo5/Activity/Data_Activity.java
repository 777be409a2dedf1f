/*
 * Shows one saved post in full and holds the user on it for about ten seconds before back works.
 * onCreate installs the toolbar as the action bar with an empty title, reads the post list from
 * PostPref, takes the entry at Consts.currentPost and shows its image, date, eng title and eng
 * body. It then loads a banner ad and attaches the language switch, which swaps to the mm strings
 * cached in fields. Last, it starts a timer whose onFinish both reveals the up arrow and sets
 * readyClose, the flag onBackPressed checks.
 */
package com.sellanor.nwayoorevo5.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellanor.nwayoorevo5.Consts.Consts;
import com.sellanor.nwayoorevo5.Post.PostPref;
import com.sellanor.nwayoorevo5.Post.Post_Data;
import com.sellanor.nwayoorevo5.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class Data_Activity extends AppCompatActivity {
    TextView my, eng;
    Toolbar toolbar;
    SwitchCompat LanguageChange;
    TextView Post, TimeStamp, Title;
    String Published;
    ImageView imageView;
    AdView adView;
    String engtitle, mmtitle, mmcontent, engcontent;
    String image;
    /**
     * Stays false until the countdown finishes; onBackPressed closes the screen only when it is
     * true.
     */
    private boolean readyClose = false;
    /**
     * Holds the "(NN s)" text of the last tick; it is empty before the first one, so an early
     * toast reads just "Please Wait".
     */
    String CountDownMinute = "";
    ArrayList<Post_Data> post_dataArrayList;
    Post_Data currentPostData;
    FirebaseAnalytics firebaseAnalytics ;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        imageView = findViewById(R.id.imageview);
        adView = findViewById(R.id.activityAdview);

        toolbar = findViewById(R.id.datatoolbar);

        // The toolbar must become the support action bar before getSupportActionBar is used here
        // and in onFinish, or requireNonNull would throw.
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("");

        my = toolbar.findViewById(R.id.my);
        eng = toolbar.findViewById(R.id.eng);

        LanguageChange = toolbar.findViewById(R.id.post_languagechange);

        Post = findViewById(R.id.post_news_post);
        TimeStamp = findViewById(R.id.post_timestamp);
        Title = findViewById(R.id.post_title);

        post_dataArrayList = PostPref.readPostListFromPref(this);
        // Consts.currentPost has to index an entry of the stored list; an out-of-range value makes
        // get throw IndexOutOfBoundsException.
        currentPostData = post_dataArrayList.get(Consts.currentPost);

        mmtitle = currentPostData.getMmtitle();
        engtitle = currentPostData.getEngtitle();
        image = currentPostData.getImage();
        Published = currentPostData.getPubDate();
        mmcontent = currentPostData.getMmcontent();
        engcontent = currentPostData.getEngcontent();

        // While the download runs, Picasso shows the placeholder; an exception from load falls
        // back to setting that drawable by hand.
        try {
            Picasso.get().load(image).placeholder(R.drawable.ic_baseline_image_24).into(imageView);
        } catch (Exception e) {
            imageView.setImageResource(R.drawable.ic_baseline_image_24);
        }
        // Text starts in eng regardless of the switch or Consts.languagecode; the mm strings
        // appear only after a toggle.
        Title.setText(engtitle);

        TimeStamp.setText(Published);
        Post.setText(engcontent);

        AdsSetUp();
        LanguageSetUp();

        CountDown();

    }

    @Override
    public void onBackPressed() {
        if (readyClose) {

            super.onBackPressed();
        } else {
            // During the wait, back does nothing but show the remaining time, for example "Please
            // Wait(03 s)" with about three seconds left.
            Toast.makeText(this, "Please Wait" + CountDownMinute, Toast.LENGTH_SHORT).show();
        }
    }


    private void CountDown() {
        long minutesInMilli = TimeUnit.MINUTES.toMillis(1);
        // 60000 ms divided by 6 gives 10000 ms in total, with one tick every 1000 ms.
        countDownTimer = new CountDownTimer(minutesInMilli / 6, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining seconds minus whole minutes in seconds; at 9200 ms this is 9 minus 0,
                // giving "(09 s)". The run is under a minute, so the minute part is always zero.
                String hms = String.format(Locale.ENGLISH, "(%02d s)", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                CountDownMinute = hms;
                // Set again on each tick, so the flag remains false for the whole run.
                readyClose = false;
            }

            @Override
            public void onFinish() {
                // The arrow is revealed together with readyClose, so it and the back key become
                // usable at the same moment.
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true); // show back button
                readyClose = true;
            }
        };
        countDownTimer.start();


    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending tick or finish from running against this destroyed activity,
        // including the action bar call in onFinish.
        super.onDestroy();
        // The countdown ends with the screen.
        countDownTimer.cancel();
    }


    /**
     * The banner request goes out right after initialize is called, not from the empty completion
     * listener.
     */
    private void AdsSetUp() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private void LanguageSetUp() {
        LanguageChange.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
                                                      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                                          // Checked gives the mm title and body,
                                                          // Consts.languagecode 1, a red my label and a teal
                                                          // eng label. Unchecked gives the eng strings, code 0
                                                          // and the colours reversed. Published is shown
                                                          // unchanged either way.
                                                          if (isChecked) {
                                                              Consts.languagecode = 1;
                                                              my.setTextColor(Color.RED);
                                                              eng.setTextColor(Color.parseColor("#0C8AAE"));
                                                              Title.setText(mmtitle);
                                                              TimeStamp.setText(Published);
                                                              Post.setText(mmcontent);

                                                          } else {
                                                              Consts.languagecode = 0;
                                                              my.setTextColor(Color.parseColor("#0C8AAE"));
                                                              eng.setTextColor(Color.RED);
                                                              Title.setText(engtitle);
                                                              TimeStamp.setText(Published);
                                                              Post.setText(engcontent);
                                                          }
                                                      }
                                                  }
        );

    }
}
