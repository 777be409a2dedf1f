/*
 * Splash screen that shows a version label, applies the saved night-mode choice, then starts
 * several data fetches on a background task. Leaving the screen is driven only by the app-data
 * callback: when appdata fires, it opens MainActivity with the version and message as extras and
 * finishes itself. The other four fetches are started without callbacks, so nothing here waits for
 * them before moving on.
 */
package com.sellanor.nwayoorevo5.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Certificate.FetchCertificateData;
import com.sellanor.nwayoorevo5.Methods.FetchAppData;
import com.sellanor.nwayoorevo5.Music.AudioBook.FetchAudioData;
import com.sellanor.nwayoorevo5.Music.Music.FetchMusicData;
import com.sellanor.nwayoorevo5.Post.FetchPostData;
import com.sellanor.nwayoorevo5.R;

public class StartActivity extends AppCompatActivity {
    ProgressBar progressBar;
    SharedPreferences sharedPreferences;
    boolean nightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        progressBar = findViewById(R.id.startprogress);
        TextView tvrevo = findViewById(R.id.startappverion);
        // The version shown after the label is the literal in this line, not a value read from the
        // build or from the fetched app data.
        tvrevo.setText(getString(R.string.appversion) + "\t:\t6.0.1");

        sharedPreferences = getSharedPreferences("MODE", MODE_PRIVATE);
        // A missing "night" key defaults to true, so the first launch applies dark mode until the
        // preference is saved as false.
        nightMode = sharedPreferences.getBoolean("night", true);
        if (nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Night mode is set before the task starts, so MainActivity is created with that mode
        // already in place.
        new GetData().execute();
    }

    private class GetData extends AsyncTask<Void, Void, Void> implements DataCallBack.AppDataCallBack {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This task is passed as the callback, so navigation waits on appdata; the calls below
            // run right after this one returns.
            FetchAppData.fetchAppData(StartActivity.this, this);
            FetchPostData.fetchPostDataWithoutCallBack(StartActivity.this);
            FetchMusicData.FetchMusicData(StartActivity.this);
            FetchAudioData.FetchAudioData(StartActivity.this);
            FetchCertificateData.fetchCertificateDataWithoutCallBack(StartActivity.this);
            return null;
        }

        @Override
        public void appdata(String appversion, String appmessage) {
            Intent intent = new Intent(StartActivity.this, MainActivity.class);
            intent.putExtra("appversion", appversion);
            intent.putExtra("appmessage", appmessage);
            startActivity(intent);
            finish();
        }
    }
}
