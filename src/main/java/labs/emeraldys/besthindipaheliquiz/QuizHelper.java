/*
 * Static helpers shared by the quiz screens for coins, settings, ads, in-app purchases, sound,
 * sharing and fragment navigation. Values are kept in SharedPreferences as Gson JSON strings, so
 * readers strip the surrounding quotes before comparing or parsing. Loaded ads, the billing
 * client, the media player and the speech engine live in static fields. Each ad load method fills
 * its field only when it is null, and each show method clears it once the ad is dismissed or
 * fails. Purchases go showGameDialog, initBilling, connectBilling, queryCoinProducts;
 * PurchaseListener and ConsumeListener then call back into handleSkuPurchase, which uses the
 * context and coins view that showGameDialog stored. openFragment, used after ads and dialogs,
 * picks the screen from the stored fragment_name rather than from its class argument.
 */
package labs.emeraldys.besthindipaheliquiz;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so the class is used without instances, and all state in the fields
 * below is shared across screens.
 */
public abstract class QuizHelper {
    static RewardedAd rewardedAd;
    /**
     * Rebuilt by each initBilling call. The purchase listeners, the dialog's cancel button and
     * handleSkuPurchase all use whichever client was built last.
     */
    static BillingClient billingClient;
    /**
     * Written by showGameDialog, openFragment and openFragmentWithAnim. openFragment overwrites it
     * from the stored fragment_name before instantiating it.
     */
    static Class nextFragmentClass;
    static int pendingId;
    /**
     * True from the start of a rewarded interstitial load until either load callback runs.
     */
    static boolean interstitialLoading;
    /**
     * appContext and coinsView are set by showGameDialog and read later by refreshCoinsAndToast,
     * so a purchase grant refreshes the label of the last dialog shown.
     */
    static Context appContext;
    static TextView coinsView;
    static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Used until showGameDialog replaces it with the version_txt string followed by the package
     * version in parentheses.
     */
    public static String versionName = "1.0";
    /**
     * Holds one player at a time: playSound stops and releases the previous player before creating
     * the next.
     */
    private static MediaPlayer player;
    /**
     * Coins granted by the latest rewarded interstitial reward.
     */
    static int randCoins;
    static AppOpenAd appOpenAd;
    /**
     * Replaced on each speak call while sound is on; speak and stopSpeech shut the previous engine
     * down.
     */
    private static TextToSpeech textToSpeech;
    /**
     * Last value computed by getCorrectCount, so it is capped at 3000.
     */
    static int correctCount;

    /**
     * Shows a non-cancelable AdDialogFragment that either starts the rewarded interstitial or
     * skips it. The context must be an AppCompatActivity for the fragment manager cast. An ads
     * value of 0 keeps the current screen after skipping; any other value navigates through
     * openFragment.
     */
    public static void showAdDialog(Context context, int ads, Class destinationClass, int fragmentContainer) {
        AdDialogFragment dialog = AdDialogFragment.newInstance();
        dialog.setCancelable(false);
        dialog.setAdListener(new AdDialogFragment.AdListener() {
            @Override
            public void onAdStart() {
                Log.d(TAG, "The rewarded interstitial ad is starting.");
                QuizHelper.showRewardedInterstitial(context, ads, destinationClass, fragmentContainer);
            }

            @Override
            public void onAdSkipped() {
                Log.d(TAG, "The rewarded interstitial ad was skipped before it starts.");
                // Resets adCounter_appopen in paheliAdCounter to 0, as the interstitial dismiss
                // and failure paths do.
                QuizHelper.savePreference(context, 0, "paheliAdCounter", "adCounter_appopen");
                if(ads==0){
                    noOp(context);
                }else {
                    QuizHelper.openFragment(context,destinationClass,fragmentContainer);
                }
            }
        });
        dialog.show(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager(),"AdDialogFragment");
    }

    /**
     * Returns true only when premium_flow holds premium_billing; a stored "\"premium_billing\"" is
     * stripped to premium_billing and matches, while a missing value becomes "no". showGameDialog
     * writes premium_no, so right after it this returns false.
     */
    public static boolean isPremiumBilling(Context context) {
        String premium_flow = getPreference(context,"paheli_premium","premium_flow");
        if(premium_flow!=null){
            // The regex removes one quote at the start and one at the end, turning the Gson form
            // "\"x\"" back into x.
            premium_flow = premium_flow.replaceAll("^\"|\"$", "");
        }
        else {
            premium_flow = "no";
        }
        if(premium_flow.equals("premium_billing")) {
            return true;
        }
        else
            return false;
    }

