// Stand-in for the Mobile Ads reward item.
package com.google.android.gms.ads.rewarded;

public class RewardItem {}
