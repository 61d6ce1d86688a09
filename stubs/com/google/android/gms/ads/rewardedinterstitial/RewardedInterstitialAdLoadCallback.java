// Stand-in for the Mobile Ads rewarded interstitial load callback: failed, loaded.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public interface RewardedInterstitialAdLoadCallback {
    void onAdFailedToLoad(LoadAdError error);

    void onAdLoaded(RewardedInterstitialAd ad);
}
