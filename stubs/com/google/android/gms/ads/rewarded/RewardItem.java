package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads' reward: one unit of "reward". */
public class RewardItem {
    public int getAmount() {
        return 1;
    }

    public String getType() {
        return "reward";
    }
}
