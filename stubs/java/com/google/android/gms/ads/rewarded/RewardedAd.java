/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service, not rebuilt.
 * A load answers on the main looper with a loaded ad, or with a "no fill" LoadAdError when a test
 * has set noFill. Showing a loaded ad earns one reward of REWARD_AMOUNT points, then
 * dismisses the ad, both on the main looper.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static final int REWARD_AMOUNT = 10;
    /** Set by a test to have every load answer "no fill". */
    public static boolean noFill = false;

    private FullScreenContentCallback fullScreenContentCallback;

    /**
     * Ignores the ad unit ID and request; the SDK loads an ad for that ad unit.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                callback.onAdFailedToLoad(new LoadAdError("no fill"));
            } else {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onUserEarnedReward(new RewardItem(REWARD_AMOUNT));
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
