// Stand-in for the Google Mobile Ads SDK: the reward of a rewarded ad (never granted here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
