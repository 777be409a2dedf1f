/*
 * Shows one saved certificate entry full screen and keeps the user on it for about ten seconds
 * before back works. onCreate reads the list from CertificatePref and picks the entry at
 * Consts.currentCertificate. It fills the image, title, date and body from the eng fields, then
 * loads a banner ad, wires the language switch and starts the countdown. The switch listener swaps
 * between the eng and mm strings cached in fields at creation. onBackPressed checks the readyClose
 * flag, which only the timer's onFinish sets to true.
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
import com.sellanor.nwayoorevo5.Certificate.CertificatePref;
import com.sellanor.nwayoorevo5.Certificate.Certificate_Data;
import com.sellanor.nwayoorevo5.Consts.Consts;
import com.sellanor.nwayoorevo5.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Certificate_Activity extends AppCompatActivity {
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
     * Gates the back button; it stays false from creation until the countdown's onFinish runs.
     */
    private boolean readyClose = false;
    /**
     * Latest remaining-time text, such as "(07 s)", appended to the wait toast; it is empty until
     * the first tick.
     */
    String CountDownMinute = "";
    ArrayList<Certificate_Data> certificate_dataArrayList;
    Certificate_Data currentCertificateData;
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

        my = toolbar.findViewById(R.id.my);
        eng = toolbar.findViewById(R.id.eng);

        LanguageChange = toolbar.findViewById(R.id.post_languagechange);

        Post = findViewById(R.id.post_news_post);
        TimeStamp = findViewById(R.id.post_timestamp);
        Title = findViewById(R.id.post_title);
        certificate_dataArrayList = CertificatePref.readCertificateListFromPref(this);

        // Consts.currentCertificate must be a valid index into the stored list, otherwise get
        // throws IndexOutOfBoundsException and the screen fails to open.
        currentCertificateData = certificate_dataArrayList.get(Consts.currentCertificate);
        mmtitle = currentCertificateData.getMmtitle();
        engtitle = currentCertificateData.getEngtitle();
        image = currentCertificateData.getImage();
        Published = currentCertificateData.getPubDate();
        mmcontent = currentCertificateData.getMmcontent();
        engcontent = currentCertificateData.getEngcontent();

        // Picasso shows the placeholder while the image downloads; if load itself throws, the
        // catch sets the same placeholder directly.
        try {
            Picasso.get().load(image).placeholder(R.drawable.ic_baseline_image_24).into(imageView);
        } catch (Exception e) {
            imageView.setImageResource(R.drawable.ic_baseline_image_24);
        }
        // The screen always opens in the eng text, whatever state the switch or
        // Consts.languagecode holds; only a toggle brings in the mm strings.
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
            // Back is swallowed during the wait; with seven seconds left the toast reads "Please
            // Wait(07 s)".
            Toast.makeText(this, "Please Wait" + CountDownMinute, Toast.LENGTH_SHORT).show();
        }
    }


    private void CountDown() {
        long minutesInMilli = TimeUnit.MINUTES.toMillis(1);
        // One minute divided by six gives a 10000 ms run that ticks every 1000 ms, so back is
        // blocked for about ten seconds.
        countDownTimer = new CountDownTimer(minutesInMilli / 6, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Subtracting the whole minutes leaves the seconds within the current minute. For
                // 7400 ms left, toSeconds gives 7 and toMinutes gives 0, so hms is "(07 s)". The
                // run never reaches a minute, so the subtracted part is always zero here.
                String hms = String.format(Locale.ENGLISH, "(%02d s)", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                CountDownMinute = hms;
                // Set again on each tick, so the flag stays false for the whole run.
                readyClose = false;
            }

            @Override
            public void onFinish() {

                // From here on onBackPressed lets the activity close.
                readyClose = true;

            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling also stops any pending tick or finish callback from touching this activity
        // after it is gone.
        super.onDestroy();
        // The countdown ends with the screen.
        countDownTimer.cancel();
    }


    /**
     * Initialization is started with an empty completion listener, and the banner request is sent
     * right away without waiting for it to complete.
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
                                                          // Checked selects the mm strings, sets
                                                          // Consts.languagecode to 1 and marks the my label
                                                          // red and eng teal. Unchecked restores the eng
                                                          // strings, code 0 and the opposite colours. The date
                                                          // text is the same in both branches.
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
