package labs.emeraldys.besthindipaheliquiz;

import static labs.emeraldys.besthindipaheliquiz.QuizHelper.getIntPreference;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.isPremium;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

/**
 * Registers for activity callbacks to know the current activity, and observes the process
 * lifecycle to detect foreground entry.
 */
public class MyApplication extends Application  implements Application.ActivityLifecycleCallbacks, LifecycleObserver {



    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    private Activity currentActivity;
    private AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
// Log the Mobile Ads SDK version.
        Log.d("MyApplication", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // ON_START of the process owner fires when the app as a whole comes to the foreground, not
        // for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void onActivityCreated( Activity activity,  Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Track the current activity only while no ad is showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused( Activity activity) {

    }

    @Override
    public void onActivityStopped( Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState( Activity activity,  Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
// Show the ad (if available) when the app moves to foreground.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    private class AppOpenAdManager {

        private final String adUnitId = getString(R.string.app_open);
        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private long loadTime = 0;

        /** Constructor. */
        public AppOpenAdManager() {}

        /** Request an ad. */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.

            if(isPremium(context)) {
                appOpenAd = null;
                isLoadingAd = true;
            } else {
                // Allows at most one load in flight, and no reload while an unexpired ad is held.
                if (isLoadingAd || isAdAvailable()) {
                    return;
                }
                isLoadingAd = true;

                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(
                        context,
                        adUnitId,
                        request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error.
                                isLoadingAd = false;
                                Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                            }

                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                appOpenAd = ad;
                                isLoadingAd = false;
                                // This timestamp is what isAdAvailable checks for expiry.
                                loadTime = (new Date()).getTime();
                                Log.d("AppOpenAdManager", "onAdLoaded.");
                            }
                        });
            }
        }

        /** Check if ad was loaded more than n hours ago. */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            // For 4 hours the limit is 14,400,000 ms. Before any load, loadTime is 0 and the check
            // is false.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /** Check if ad exists and can be shown. */
        private boolean isAdAvailable() {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /** Show the ad if one isn't already showing. */
        private void showAdIfAvailable(Activity activity) {

// Only show ad if there is not already an app open ad currently showing
// and an ad is available.

            showAd(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {}
                    });
        }


        /** Shows the ad if one isn't already showing. */
        private void showAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {

            // A stored adCounter_appopen of exactly 1 suppresses app open ads. Any other value
            // allows them.
            if(isAdCounterSet(activity) == true) {
                return;
            }

// If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }
// Don't show the ad if one isn't ready.
            if (isAdAvailable() == false) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The listener is told right away that nothing was shown, and a load starts for
                // the next foreground entry.
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(
                                    "AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before showing, so a second foreground event during the show returns early.
            isShowingAd = true;
            appOpenAd.show(activity);
        }



        public boolean isAdCounterSet(Context context) {


            int adCounterAppOpen = getIntPreference(context, "paheliAdCounter", "adCounter_appopen");

            Log.d("TAG adcounter", "adCounterAppOpen: "+adCounterAppOpen);
            return adCounterAppOpen == 1;
        }


    }
}
