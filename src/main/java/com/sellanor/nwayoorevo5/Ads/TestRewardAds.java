/*
 * Runs the same load, show and record flow as NewRewardAds, but reports progress through the
 * static flags adsOK and adsShow instead of a callback. Both methods return their flag before the
 * ad callbacks run, so a caller has to read the fields later to learn the outcome. Adding and
 * AddingLocalPoint here are separate copies of the NewRewardAds classes: they write to the same
 * effective-point database and the same local total.
 */
package com.sellanor.nwayoorevo5.Ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointData;
import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointDatabase;
import com.sellanor.nwayoorevo5.Methods.DateConfig;
import com.sellanor.nwayoorevo5.R;

public class TestRewardAds {
    /**
     * Set true in onAdLoaded and false on a failed load; reset to false at the start of each
     * LoadRewardAds.
     */
    public static boolean adsOK = false;
    /**
     * Separate from NewRewardAds.mRewardedAd; an ad loaded by one class is not seen by the other.
     */
    public static RewardedAd mRewardedAd;
    /**
     * Set true when the ad is dismissed, fails to show, or no ad is held; a failed load leaves it
     * false.
     */
    public static boolean adsShow = false;

    /**
     * RewardedAd.load is asynchronous, so the flags are cleared for this load and the returned
     * value is false; adsOK and adsShow turn true once this ad has loaded and closed.
     */
    public static boolean LoadRewardAds(Activity activity, String ClickSource) {
        adsOK = false;
        adsShow = false;

        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loadingads));
        progressDialog.setCancelable(false);
        progressDialog.show();

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();


        RewardedAd.load(activity, activity.getString(R.string.RewardAds), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Toast.makeText(activity, activity.getString(R.string.adserror), Toast.LENGTH_SHORT).show();
                Log.d("TAG", loadAdError.getMessage());
                progressDialog.dismiss();
                mRewardedAd = null;
                adsOK = false;
                // A failed load records a zero-point click and leaves adsShow false.
                new TestRewardAds.Adding(activity, 0, 1, ClickSource).execute();
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                progressDialog.dismiss();
                // The boolean returned by ShowRewardAds is discarded; the outcome is read from
                // adsShow instead.
                ShowRewardAds(activity, ClickSource);
                Log.d("TAG", "Ad was loaded.");
                // Set after ShowRewardAds has started the ad, so adsOK turns true while the ad may
                // still be on screen.
                adsOK = true;

            }
        });
        return adsOK;
    }

    /**
     * The return value is true immediately only in the null-ad branch; otherwise adsShow is false
     * until this ad closes.
     */
    public static boolean ShowRewardAds(Activity activity, String ClickSource) {
        adsShow = false;
        if (mRewardedAd != null) {
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    int adsPoint = rewardItem.getAmount();
                    new Adding(activity, adsPoint, 1, ClickSource).execute();
                }
            });
            // Both outcomes set adsShow true, so the flag marks that the ad ended, not that a
            // reward was earned.
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    adsShow = true;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    new Adding(activity, 0, 1, ClickSource).execute();
                    adsShow = true;
                }
            });
        } else {
            // With no ad held, a zero-point row is recorded and the flag is set before returning,
            // so this call returns true.
            new Adding(activity, 0, 1, ClickSource).execute();
            adsShow = true;
        }
        return adsShow;
    }


    /**
     * Same steps as NewRewardAds.Adding: a row with this ClickSource and ClickData is written to
     * EffectivePointDatabase, then the total update is chained.
     */
    static class Adding extends AsyncTask<Void, Void, Void> {
        Activity activity;
        int ReWardPoint;
        int ClickData;
        String ClickSource;
        EffectivePointData effectivePointData;

        public Adding(Activity activity, int ReWardPoint, int ClickData, String ClickSource) {
            this.activity = activity;
            this.ReWardPoint = ReWardPoint;
            this.ClickData = ClickData;
            this.ClickSource = ClickSource;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Timestamp and date are read once, so the row's date fields and timestamp agree.
            long currentTimeMillis = System.currentTimeMillis();
            String stringtodate = DateConfig.getCurrentDate();
            effectivePointData = new EffectivePointData();
            effectivePointData.timestamp = currentTimeMillis;
            effectivePointData.localPoint = ReWardPoint;
            effectivePointData.clickData = ClickData;
            effectivePointData.clickSource = ClickSource;
            effectivePointData.date = stringtodate;
            effectivePointData.day = Integer.parseInt(DateConfig.Day_To_Save(stringtodate));
            effectivePointData.month = DateConfig.Month_To_Save(stringtodate);
            effectivePointData.year = Integer.parseInt(DateConfig.Year_To_Save(stringtodate));

        }

        @Override
        protected Void doInBackground(Void... voids) {
            EffectivePointDatabase.getDatabase(activity).pointDAO().InsertPoint(effectivePointData);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Chained so the local total is updated only after the row insert completes; its
            // onPostExecute shows the message.
            new AddingLocalPoint(activity, ReWardPoint).execute();
        }
    }

    /**
     * Adds ReWardPoint to the stored local total through the AddPoint database helper's
     * read-then-write callback.
     */
    static class AddingLocalPoint extends AsyncTask<Void, Void, Void> implements DataCallBack.point {
        Activity activity;
        int ReWardPoint;
        int addingpoint;

        public AddingLocalPoint(Activity activity, int ReWardPoint) {
            this.activity = activity;
            this.ReWardPoint = ReWardPoint;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            com.sellanor.nwayoorevo5.Database.AddPoint.GetLocalPoint(activity, this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(activity, activity.getString(R.string.points) + "\t" + ReWardPoint + "\t" + activity.getString(R.string.isadded), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void getLocalPoint(int point, long timestamp, String uid) {
            // Example: a stored total of 25 and an earned amount of 5 save 30, stamped with the
            // current time and the device ANDROID_ID in place of the passed timestamp and uid.
            addingpoint = point + ReWardPoint;
            long currentTimeMillis = System.currentTimeMillis();
            String androidid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            com.sellanor.nwayoorevo5.Database.AddPoint.SetLocalPoint(activity, addingpoint, currentTimeMillis, androidid);
        }
    }
}
