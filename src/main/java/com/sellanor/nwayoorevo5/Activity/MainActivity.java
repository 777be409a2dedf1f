/*
 * Hosts the main screen: a bottom navigation bar that swaps fragments into one container, a
 * persisted dark-mode switch, a VPN status label, a banner ad and the point counters. Each onStart
 * refreshes the connection label, asks AddPoint for the cached cloud total and the local total,
 * and runs a GetPoint task for today's point and click figures; all of these answer through the
 * DataCallBack methods this class implements. When the local total reaches 50 and the cloud total
 * is known, the sum is written to the Firebase node Points/UID, local points reset to 0 and both
 * counters are read again. If the cached cloud record reports the UID "firsttimeuser", the node is
 * first pulled from Firebase, and uploads wait until that read succeeds.
 */
package com.sellanor.nwayoorevo5.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Database.AddPoint;
import com.sellanor.nwayoorevo5.Database.DataTransfer.GetPoint;
import com.sellanor.nwayoorevo5.Fragment.Fragment_AudioBook;
import com.sellanor.nwayoorevo5.Fragment.Fragment_Certificate;
import com.sellanor.nwayoorevo5.Fragment.Fragment_Main;
import com.sellanor.nwayoorevo5.Fragment.Fragment_Music;
import com.sellanor.nwayoorevo5.Fragment.Fragment_Profile;
import com.sellanor.nwayoorevo5.Methods.DateConfig;
import com.sellanor.nwayoorevo5.Methods.FetchAppData;
import com.sellanor.nwayoorevo5.R;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity implements DataCallBack.point, DataCallBack.Cloud,
        DataCallBack.GetTotalPointAndClickByDate {

    BottomNavigationView bottomNavigationView;
    ProgressDialog progressDialog;
    private TextView HomeTV;
    TextView Darkmodestatus;
    Toolbar toolbar;
    TextView MyPoint, CloudPoint, IPADDRESS, TodayPoint, TodayClick;
    AdView adView;

    SwitchCompat DarkModeChange;

    boolean nightMode;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String UID;

    ConnectivityManager cm;
    NetworkInfo wifi, data;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    FirebaseAnalytics firebaseAnalytics ;

    /**
     * Local points last reported through getLocalPoint.
     */
    int LocalPoint;
    /**
     * Cloud total last reported through getCloudPoint; it is added to LocalPoint when uploading.
     */
    int CPoint;
    // False while the cached cloud total still waits for the first read of this device's node.
    boolean CloudPointKnown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        HomeTV = findViewById(R.id.home_tv);
        toolbar = findViewById(R.id.toolbar);
        MyPoint = findViewById(R.id.localpoint);
        CloudPoint = findViewById(R.id.cloudpoint);
        adView = findViewById(R.id.adView);
        IPADDRESS = toolbar.findViewById(R.id.ipaddress);
        TodayPoint = findViewById(R.id.todaypoint);
        TodayClick = findViewById(R.id.todayclick);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Getting Data");
        progressDialog.setCanceledOnTouchOutside(false);
        bottomNavigationView = findViewById(R.id.bottom_toolbar);
        Darkmodestatus = findViewById(R.id.darkmodestatus);
        DarkModeChange = findViewById(R.id.darkmodeswitch);

        // ANDROID_ID keys this device's node under Points and is stored with the local and cloud
        // point records.
        UID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // On a recreated activity the FragmentManager restores the fragment that was shown, so
        // Home is forced only on a fresh start.
        if (savedInstanceState == null) {
            Home();
        }
        // Each tab replaces the container and sets the header. Returning true marks the tapped
        // item selected, including ids the switch ignores.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_home:
                    Home();
                    break;
                case R.id.menu_music:
                    MusicFragment(getString(R.string.music));
                    break;
                case R.id.menu_audiobook:
                    AudioFragment();
                    break;
                case R.id.menu_certificate:
                    CertificateFragment();
                    break;
                case R.id.menu_profile:
                    Profile();
                    break;
                default:
            }
            return true;
        });

        DarkModeSetUP();
        AdsSetUp();


        Intent intent = getIntent();
        String appversion = intent.getStringExtra("appversion");
        String appmessage = intent.getStringExtra("appmessage");
        // A missing appversion extra is null, which also differs from "6.0.1", so the alert is
        // shown in that case too.
        if (!"6.0.1".equals(appversion)) {
            FetchAppData.ShowAlertDialog(MainActivity.this, appversion, appmessage);
        }

    }

    /**
     * Reads "night" from the MODE preferences with true as the default, so a first launch shows
     * the switch on.
     */
    private void DarkModeSetUP() {
        sharedPreferences = getSharedPreferences("MODE", MODE_PRIVATE);
        nightMode = sharedPreferences.getBoolean("night", true);
        // The switch state is set before the listener is attached, so this restore neither calls
        // setDefaultNightMode nor rewrites the preference.
        if (nightMode) {
            DarkModeChange.setChecked(true);
            Darkmodestatus.setText(getString(R.string.on));
        } else {
            DarkModeChange.setChecked(false);
            Darkmodestatus.setText(getString(R.string.off));
        }

        DarkModeChange.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle applies the night mode through AppCompatDelegate and saves it under
                // "night" with apply, which writes to disk asynchronously.
                if (isChecked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    editor = sharedPreferences.edit();
                    editor.putBoolean("night", true);
                    Darkmodestatus.setText(getString(R.string.on));

                    editor.apply();
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    editor = sharedPreferences.edit();
                    editor.putBoolean("night", false);
                    Darkmodestatus.setText(getString(R.string.off));
                    editor.apply();

                }
            }
        });


    }

    /**
     * Uses the per-type NetworkInfo to decide whether any connection exists. With neither wifi nor
     * mobile connected, the label keeps whatever it showed before. Both null-guarded operands of
     * the non-short-circuit | are evaluated, and either connection being up is enough.
     */
    private void ShowConnectionStatus() {
        cm = (ConnectivityManager) getSystemService(MainActivity.CONNECTIVITY_SERVICE);
        wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        data = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // devices without wifi or mobile radio return no info for that type
        if ((wifi != null && wifi.isConnected()) | (data != null && data.isConnected())) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // A VPN transport on the active network selects the "private" label with a green
            // background. Any other transport, or no active network, gets the red one.
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                IPADDRESS.setText(getString(R.string.connectionstatusprivate));
                IPADDRESS.setBackground(ContextCompat.getDrawable(this, R.drawable.greenbackground));

            } else {
                IPADDRESS.setText(getString(R.string.connectionstatusnotprivate));
                IPADDRESS.setBackground(ContextCompat.getDrawable(this, R.drawable.redbackground));
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        ShowConnectionStatus();
        // The cloud total is read first, so an upload started by the local total adds to it.
        GetCloudPoint();
        GetPoint();

        // Today's totals come from a GetPoint task given DateConfig's current date, with
        // getTotalPointAndClickByDate as its callback.
        new GetPoint.GetTotalPointAndTotalClickByDate(this, DateConfig.getCurrentDate(), this::getTotalPointAndClickByDate).execute();


    }


    private void GetCloudPoint() {
        AddPoint.GetCloudPoint(this, this);
    }


    private void GetPoint() {
        AddPoint.GetLocalPoint(this, this);
    }


    /**
     * Writes the summed total over this device's node. For example, LocalPoint 52 and CPoint 300
     * write point 352 with DeviceID UID to Points/UID.
     */
    private void UploadToCloud() {
        int totalsum = LocalPoint + CPoint;
        progressDialog.setMessage("Uploading Database");
        progressDialog.show();
        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.put("point", totalsum);
        hashMap.put("DeviceID", UID);
        databaseReference = firebaseDatabase.getReference("Points");
        // setValue replaces the whole node, so point holds the new total rather than an increment.
        databaseReference.child(UID).setValue(hashMap).addOnSuccessListener(aVoid -> {
            // Only after the server accepts the write is the local counter reset to 0 with the
            // current time and the cached cloud total set to the sum. A failure leaves both
            // unchanged, so the next callback with 50 or more points tries again.
            AddPoint.SetLocalPoint(this, 0, System.currentTimeMillis(), UID);

            AddPoint.SetCloudPoint(this, totalsum, UID);

            // fetch data again
            GetPoint();
            GetCloudPoint();
            Toast.makeText(MainActivity.this, "Success Saving Data", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(MainActivity.this, "Fail to Save Data" + e.getMessage(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }


    @Override
    public void getLocalPoint(int localpoint, long timeStamp, String UID) {
        // LocalPoint is stored before the check because UploadToCloud reads it to form the sum; 49
        // points only update the label.
        LocalPoint = localpoint;
        // Reaching 50 local points starts an upload, once the cloud total it adds to is known.
        // Each later callback with 50 or more local points starts another one.
        if (localpoint >= 50 && CloudPointKnown) {
            UploadToCloud();
        }

        MyPoint.setText(String.valueOf(LocalPoint));
    }

    /**
     * Makes a single read of Points/UID; it runs when the cached cloud record carries the
     * first-time placeholder.
     */
    private void FetchUserPointFromServer() {
        System.out.println("SnapShot Sever");
        databaseReference = firebaseDatabase.getReference("Points");
        databaseReference.child(UID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Expects point and DeviceID children. The long is narrowed to int, and a
                    // missing child makes getValue return null, so toString throws.
                    int point = (int) Long.parseLong(dataSnapshot.child("point").getValue().toString());
                    String DeviceID = dataSnapshot.child("DeviceID").getValue().toString();
                    // The cached cloud record takes the server's total and DeviceID, and
                    // GetCloudPoint re-reads it to update CPoint and the label.
                    AddPoint.SetCloudPoint(MainActivity.this, point, DeviceID);
                    GetCloudPoint();
                } else {

                    // With no node on the server yet, the cache is set to 0 under this device's
                    // UID.
                    AddPoint.SetCloudPoint(MainActivity.this, 0, UID);
                }
                // The cloud total is known now, so local points held back can be uploaded.
                CloudPointKnown = true;
                // Re-reading local points lets getLocalPoint start an upload that was held back
                // while the total was unknown.
                GetPoint();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // On error CloudPointKnown stays false, so uploads wait until a later read
                // succeeds.
                Toast.makeText(MainActivity.this, getString(R.string.DBError) + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void getCloudPoint(int cloudpoint, String UID) {
        // The value and label are updated before the check, even when UID is the first-time
        // placeholder.
        CPoint = cloudpoint;
        CloudPoint.setText(String.valueOf(CPoint));
        // "firsttimeuser" as UID marks a cache that was never synced; any other value counts as a
        // known total.
        CloudPointKnown = !UID.equals("firsttimeuser");
        if (UID.equals("firsttimeuser")) {
            FetchUserPointFromServer();
        }

    }

    /**
     * Each tab method sets the header text, replaces the container content and keeps the change
     * off the back stack, so back does not step through earlier tabs.
     */
    private void Home() {
        HomeTV.setText(R.string.app_name);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new Fragment_Main())
                .disallowAddToBackStack()
                .commit();

    }

    /**
     * Only this tab takes its header from the caller, which passes the music string.
     */
    private void MusicFragment(String title) {

        HomeTV.setText(title);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new Fragment_Music())
                .disallowAddToBackStack()
                .commit();

    }

    private void AudioFragment() {

        HomeTV.setText(getString(R.string.audiobook));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new Fragment_AudioBook())
                .disallowAddToBackStack()
                .commit();

    }

    private void CertificateFragment() {

        HomeTV.setText(getString(R.string.certificate));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new Fragment_Certificate())
                .disallowAddToBackStack()
                .commit();

    }

    private void Profile() {

        HomeTV.setText(R.string.profile);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new Fragment_Profile())
                .disallowAddToBackStack()
                .commit();
    }


    /**
     * Banner loading is requested right after initialize is called, not inside the empty
     * completion listener.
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

    @Override
    public void getTotalPointAndClickByDate(String todaypoint, String todayclick) {
        TodayClick.setText(todayclick);
        TodayPoint.setText(todaypoint);
    }
}
