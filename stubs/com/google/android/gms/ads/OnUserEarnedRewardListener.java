// Stand-in for the Google Mobile Ads SDK: reward listener of a rewarded ad (no ad is ever shown).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
