/*
 * Offers a rewarded ad in a dialog, loads and shows it through Google Mobile Ads, and records
 * every attempt in the effective-point database. Control runs from AdsDialog to LoadRewardAds to
 * ShowRewardAds. Each outcome then starts Adding, which inserts a click row and chains
 * AddingLocalPoint to add the reward to the stored local total. The static mRewardedAd carries the
 * loaded ad from the load callback into ShowRewardAds. The caller's adsfinish gets true after a
 * failed load, a failed show, a dismissed ad, or a null ad.
 */
package com.sellanor.nwayoorevo5.Ads;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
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

public class NewRewardAds {
    /**
     * Static and shared by all callers; set on each successful load and cleared to null on a
     * failed one.
     */
    public static RewardedAd mRewardedAd;

    /**
     * The icon is picked by comparing DialogText against string resources, so the text has to
     * match one of those strings exactly to change the icon.
     */
    public static void AdsDialog(Activity activity, String DialogText, String AdsSource, DataCallBack.adsfinish adsfinish) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.watchadsdialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
        Button watchads = dialog.findViewById(R.id.watchads);
        TextView adsText = dialog.findViewById(R.id.adsText);
        ImageView adsIcon = dialog.findViewById(R.id.adsIcon);
        adsText.setText(DialogText);

        if (DialogText.equals(activity.getString(R.string.watchadsforaudiobook))) {
            adsIcon.setImageResource(R.drawable.audio_booklarge);
        }
        if (DialogText.equals(activity.getString(R.string.watchadsformusic))) {
            adsIcon.setImageResource(R.drawable.baseline_music_note_24);
        }
        if (DialogText.equals(activity.getString(R.string.watchadsforcertificate))) {
            adsIcon.setImageResource(R.drawable.certificate_iconlarge);
        }
        // Dismissing the cancelable dialog without pressing the button starts no load and never
        // calls adsfinish.
        watchads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadRewardAds(activity, AdsSource, adsfinish);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void LoadRewardAds(Activity activity, String ClickSource, DataCallBack.adsfinish adsfinish) {

        // Not cancelable, so the user waits until one of the two load callbacks dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loadingads));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The listener is empty and the load below is issued right away rather than inside it.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();


        // The ad unit id comes from the RewardAds string resource.
        RewardedAd.load(activity, activity.getString(R.string.RewardAds), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Toast.makeText(activity, activity.getString(R.string.adserror), Toast.LENGTH_SHORT).show();
                Log.d("TAG", loadAdError.getMessage());
                progressDialog.dismiss();
                mRewardedAd = null;
                // A failed load still records a click, with zero points, and then releases the
                // caller with true.
                new Adding(activity, 0, 1, ClickSource).execute();
                adsfinish.getAdsFinish(true);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // The ad is stored before ShowRewardAds, which reads it from this static field.
                mRewardedAd = rewardedAd;
                progressDialog.dismiss();
                ShowRewardAds(activity, ClickSource, adsfinish);
                Log.d("TAG", "Ad was loaded.");

            }
        });
    }

    /**
     * On a normal show, the reward row and adsfinish come from separate callbacks: the reward
     * listener inserts the earned amount, and dismissal reports finish. When the ad fails to show,
     * or no ad is loaded, a zero-point row is written instead and finish is reported at once.
     */
    private static void ShowRewardAds(Activity activity, String ClickSource, DataCallBack.adsfinish adsfinish) {
        if (mRewardedAd != null) {
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Example: an amount of 10 gives a row with localPoint 10 and clickData 1, and
                    // the stored total rises by 10.
                    int adsPoint = rewardItem.getAmount();
                    new Adding(activity, adsPoint, 1, ClickSource).execute();

                }
            });
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    adsfinish.getAdsFinish(true);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    new Adding(activity, 0, 1, ClickSource).execute();
                    adsfinish.getAdsFinish(true);
                }
            });
        } else {
            new Adding(activity, 0, 1, ClickSource).execute();
            adsfinish.getAdsFinish(true);
        }
    }

    /**
     * Builds the row on the UI thread in onPreExecute, inserts it on the background thread, then
     * chains the total update. Every caller in this class passes 1 as ClickData, so each row
     * counts one ad attempt, whatever its points.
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
            // The timestamp and the date string are taken together, so all date fields of the row
            // describe the same moment.
            long currentTimeMillis = System.currentTimeMillis();
            String stringtodate = DateConfig.getCurrentDate();
            effectivePointData = new EffectivePointData();
            effectivePointData.timestamp = currentTimeMillis;
            effectivePointData.localPoint = ReWardPoint;
            effectivePointData.clickData = ClickData;
            effectivePointData.clickSource = ClickSource;
            effectivePointData.date = stringtodate;
            // Day and year are stored as ints through parseInt, while month is kept as the string
            // DateConfig returns.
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
            // Runs after the insert, so the local total is updated only once the row has been
            // written; AddingLocalPoint shows the message once the total is saved.
            new AddingLocalPoint(activity, ReWardPoint).execute();
        }
    }

    /**
     * Reads the stored local total through the AddPoint database helper; the getLocalPoint
     * callback adds this reward and writes the new total back.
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
            // Shows ReWardPoint, so failed loads and shows report 0 points.
            Toast.makeText(activity, activity.getString(R.string.points) + "\t" + ReWardPoint + "\t" + activity.getString(R.string.isadded), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void getLocalPoint(int point, long timestamp, String uid) {
            addingpoint = point + ReWardPoint;
            long currentTimeMillis = System.currentTimeMillis();
            String androidid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            com.sellanor.nwayoorevo5.Database.AddPoint.SetLocalPoint(activity, addingpoint, currentTimeMillis, androidid);
        }
    }


}