    /**
     * Reports whether a default active network exists, not whether it reaches the internet. Below
     * API 23 it returns false whatever the connectivity, which makes queryCoinProducts disable the
     * price views.
     */
    public static boolean isNetworkAvailable(Context context) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetwork() != null) {
                return true;
            } else
                return false;
        }
        else return false;
    }

    public static boolean isRewardedAdUnloaded() {
        return rewardedAd == null;
    }

    public static boolean isRewardedInterstitialUnloaded() {
        return rewardedInterstitialAd == null;
    }

    /**
     * A missing value counts as "no". The "\"yes\"" that unlockPremium writes through Gson becomes
     * yes after stripping, so the method returns true.
     */
    public static boolean isPremium(Context context) {
        String premium = getPreference(context, "paheli_premium", "premium");
        if(premium!=null){
            premium = premium.replaceAll("^\"|\"$", "");
        }
        else {
            premium = "no";
        }
        if(premium.equals("yes")) {
            return true;
        }
        else
            return false;
    }

    /**
     * Same pattern as isPremium, reading whatsapp_shared from paheliIndex; a missing value gives
     * false.
     */
    public static boolean isWhatsappShared(Context context){
        String whatsapp = getPreference(context, "paheliIndex", "whatsapp_shared");
        if(whatsapp!=null){
            whatsapp = whatsapp.replaceAll("^\"|\"$", "");
        }
        else {
            whatsapp = "no";
        }
        if(whatsapp.equals("yes")) {
            return true;
        }
        else
            return false;
    }

    /**
     * Starts a load only when no rewarded ad is cached. The callback either stores the ad or
     * leaves the field null, so a failed load can be retried by calling again. The load finishes
     * later, so code that shows the ad has to check for null.
     */
    public static void loadRewardedAd(Context context) {

        try{
            if (rewardedAd == null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(context, context.getString(R.string.rewarded_ad_unit_id),
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d(TAG, loadAdError.getMessage());
                                rewardedAd = null;
                            }

                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                rewardedAd = ad;
                                Log.d(TAG, "onAdLoaded");
                            }
                        });
            }
        }catch (Exception e){
            // Only failures thrown while starting the load reach this catch; restartApp needs the
            // context to be an Activity.
            restartApp(context);
        }
    }
    /**
     * While a load is in flight the field is still null, so a second call before the callback
     * starts another load. interstitialLoading is what marks that in-flight state.
     */
    public static void loadRewardedInterstitialAd(Context context) {
        if (rewardedInterstitialAd == null) {
            interstitialLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(context, context.getString(R.string.rewarded_interstitial_ad_unit_id),
                    adRequest, new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(TAG, "onAdFailedToLoad: "+loadAdError.getMessage());
                            rewardedInterstitialAd = null;
                            interstitialLoading = false;
                        }

                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
                            Log.d(TAG, "onAdLoaded");
                            rewardedInterstitialAd = ad;
                            interstitialLoading = false;
                        }
                    });
        }
    }

    // Method to play sound on main thread asynchronously
    public static void playSound(Context context, int soundResId) {
        // The try guards only the posting of the Runnable; the code inside run() executes later on
        // the main thread, outside this catch.
        try {
            // Run on main thread asynchronously
            createMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Check if the context is still valid (not null)
                    if (!isContextValid(context)) {
                        return;
                    }

                    // If a previous player is still playing, stop it; release it before starting a new one
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.stop();
                        }
                        player.release();
                    }

                    // Create the media player
                    player = MediaPlayer.create(context, soundResId);

                    // Set volume
                    setPlayerVolume(context, player);

                    // Start playing the sound
                    player.start();
                }
            });
        } catch (Exception e) {
            restartApp(context);
        }
    }

    // Method to speak text using TextToSpeech
    public static void speak(View view, String text) {
        // Stop and shutdown the existing TextToSpeech engine
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        try {
            // Set the language for TextToSpeech to Hindi
            Locale hindi = new Locale("hin");
            // Read before any engine is built: with sound off no new engine is created and nothing
            // is spoken.
            String soundSetting = getSoundSetting(view.getContext(), "paheli_sound");

            if (soundSetting.equals("on")) {
                // Initialize TextToSpeech with Hindi language support
                textToSpeech = new TextToSpeech(view.getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            Log.e("Languages ", "Languages: " + textToSpeech.getAvailableLanguages());

                            // Check if Hindi is available
                            int result = textToSpeech.isLanguageAvailable(hindi);
                            // Only the exact LANG_AVAILABLE result leads to speech; other results,
                            // including country-level matches or missing voice data, stay silent.
                            if (result == TextToSpeech.LANG_AVAILABLE) {
                                Locale locale = new Locale("hin", "IND", "variant");

                                // Set the language to Hindi
                                textToSpeech.isLanguageAvailable(locale);
                                textToSpeech.setLanguage(locale);
                                textToSpeech.setSpeechRate(0.6f); // Adjust speech rate
                                // QUEUE_ADD queues on the new engine; speech from the previous
                                // engine was already cut off when it was shut down above.
                                textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
                            }
                        }
                    }
                });
            } else if (textToSpeech != null) {
                // Stop and shutdown the engine if sound is turned off
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        } catch (Exception e) {
            restartApp(view.getContext());
        }
    }

    // Helper method to get preferences for sound setting
    public static String getSoundSetting(Context context, String prefKey) {
        String soundSetting = getPreference(context, prefKey, "sound_onoff");
        // No stored value means on. Callers compare with "on", so any other stored value, such as
        // off, counts as muted.
        if (soundSetting == null) {
            soundSetting = "on"; // Default to "on"
        } else {
            soundSetting = soundSetting.replaceAll("^\"|\"$", "");
        }
        return soundSetting;
    }

    // Helper method to set the volume of the media player based on sound setting
    public static void setPlayerVolume(Context context, MediaPlayer player) {
        // With sound off the player still runs, at volume 0, rather than being stopped.
        try {
            String soundSetting = getSoundSetting(context, "paheli_sound");
            if (soundSetting.equals("on")) {
                player.setVolume(1.0f, 1.0f); // Full volume
            } else {
                player.setVolume(0.0f, 0.0f); // Mute volume
            }
        } catch (Exception e) {
            restartApp(context);
        }
    }

    // Helper method to check if context is valid (not null)
    public static boolean isContextValid(Context context) {
        return context != null;
    }

    // Helper method to get the Handler on the main thread
    private static Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Grants what a consumed purchase bought. The product text arrives as a list string such as
     * "[ph_coins_6]", and removing the brackets gives ph_coins_6. ph_coins_6 adds 1000 coins,
     * ph_coins_7 unlocks premium, and any other text grants nothing. Afterwards the billing
     * connection is ended and the coin label refreshed.
     */
    public static void handleSkuPurchase(Context context, TextView view, String skuPurchased) {
        String productId;
        if(skuPurchased!=null)
            productId = skuPurchased.replaceAll("\\[","").replaceAll("\\]","");
        else
            productId = skuPurchased;
        Log.e("TAG: purchaseComplete ", "1");
        Log.e("TAG: skuValue ", productId);
        // The match ignores case. A purchase listing two products becomes "a, b" after stripping
        // and matches neither branch.
        if(productId.equalsIgnoreCase("ph_coins_6")){
            addCoinsWithLog(context,1000);
        }else if(productId.equalsIgnoreCase("ph_coins_7")) {
            // unlockPremium also adds 5000 coins and restarts MainActivity, so the refresh below
            // runs while that restart is under way.
            unlockPremium(context);
        }
        // Ends the client built by the last initBilling; showGameDialog builds a new one the next
        // time it runs.
        billingClient.endConnection();
        refreshCoinsAndToast(context);
    }

    /**
     * A missing key yields 0. Values are stored as Gson JSON, so both "\"12\"" and "12" parse to
     * 12; non-numeric text makes parseInt throw to the caller.
     */
    public static int getIntPreference(Context context, String prefName, String key) {
        String value = getPreference(context, prefName,key);
        int intValue = 0;
        if(value!=null) {
            value = value.replaceAll("^\"|\"$", "");
            intValue = Integer.parseInt(value);
        }
        return intValue;
    }

    /**
     * Returns the raw stored JSON string, or null when the key is absent. If reading throws, an
     * Activity context is finished and "0" is returned, which the integer readers parse as 0.
     */
    public static String getPreference(Context context, String prefName, String key) {
        String value = null;
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            value = sharedPref.getString(key, null);
        } catch (Exception e) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            value = "0";
        }
        return value;
    }

    /**
     * Used when a rewarded ad ends or is not available; a null dialog is allowed.
     */
    private static void closeDialogAndOpen(Context context, Dialog dialog, Class destinationClass, int fragmentContainer) {
        if (dialog != null) {
            dialog.dismiss();
        }
        openFragment(context, destinationClass, fragmentContainer);
    }

    /**
     * Stores fragment_main as the next screen name, which openFragment maps to MainMenuFragment
     * through its default case. The label and toast work is then posted to the main thread.
     */
    private static void refreshCoinsAndToast(Context context) {
        saveStringPreference(context,"paheliIndex","fragment_main", "fragment_name");
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> {
            // If showGameDialog stored a coins view, the label shows the new total from
            // paheliCoins; otherwise a different toast is shown and no label changes.
            if (coinsView != null) {
                int saveCoins = getCoins(appContext, "paheliCoins");
                coinsView.setText(String.valueOf(saveCoins));
                Toast.makeText(appContext, "\u0906\u092a\u0915\u0947 \u0916\u093e\u0924\u0947 \u092e\u0947\u0902 \u0938\u093f\u0915\u094d\u0915\u0947 \u091c\u094b\u0921\u093c \u0926\u093f\u090f \u0917\u090f \u0939\u0948\u0902! \u092c\u0939\u0941\u0924 \u0909\u092e\u094d\u0926\u093e \u092a\u0938\u0928\u094d\u0926", Toast.LENGTH_LONG).show();
            }else Toast.makeText(appContext, "\u092a\u094d\u0930\u0940\u092e\u093f\u092f\u092e \u0938\u0926\u0938\u094d\u092f, \u0906\u092a\u0915\u0947 \u0916\u093e\u0924\u0947 \u092e\u0947\u0902 \u0938\u093f\u0915\u094d\u0915\u0947 \u091c\u094b\u0921\u093c \u0926\u093f\u090f \u0917\u090f \u0939\u0948\u0902! \u092c\u0939\u0941\u0924 \u0909\u092e\u094d\u0926\u093e \u092a\u0938\u0928\u094d\u0926", Toast.LENGTH_LONG).show();
        };
        mainHandler.post(myRunnable);
    }

    /**
     * Writes premium = yes for isPremium, adds 5000 coins, then finishes the current Activity and
     * starts MainActivity. The context must be an Activity, or the cast throws.
     */
    public static void unlockPremium(Context context) {
        saveStringPreference(context,"paheli_premium","yes","premium");
        addCoinsWithLog(context,5000);
        Intent intent = new Intent(context, MainActivity.class);
        ((Activity) context).finish();
        context.startActivity(intent);
    }

    /**
     * Stores the integer as Gson JSON, so 150 becomes "150". The parameters run data, prefName,
     * key, unlike saveStringPreference, which takes prefName before data. apply() writes to disk
     * in the background, but later reads through SharedPreferences see the new value at once.
     */
    public static void savePreference(Context context, Integer data, String prefName, String key) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, new Gson().toJson(data));
            editor.apply();
        } catch (Exception e) {
            if (context instanceof Activity) {
                restartApp(context);
            }
        }
    }

    /**
     * Gson quotes strings, so "yes" is stored as "\"yes\""; that is why the readers in this class
     * strip one leading and one trailing quote.
     */
    public static void saveStringPreference(Context context, String prefName, String data, String key) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, new Gson().toJson(data));
            editor.apply();
        } catch (Exception e) {
            if (context instanceof Activity) {
                restartApp(context);
            }
        }
    }

    /**
     * Clearing the fields makes the next load call request fresh ads, since each load method
     * returns early while its field is set.
     */
    public static void resetAds(Context context) {
        rewardedAd = null;
        appOpenAd = null;
        rewardedInterstitialAd=null;
    }

    /**
     * Caches an app-open ad for showAppOpenAd. It loads only when none is cached and clears the
     * field if the load fails.
     */
    public static void loadAppOpenAd(Context context, Class destinationClass, int fragmentContainer) {
        if (appOpenAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(context, context.getString(R.string.app_open_ad_unit_id), adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("ContentValues", loadAdError.getMessage());
                    appOpenAd = null;
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    Log.i("ContentValues", "onAdLoaded");
                }
            });
        }
    }

    /**
     * Applies the hi locale to this context's Resources, so string lookups through them resolve
     * Hindi resources. The configuration is updated twice, first through setLocale and then
     * through the locale field.
     */
    public static void setHindiLocale(Context context) {
        // Set the locale to Hindi
        String languageToLoad = "hi".toLowerCase();
        Locale locale = new Locale(languageToLoad);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.setLocale(locale);
        resources.updateConfiguration(conf, dm);

        // Update app's locale
        conf.locale = new Locale(languageToLoad.toLowerCase());
        resources.updateConfiguration(conf, dm);
    }

    /**
     * Nothing is written when the key is absent.
     */
    public static void removePreference(Context context, String prefName, String key) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            if (sharedPref.contains(key)) {
                editor.remove(key);
                editor.apply();
            }
        } catch (Exception e) {
            if (context instanceof Activity) {
                restartApp(context);
            }
        }
    }

    /**
     * Removes every key in the named preferences file.
     */
    public static void clearPreferences(Context context, String prefName) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        if (sharedPref != null) {
            sharedPref.edit().clear().apply();
        }
    }

    /**
     * Clears the cached rewarded ad, starts MainActivity with a slide animation and finishes the
     * current Activity. Callers must pass an Activity or the casts throw, which is why several
     * catch blocks check instanceof before calling it.
     */
    public static void restartApp(Context context){
        rewardedAd = null;
        context.startActivity(new Intent(context, MainActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        ((Activity) context).finish();
    }
    /**
     * Chooses the screen from the stored fragment_name, not from destinationClass:
     * fragment_listOne gives LevelListFragment, fragment_listTwo SolvedListFragment, fragment_one
     * PaheliQuizFragment, fragment_two PaheliFragment, and anything else MainMenuFragment.
     */
    public static void openFragment(Context context, Class destinationClass, int fragmentContainer) {
        try {
            final androidx.fragment.app.Fragment destFragment;

                String fragmentFlow = getPreference(context, "paheliIndex", "fragment_name");
                // With no stored name the null value throws here, and the catch restarts the app
                // when the context is an Activity.
                fragmentFlow = fragmentFlow.replaceAll("^\"|\"$", "");

                switch (fragmentFlow) {
                    case "fragment_listOne":
                        nextFragmentClass = LevelListFragment.class;
                        break;
                    case "fragment_listTwo":
                        nextFragmentClass = SolvedListFragment.class;
                        break;
                    case "fragment_one":
                        nextFragmentClass = PaheliQuizFragment.class;
                        break;
                    case "fragment_two":
                        nextFragmentClass = PaheliFragment.class;
                        break;
                    default:
                        nextFragmentClass = MainMenuFragment.class;
                        break;
                }
                // newInstance needs a public no-argument constructor on each of these fragment
                // classes.
                destFragment = (androidx.fragment.app.Fragment) nextFragmentClass.newInstance();

            androidx.fragment.app.FragmentTransaction transaction = ((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            transaction.replace(fragmentContainer, destFragment);
            // No back-stack entry is kept. commitAllowingStateLoss lets the replace go through
            // even after the Activity has saved its state, in which case the change can be lost on
            // restore.
            transaction.disallowAddToBackStack();
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            if (context instanceof Activity) {
                restartApp(context);
            }
        }
    }

    /**
     * Exactly one of the two buttons is visible; INVISIBLE keeps the hidden button's layout space.
     */
    public static void updateSoundButtons(Context context, Button soundOnMenubar, Button soundOffMenubar) {

        String sound = getSoundSetting(context, "paheli_sound");
        if(sound.equals("on")) {
            soundOnMenubar.setVisibility(View.VISIBLE);
            soundOffMenubar.setVisibility(View.INVISIBLE);
        }
        else {
            soundOnMenubar.setVisibility(View.INVISIBLE);
            soundOffMenubar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same parsing as getIntPreference, with the key fixed to maxUnlockedIndex; getCorrectCount
     * calls it with the paheliCorrect file.
     */
    public static int getMaxUnlockedIndex(Context context, String prefName) {
        String value = getPreference(context, prefName,"maxUnlockedIndex");
        int intValue = 0;
        if(value!=null) {
            value = value.replaceAll("^\"|\"$", "");
            intValue = Integer.parseInt(value);
        }
        return intValue;
    }
    /**
     * With a rewarded ad cached, shows it; the reward adds 20 coins and updates coinsView. Closing
     * the ad or failing to show it clears the cached ad, dismisses the dialog and navigates
     * through openFragment. With no ad cached it dismisses and navigates at once.
     */
    private static void showRewardedAd(Context context, Dialog dialog,
                                              TextView coinsView, Class destinationClass, int fragmentContainer) {

        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedAd = null;
                    Log.d(TAG, "onAdDismissedFullScreenContent");
                    closeDialogAndOpen(context, dialog, destinationClass, fragmentContainer);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(TAG, "onAdFailedToShowFullScreenContent");
                    rewardedAd = null;
                    closeDialogAndOpen(context, dialog, destinationClass, fragmentContainer);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(TAG, "onAdShowedFullScreenContent");
                }
            });

            // The ad needs an Activity to show in; any other context type throws on this cast.
            Activity activityContext = (Activity) context;
            rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d("TAG", "The user earned the reward.");
                    // Example: 130 stored coins become 150, which are saved before the label
                    // changes.
                    int saveCoins = getCoins(context, "paheliCoins") + 20;
                    savePreference(context, saveCoins, "paheliCoins", "coins");
                    coinsView.setText(Integer.toString(saveCoins));
                }
            });
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            closeDialogAndOpen(context, dialog, destinationClass, fragmentContainer);

        }
    }

    /**
     * Blocks clicks on both price views and dims them to 20% opacity; queryCoinProducts calls it
     * when no network is available.
     */
    private static void disableButtons(Context context, TextView skuCoins50, TextView skuCoins100) {
        try {
            skuCoins50.setEnabled(false);
            skuCoins50.setAlpha(.2f);
            skuCoins100.setEnabled(false);
            skuCoins100.setAlpha(.2f);
        } catch (Exception e) {
            restartApp(context);
        }
    }

    /**
     * With no cached ad it resets adCounter_appopen and returns without navigating. Otherwise the
     * ad is shown, and dismissal or failure clears it, resets the counter and navigates unless ads
     * is 0. The reward adds getRandomCoins (50 when nothing is stored) to the saved total but does
     * not update any coins label.
     */
    public static void showRewardedInterstitial(Context context, int ads, Class destinationClass, int fragmentContainer) {

        if (rewardedInterstitialAd == null) {
            Log.d(TAG, "The rewarded interstitial ad wasn't ready yet.");
            savePreference(context, 0, "paheliAdCounter", "adCounter_appopen");
            return;
        }

        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                rewardedInterstitialAd = null;
                savePreference(context, 0, "paheliAdCounter", "adCounter_appopen");
                Log.d(TAG, "onAdDismissedFullScreenContent");
                if(ads==0){
                    noOp(context);
                }else {
                    QuizHelper.openFragment(context,destinationClass,fragmentContainer);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                rewardedInterstitialAd = null;
                savePreference(context, 0, "paheliAdCounter", "adCounter_appopen");
                if(ads==0){
                    noOp(context);
                }else {
                    QuizHelper.openFragment(context,destinationClass,fragmentContainer);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
            }
        });

        Activity activityContext = (Activity) context;
        rewardedInterstitialAd.show(activityContext, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d(TAG, "The user earned the reward.");
                randCoins = getRandomCoins(context);
                int saveCoins = getCoins(context, "paheliCoins") + randCoins;
                savePreference(context, saveCoins, "paheliCoins", "coins");
            }
        });

    }

    /**
     * Does nothing; callers pick it when ads is 0 so the current screen stays.
     */
    public static void noOp(Context context) {

    }

    /**
     * Logs, then restarts through restartApp, so the context must be an Activity.
     */
    public static void handleError(Context context) {
        Log.e(TAG, "Play Games request failed");
        restartApp(context);
    }

    public static void handleSignInError(Context context) {
        Log.e(TAG, "Sign-in failed");
        Toast.makeText(context, "साइन इन नहीं हो सका", Toast.LENGTH_SHORT).show();
    }

    public static void logError(Context context) {
        Log.e(TAG, "Could not refresh the coins view in " + context);
    }

    /**
     * Builds the exit dialog and stores the destination, container, context and coins view in
     * static fields for later purchase callbacks. It starts billing and sets premium_flow to
     * premium_no, so queryCoinProducts fills in prices instead of opening a purchase directly.
     */
    public static void showGameDialog(Context context, View fragmentView, Dialog dialog,
                                      TextView coinsView, Class destinationClass, int fragmentContainer) {
        nextFragmentClass = destinationClass;
        pendingId = fragmentContainer;

        appContext = context;
        QuizHelper.coinsView = coinsView;
        dialog.setContentView(R.layout.exit_dialog);
        ImageView cancelDialogBtn = dialog.findViewById(R.id.cancelDialog);
        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        TextView watchAd = dialog.findViewById(R.id.watchAd);
        TextView skipAd = dialog.findViewById(R.id.skipAd);
        watchAd.setVisibility(View.VISIBLE);skipAd.setVisibility(View.INVISIBLE);
        watchAd.setAlpha(1.0f);
        watchAd.setTextSize(12f);
        watchAd.setText(context.getString(R.string.exit_game_txt));
        TextView proceedGame = dialog.findViewById(R.id.proceedGame);

        dialogTitle.setText(context.getString(R.string.is_exit_txt));

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The label text becomes version_txt followed by the package version in parentheses.
        versionName = context.getString(R.string.version_txt) + " (" + versionName + ")";
        TextView versionNameLabel = dialog.findViewById(R.id.versionName);
        versionNameLabel.setText(versionName);
        initBilling(context, dialog, coinsView);
        saveStringPreference(context, "paheli_premium", "premium_no", "premium_flow");

        // Below 150 coins the dialog plays the coin sound, switches to the buy-coins title and
        // shows a toast.
        if(QuizHelper.getCoins(context,"paheliCoins") < 150) {
            QuizHelper.playSound(context, R.raw.coin_sound);
            dialogTitle.setText(context.getString(R.string.buy_coins_txt));
            Toast.makeText(context, "\u0916\u0947\u0932\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \ud83e\ude99150 \u0938\u093f\u0915\u094d\u0915\u0947 \u091a\u093e\u0939\u093f\u090f", Toast.LENGTH_LONG).show();
        }

        RewardedAd ad = QuizHelper.rewardedAd;
        proceedGame.setVisibility(View.VISIBLE);
        // No rewarded ad cached: proceed is disabled and dimmed, watchAd shows the wait text,
        // skipAd appears, and a load begins. Tapping watchAd or skipAd rebuilds the dialog, which
        // checks the ad again.
        if (ad == null) {
            proceedGame.setEnabled(false);
            proceedGame.setAlpha(.2f);
            watchAd.setVisibility(View.VISIBLE);
            watchAd.setAlpha(.2f);
            watchAd.setText(context.getString(R.string.plz_wait_txt));
            skipAd.setVisibility(View.VISIBLE);
            loadRewardedAd(context);
        } else {
            proceedGame.setEnabled(true);
            proceedGame.setAlpha(1f);
        }
        proceedGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopSpeech();
                showRewardedAd(context, dialog, coinsView, destinationClass, fragmentContainer);
            }
        });
        // Both this listener and the skipAd one dismiss and rerun showGameDialog, which also
        // builds a fresh billing client.
        watchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showGameDialog(context, view ,dialog, coinsView, destinationClass, fragmentContainer);
            }
        });
        skipAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showGameDialog(context, view ,dialog, coinsView, destinationClass, fragmentContainer);
            }
        });

        cancelDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the billing client built for this dialog before closing it.
                billingClient.endConnection();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Asks billing for the two coin products and uses the returned list in order: entry 0 for the
     * skuCoins50 view and entry 1 for skuCoins100. In premium billing mode it opens the purchase
     * of entry 1 straight away. Otherwise it shows the prices on the dialog and launches a
     * purchase when one is tapped. The catch covers only the synchronous setup, not the async
     * callback.
     */
    public static void queryCoinProducts(Context context, Dialog dialog) {
        try {
            List<String> skuList = new ArrayList<>();
                skuList.add("ph_coins_6");
                skuList.add("ph_coins_7");

            // "inapp" is the one-time product type, the value of BillingClient.SkuType.INAPP.
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build();
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            SkuDetails skuCoins50 = skuDetailsList.get(0);
                            SkuDetails skuCoins100 = skuDetailsList.get(1);

                            if (isPremiumBilling(context)) {
                                billingClient.launchBillingFlow((Activity) context, BillingFlowParams.newBuilder().setSkuDetails(skuCoins100).build());
                            } else {
                                TextView skuCoins50View = dialog.findViewById(R.id.skuCoins50);
                                TextView skuCoins100View = dialog.findViewById(R.id.skuCoins100);
                                // The price labels and click listeners are set inside a Runnable
                                // posted to the main thread.
                                QuizHelper.createMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isNetworkAvailable(context)) {
                                            // Update UI elements
                                            if(skuCoins50View==null) return;
                                            skuCoins50View.setText(skuCoins50.getPrice());
                                            skuCoins100View.setText(skuCoins100.getPrice());
                                        }
                                        else {
                                            disableButtons(context, skuCoins50View, skuCoins100View);
                                        }

                                        // Handle click listeners
                                        skuCoins50View.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The dialog closes before the purchase screen
                                                // opens; the result comes back through
                                                // PurchaseListener.
                                                dialog.dismiss();
                                                billingClient.launchBillingFlow((Activity) context, BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuCoins50).build());
                                            }
                                        });

                                        skuCoins100View.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                billingClient.launchBillingFlow((Activity) context, BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuCoins100).build());
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }
                });
        } catch (Exception e) {
            restartApp(context);
        }
    }

    /**
     * Shares the app name as the subject and share_txt followed by a store link built from the
     * package name; when no chooser can be shown, nothing happens.
     */
    public static void shareApp(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            String shareMessage = context.getString(R.string.share_txt) +
                    "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n";
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            context.startActivity(Intent.createChooser(intent, "Select One"));
        } catch (Exception e) {
            // Ignored: sharing is skipped when no chooser can be shown
        }
    }

    /**
     * Captures the layout from its drawing cache, stamps the logo into the bottom-right corner at
     * 40% of the capture's height, and passes the result to shareBitmap. Any error, out-of-memory
     * included, restarts the app.
     */
    public static void shareLayoutImage(Context context,
                                        ConstraintLayout whatsppShareLayout) {
        whatsppShareLayout.setDrawingCacheEnabled(true);

        try {
            Bitmap ss = Bitmap.createBitmap(whatsppShareLayout.getDrawingCache());

            // Create a copy of the bitmap with a watermark
            Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
            ss = overlayWatermark(ss, watermark, 0.40f);

            shareBitmap(context, ss);
        } catch (OutOfMemoryError e) {
            restartApp(context);
        }catch (Exception e) {
            restartApp(context);
        }
    }

    /**
     * Scales the watermark to scaleFactor of the original's height and places it flush with the
     * bottom-right corner. Example: a 1000x800 original and a 200x100 logo at 0.40 give a scale of
     * 800*0.4/100 = 3.2, so the logo becomes 640x320 and is drawn at (360, 480).
     */
    public static Bitmap overlayWatermark(Bitmap original, Bitmap watermark, float scaleFactor) {
        // Determine size of watermark in original image height percentage
        int originalWidth = original.getWidth();
        int originalHeight = original.getHeight();
        float watermarkScale = (float) (originalHeight * scaleFactor / (float) watermark.getHeight());

        // Set matrix scale to resize watermark
        Matrix matrix = new Matrix();
        matrix.postScale(watermarkScale, watermarkScale);

        // Determine the position of the watermark
        RectF watermarkRect = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        // mapRect rewrites the rect to the scaled size, which the translation below needs in order
        // to reach the corner.
        matrix.mapRect(watermarkRect);
        // The translation is added after the scale, so its offsets are in output pixels and are
        // not scaled again.
        matrix.postTranslate(originalWidth - watermarkRect.width(), originalHeight - watermarkRect.height());

        // Create a new bitmap to overlay the watermark on the original image
        Bitmap bmOverlay = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);

        // Paint with anti-aliasing and dithering for better quality
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Draw the original image and the watermark on the new bitmap
        canvas.drawBitmap(original, 0, 0, paint);
        canvas.drawBitmap(watermark, matrix, paint);

        // Recycle the watermark bitmap to free up memory
        watermark.recycle();

        // The watermark passed in has been recycled by now, so callers must not draw it again.
        return bmOverlay;
    }

    /**
     * Writes the bitmap as PNG to cache/images/share.png, replacing any earlier file, then shares
     * it through a FileProvider content URI with read permission granted to the receiver. The
     * intent is limited to one package through setPackage. The context must be an Activity.
     */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        Activity activityContext = (Activity) context;
        File shareDirectory = new File(activityContext.getCacheDir(), "images");
        shareDirectory.mkdirs();
        File shareImageFile = new File(shareDirectory, "share.png");

        try {
            FileOutputStream outputStream = new FileOutputStream(shareImageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            restartApp(context);
        }

        // The authority is the package name plus .fileprovider; getUriForFile throws unless a
        // provider with that authority covers this cache path.
        Uri contentUri = FileProvider.getUriForFile(context, activityContext.getPackageName() + ".fileprovider", shareImageFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        shareIntent.setPackage("com.whatsapp");
        shareIntent.setDataAndType(contentUri, activityContext.getContentResolver().getType(contentUri));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        String shareMessage = context.getString(R.string.share_with_IMG_txt) + context.getString(R.string.share_txt);
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        try {
            context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } catch(ActivityNotFoundException ex) {
            Toast.makeText(context, "No App Available", Toast.LENGTH_SHORT).show();
            restartApp(context);
        } catch (Exception e) {
            restartApp(context);
        }
    }

    /**
     * NameNotFoundException is the only signal used; GET_ACTIVITIES just selects what the lookup
     * returns.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Shows a cached app-open ad and navigates through openFragment after it closes or fails,
     * resetting adCounter_appopen to 0. With none cached it navigates straight away.
     */
    public static void showAppOpenAd(Context context, Class destinationClass, int fragmentContainer) {
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    savePreference(context, 0, "paheliAdCounter", "adCounter_appopen"); // Reset counter when the ad is dismissed
                    Log.d("TAG", "The ad was dismissed.");
                    openFragment(context, destinationClass, fragmentContainer);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    // Called when fullscreen content failed to show.
                    savePreference(context, 0, "paheliAdCounter", "adCounter_appopen"); // Reset counter
                    Log.d("TAG", "The ad failed to show.");

                    openFragment(context, destinationClass, fragmentContainer);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("TAG", "The ad was shown.");
                }
            });

            Activity activityContext = (Activity) context;
            appOpenAd.show(activityContext);
        } else {
            openFragment(context, destinationClass, fragmentContainer);
        }
    }
    /**
     * There is no lower bound: 100 coins minus 150 saves -50.
     */
    public static void subtractCoins(Context context, int coins) {
        int saveCoins = getCoins(context, "paheliCoins") - coins;
        savePreference(context, saveCoins, "paheliCoins", "coins");
    }

    /**
     * Read-modify-write of coins in paheliCoins; a second call right after sees the first one's
     * total, because apply updates the in-memory value at once.
     */
    public static void addCoins(Context context, int coins) {
        int saveCoins = getCoins(context, "paheliCoins") + coins;
        savePreference(context, saveCoins, "paheliCoins", "coins");
    }

    /**
     * Stores the same result as addCoins.
     */
    public static void addCoinsWithLog(Context context, int coins) {
        Integer.toString(coins);
        int saveCoins = getCoins(context, "paheliCoins") + coins;
        savePreference(context, saveCoins, "paheliCoins", "coins");
    }

    /**
     * Reward size for rewarded interstitials, read from rand_coins in paheli_rand_coins; 50 when
     * unset.
     */
    public static int getRandomCoins(Context context) {
        String prefName = "paheli_rand_coins";
        String key = "rand_coins";
        String value = getPreference(context, prefName, key);
        int coins = 50;
        if(value!=null) {
            value = value.replaceAll("^\"|\"$", "");
            coins = Integer.parseInt(value);
        }
        return coins;
    }

    /**
     * Reads the coins key from the named file, with 0 when it is missing; every coin caller here
     * passes paheliCoins.
     */
    public static int getCoins(Context context, String prefName) {
        String value = getPreference(context, prefName,"coins");
        int intValue = 0;
        if(value!=null) {
            value = value.replaceAll("^\"|\"$", "");
            intValue = Integer.parseInt(value);
        }
        return intValue;
    }

    /**
     * Called before a rewarded ad is shown, and failures while stopping are ignored. The field
     * keeps the shut-down engine until speak replaces it.
     */
    public static void stopSpeech() {
        try {
            if (textToSpeech != null) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Example: a stored 3500 returns 3000, and 250 returns 250.
     */
    public static int getCorrectCount(Context context) {
        correctCount = getMaxUnlockedIndex(context,"paheliCorrect");
        if(correctCount>3000) correctCount = 3000;
        return correctCount;
    }

    /**
     * Submits the coin total and the capped correct count to two leaderboards, then unlocks each
     * achievement whose threshold the count reaches. The thresholds add up: 250 unlocks the 10,
     * 100 and 200 ones. Premium users get one more achievement. A NullPointerException here
     * restarts the app.
     */
    public static void submitAchievements(Context context) {
        int displayCoins = getCoins(context, "paheliCoins");
        correctCount = getCorrectCount(context);
        try {
            Games.getLeaderboardsClient(context, GoogleSignIn.getLastSignedInAccount(context)).submitScore(context.getString(R.string.gpg_leaderboard_rich_master), displayCoins);
            Games.getLeaderboardsClient(context, GoogleSignIn.getLastSignedInAccount(context)).submitScore(context.getString(R.string.gpg_leaderboard_exploration_expert), correctCount);

            if(correctCount>=10){
                Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context)).unlock(context.getString(R.string.achievement_ten_correct));
            }

            if(correctCount>=100){
                Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context)).unlock(context.getString(R.string.achievement_hundred_correct));
            }
            if(correctCount>=200){
                Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context)).unlock(context.getString(R.string.achievement_mode_protocol));
            }
            if(correctCount>=300){
                Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context)).unlock(context.getString(R.string.achievement_appeals_court_appeal));
            }
            if(correctCount>=400){
                Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context)).unlock(context.getString(R.string.achievement_amphibian_adventurer));
            }
            if(correctCount>=500){
                Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context)).unlock(context.getString(R.string.achievement_lord_sith));
            }

            if(isPremium(context)) {
                Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context)).unlock(context.getString(R.string.achievement_moses));
            }
        } catch (NullPointerException e) {
            restartApp(context);
        }
    }

    /**
     * Public entry point to the private showRewardedAd.
     */
    public static void openRewardedAd(Context context, Dialog dialog, TextView coinsView, Class destinationClass, int fragmentContainer) {
        showRewardedAd(context, dialog, coinsView, destinationClass, fragmentContainer);
    }

    /**
     * Connects the current billingClient and, when setup reports OK, queries the products for the
     * dialog; other setup results do nothing. On disconnect it ends the client and calls itself
     * again, so each disconnect starts a new connection attempt for the same dialog.
     */
    public static void connectBilling(Context context, Dialog dialog) {

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryCoinProducts(context, dialog);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                billingClient.endConnection();
                connectBilling(context, dialog);
            }
        });
    }

    /**
     * This billing library requires enablePendingPurchases before build. Purchases then arrive at
     * a PurchaseListener holding this context and coins view.
     */
    public static void initBilling(Context context, Dialog dialog, TextView coinsView) {
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases()
                .setListener(new PurchaseListener(context, coinsView)).build();
        connectBilling(context, dialog);
    }

    /**
     * Unlike openFragment, it uses destinationClass directly and records it in nextFragmentClass.
     */
    public static void openFragmentWithAnim(Context context, Class destinationClass, int fragmentContainer) {
        try {
                androidx.fragment.app.FragmentTransaction transaction = ((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                QuizHelper.nextFragmentClass = destinationClass;
                final androidx.fragment.app.Fragment destFragment = (androidx.fragment.app.Fragment)destinationClass.newInstance();
            // The four animations are, in order, enter, exit, pop enter and pop exit.
            transaction.setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out, R.anim.zoom_in, R.anim.zoom_out);
            transaction.replace(fragmentContainer, destFragment);
            transaction.disallowAddToBackStack();
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            if (context instanceof Activity) {
                restartApp(context);
            }
        }
    }
}
