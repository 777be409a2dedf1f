/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad service, not rebuilt. */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
