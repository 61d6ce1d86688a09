// Stand-in for the Mobile Ads rewarded ad load callback: failed, loaded.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public interface RewardedAdLoadCallback {
    void onAdFailedToLoad(LoadAdError error);

    void onAdLoaded(RewardedAd ad);
}
