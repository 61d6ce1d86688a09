// Stand-in for the Mobile Ads full-screen content callback: dismissed, failed to show, shown.
package com.google.android.gms.ads;

public interface FullScreenContentCallback {
    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError error);

    void onAdShowedFullScreenContent();
}
