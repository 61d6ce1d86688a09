/*
 * Hosts the quiz screens in one fragment container and wires up the top-bar controls, ads, Play
 * Games sign-in, the in-app review flow and the daily riddle alarm. Which screen shows is driven
 * by the fragment_name preference. onCreate reopens the screen it names, and onBackPressed maps it
 * to the screen one level up. resetFragmentState, run when backing out of the main menu and in
 * onDestroy, points it back to the main menu. Ad initialization waits until consent information
 * allows ads and is skipped for premium users. The banner loads only after its container has been
 * laid out. Sign-in is tried silently first and then falls back to the sign-in screen, whose
 * result returns through onActivityResult.
 */
package labs.emeraldys.besthindipaheliquiz;

import static labs.emeraldys.besthindipaheliquiz.QuizHelper.getPreference;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.handleSignInError;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.isPremium;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.openFragmentWithAnim;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.playSound;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.resetAds;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.savePreference;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.saveStringPreference;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.shareApp;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.showGameDialog;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.stopSpeech;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.submitAchievements;
import static labs.emeraldys.besthindipaheliquiz.QuizHelper.updateSoundButtons;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * Shared by the coins label and the achievements button, both of which hand it to
     * showGameDialog; it is created in onCreate.
     */
    Dialog dialog;
    /**
     * coins gets a first-run default of 500 and is then reloaded through QuizHelper.getCoins;
     * score is the count of correct answers, shown out of 500.
     */
    int coins, score;
    String coinsText;
    private AlarmManager alarmManager;
    /**
     * Broadcast to AlarmReceiver1, used for both the one-shot and the repeating daily alarm.
     */
    private PendingIntent alarmIntent = null;
    private FrameLayout adContainer;
    private AdView bannerAdView;
    /**
     * Guards initializeAds, which both initConsent and handleConsentUpdate can call, so that its
     * body runs at most once per activity instance.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Assigned in initConsent and read later in handleConsentUpdate, so initConsent must run
     * before any consent callback.
     */
    private ConsentInformation consentInfo;
    /**
     * reviewInfo stays null until the review request succeeds, and checkDailyReset uses it to
     * choose between the review flow and the main menu. reviewManager is created in
     * requestReviewInfo, and launchReviewFlow depends on it.
     */
    ReviewInfo reviewInfo;
    ReviewManager reviewManager;

    private void initializeAds() {
        // getAndSet returns the previous value, so only the first caller sees false and continues;
        // every later call returns at once.
        if (adsInitialized.getAndSet(true)) {
            return;
        }

        MobileAds.b(this);

        // Premium users skip MobileAds.initialize; onCreate also hides the banner container for
        // them.
        if (!isPremium(this)) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {}
                    });

        }
    }

    /**
     * Runs when the consent form step ends. An error is only logged, and ads still start if the
     * consent state permits them, for example consent given in an earlier session.
     */
    private void handleConsentUpdate(FormError requestConsentError) {
        if (requestConsentError != null) {
            // Consent gathering failed.
            Log.w(
                    "FadeMove",
                    String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));
        }

        if (consentInfo.canRequestAds()) {
            initializeAds();
        }
    }

    /** Called once the consent information has been updated. */
    private void requestConsentInfo() {
        // The form is shown only when the consent status requires it. In every case the callback
        // reaches handleConsentUpdate, with a null error when nothing failed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, (FormError formError) -> handleConsentUpdate(formError));
    }

    /** Called if consent error. */
    private static void logConsentError(FormError consentError) {
        // Only logs a failed consent-info request with no retry; ads can still start from the
        // canRequestAds check at the end of initConsent.
        Log.w("FadeMove", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
    }

    /** Load a banner ad. */
    private void loadBannerAd(AdRequest adRequest) {
// Create a new ad view.
        bannerAdView = new AdView(this);
        // Any earlier banner is removed from the container before the new one is added, so the
        // container holds one AdView. Only the newest is kept in bannerAdView for pause, resume
        // and destroy.
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);

// Determine the screen width (less decorations) to use for the ad width.
// If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getBannerSize();
        // The size must be set before loadAd is called on this AdView.
        bannerAdView.setAdSize(adSize);

// Load the ad.
        bannerAdView.loadAd(adRequest);
    }

    /** Gather consent for ads. */
    private void initConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInfo = UserMessagingPlatform.getConsentInformation(this);

        // The update runs asynchronously: success continues to requestConsentInfo and the consent
        // form, while failure only logs.
        consentInfo.requestConsentInfoUpdate(this, params,
                () -> requestConsentInfo(), (FormError requestError) -> logConsentError(requestError));

        // This check does not wait for the update above; it uses consent already stored from an
        // earlier session, so returning users get ads without delay. The callback path calls
        // initializeAds again, and the AtomicBoolean turns that call into a no-op.
        if (consentInfo.canRequestAds()) {
            initializeAds();
        }
    }

    /**
     * Runs on every onCreate. The same request code and the same intent yield a matching
     * PendingIntent, and AlarmManager replaces an alarm set with a matching PendingIntent, so the
     * daily alarm is rescheduled rather than duplicated.
     */
    private void scheduleDailyAlarm() {
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver1.class);

        alarmIntent = PendingIntent.getBroadcast(this, 1, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

        /* Set the alarm to start at 3:00 p.m. */
        Calendar calendar2 = Calendar.getInstance();

        // Targets 15:00:00 today in the device's time zone; the milliseconds field keeps its
        // current value.
        calendar2.set(Calendar.HOUR_OF_DAY, 15);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        long alarmStartTime = calendar2.getTimeInMillis();
        long presentTime = System.currentTimeMillis();
        // Example: at 09:00 the start stays at 15:00 today, while at 16:30 the else branch moves
        // it to 15:00 tomorrow.
        if(alarmStartTime>=presentTime) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), alarmIntent);
        } else {
            // Today's time has passed, start tomorrow.
            calendar2.add(Calendar.DATE,1);
            alarmStartTime = calendar2.getTimeInMillis();
        }
        // Fires about once a day from alarmStartTime, and each firing runs
        // AlarmReceiver1.onReceive.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime, AlarmManager.INTERVAL_DAY, alarmIntent);

    }

    /** Determine the screen width for use with the ad width. */
    private AdSize getBannerSize() {
// Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is zero until the container is laid out; onCreate posts loadBannerAd to the
        // container so that it is normally measured by then.
        float adWidthPixels = adContainer.getWidth();

// If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. Example: 1080 px at density 2.75 gives 392.7, which is truncated
        // to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

// Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called on back from the two list screens. Today is formatted as MM/dd/yyyy, the same pattern
     * onCreate uses when it first stores paheli_date, so the strings match on the same day. If no
     * date is stored, nothing happens and the current screen stays.
     */
    public void checkDailyReset() {

        String dateNow = DateFormat.format("MM/dd/yyyy", new Date(new Date().getTime())).toString();
        // Strips one leading and one trailing double quote if present, matching the stripping
        // applied to the stored value.
        dateNow = dateNow.replaceAll("^\"|\"$", "");
        String dateStored = getPreference(MainActivity.this,"paheli_date","dateString");
        if(dateStored != null) {
            dateStored = dateStored.replaceAll("^\"|\"$", "");
            // On the same day it goes straight to the main screen. On another day it shows the
            // in-app review if its info has loaded, otherwise the main screen. The stored date is not
            // updated here.
            if(dateStored.equals(dateNow)) {
                showMainFragment();
            } else {
                if (reviewInfo != null) {
                    launchReviewFlow();
                } else {
                    showMainFragment();
                }
            }
        }
    }

    public boolean isSignedIn() {
        // Signed in here just means Google Sign-In has a cached last account on the device.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Makes the next onCreate open the main menu. A stored i lets its switch run, and
     * fragment_main falls to the default case.
     */
    public void resetFragmentState() {
        saveStringPreference(MainActivity.this,"paheliIndex", "fragment_main", "fragment_name");
        savePreference(MainActivity.this, 0, "paheliIndex", "i");
    }

    /**
     * When signed in, starts the Play Games achievements screen with request code 9003, which
     * onActivityResult leaves to super. Otherwise it starts sign-in. Any exception goes to
     * QuizHelper.handleSignInError.
     */
    public void showAchievements() {
        try {
            if(isSignedIn()) {

                if (GoogleSignIn.getLastSignedInAccount(this) == null) return;

                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .getAchievementsIntent()
                        .addOnSuccessListener(
                                new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        if (intent == null) return;
                                        startActivityForResult(intent, 9003);
                                    }
                                });
            } else {
                startSignInActivity();
            }
        } catch (Exception e) {
            QuizHelper.handleSignInError(this);
        }
    }

    /**
     * id is a string resource holding the leaderboard id; the screen opens with request code 9004,
     * and sign-in starts when no account is cached.
     */
    public void showLeaderboard(int id) {
        try {

            if(isSignedIn()) {
                if (GoogleSignIn.getLastSignedInAccount(this) == null) return;

                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                        .getLeaderboardIntent(getString(id))
                        .addOnSuccessListener(
                                new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        if (intent == null) return;
                                        startActivityForResult(intent, 9004);
                                    }
                                });
            } else {
                startSignInActivity();
            }

        } catch (Exception e) {
            handleSignInError(this);
        }
    }

    /**
     * Silent sign-in reuses an earlier grant without UI, and only its failure opens the
     * interactive sign-in screen. Callers later read the account through isSignedIn, which checks
     * the cached last account.
     */
    public void requestSignIn() {
        GoogleSignInClient signInClient =
                GoogleSignIn.getClient(
                        this,
                        GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient
                .silentSignIn()
                .addOnCompleteListener(
                        this,
                        new OnCompleteListener<GoogleSignInAccount>() {
                            @Override
                            public void onComplete(Task<GoogleSignInAccount> task) {
                                if (task.isSuccessful()) {
                                    // The signed in account is stored in the task's result.
                                    GoogleSignInAccount signedInAccount = task.getResult();
                                } else {
                                    // Player will need to sign-in explicitly using via UI.
                                    startSignInActivity();
                                }
                            }
                        });
    }

    /**
     * Needs reviewManager and a non-null reviewInfo, both set by requestReviewInfo;
     * checkDailyReset checks reviewInfo before calling this. The main menu opens once whatever the
     * outcome: success goes through the complete listener, and cancel or failure goes through its
     * own listener, since the complete listener ignores unsuccessful tasks.
     */
    public void launchReviewFlow() {

        Task<Void> task =  reviewManager.launchReviewFlow(this, reviewInfo);
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    showMainFragment();
                }
            }
        });
        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                showMainFragment();
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
        @Override
        public void onFailure(Exception e) {
            showMainFragment();
        }
           });

    }

    /**
     * Request code 100 routes the result to onActivityResult. If the sign-in intent cannot be
     * built or started, the activity finishes.
     */
    public void startSignInActivity() {
        try {
            GoogleSignInClient signInClient =
                    GoogleSignIn.getClient(
                            this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
            Intent intent = signInClient.getSignInIntent();
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            this.finish();
        }
    }

    public void requestReviewInfo() {

        // The request completes asynchronously, so a back press before it finishes sees reviewInfo
        // null and goes straight to the main menu.
        reviewManager = ReviewManagerFactory.create(this);

            Task<ReviewInfo> task = reviewManager.requestReviewFlow();
            task.addOnCompleteListener(new OnCompleteListener<ReviewInfo>()  {
                @Override
                public void onComplete(Task<ReviewInfo> task) {
                    try {
                        // On failure reviewInfo stays null, so checkDailyReset falls back to the
                        // main screen.
                        if (task.isSuccessful()) {
                           reviewInfo = task.getResult();
                        } else {
                            reviewInfo = null;
                        }
                    } catch (Exception e) {
                        showMainFragment();
                    }
                }

            });
    }

    public void createNotificationChannel() {
// Create the NotificationChannel, but only on API 26+ because
// the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The id paheli must match the channel AlarmReceiver1 passes to
            // NotificationCompat.Builder for its notifications to appear on API 26 and above.
            // Creating a channel that already exists leaves it as it is, so this call can repeat
            // on every onCreate.
            NotificationChannel channel = new NotificationChannel("paheli", "paheliReminderChannel", importance);
            channel.setDescription("Channel for Paheli Alarm Manager");
// Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void showMainFragment() {
        // Fallback target of the back, daily-reset and review paths; it replaces whatever fragment
        // the container holds.
        openFragmentWithAnim(MainActivity.this,MainMenuFragment.class, R.id.fragment_container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the sign-in request code 100 is examined; the achievements and leaderboard
            // codes 9003 and 9004 are left to super.
            if (requestCode == 100) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

                if (result == null) return;

                if (result.isSuccess()) {
                    GoogleSignInAccount account = result.getSignInAccount();
                } else {
                    result.getStatus().getStatusCode();
                }
            }
        } catch (Exception e) {
            // Any exception while reading the sign-in result finishes the activity.
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press stops speech and plays the click sound before it navigates.
        stopSpeech();
        playSound(MainActivity.this, R.raw.button);
        String  presentFragment= getPreference(MainActivity.this,"paheliIndex", "fragment_name");
        presentFragment = presentFragment.replaceAll("^\"|\"$", "");


        // Each screen maps to its parent. Both list screens go through checkDailyReset, the quiz
        // screen (fragment_one) returns to the level list, and the single riddle screen
        // (fragment_two) returns to the solved list. Any other name, including fragment_main,
        // takes the default path.
        switch (presentFragment) {
            case "fragment_listOne":
            case "fragment_listTwo": {


                checkDailyReset();

                break;
            }
            case "fragment_one": {

                openFragmentWithAnim(MainActivity.this,LevelListFragment.class, R.id.fragment_container);
                Log.e("TAG1: ", "fragment_one Backpress");
                break;
            }
            case "fragment_two": {

                openFragmentWithAnim(MainActivity.this,SolvedListFragment.class, R.id.fragment_container);


                break;
            }
            default: {
                // Ad state and the saved screen are reset before super.onBackPressed runs, so the
                // next launch starts at the main menu.
                resetAds(MainActivity.this);
                resetFragmentState();
                super.onBackPressed();

            }
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // FLAG_SECURE blocks screenshots and keeps the window content out of screen recordings and
        // the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // These values are written, for example, by AlarmReceiver1 (fragment_two with a riddle
        // index) and by resetFragmentState (fragment_main with 0).
        String previousFragment = getPreference(MainActivity.this,"paheliIndex", "fragment_name");

        String previousFragmentValue = getPreference(MainActivity.this,"paheliIndex", "i");
        // A missing name falls back to fragment_main. Stored values may carry surrounding double
        // quotes, which are stripped, e.g. "\"fragment_two\"" becomes fragment_two.
        if(previousFragment != null) {
            previousFragment = previousFragment.replaceAll("^\"|\"$", "");
        } else {
            previousFragment = "fragment_main";
        }

        // Without a stored i, the saved name is ignored and the main menu opens. Otherwise each
        // known name reopens its screen with no back-stack entry, so back navigation relies on
        // onBackPressed and the saved name rather than the fragment back stack.
        if (previousFragmentValue != null) {
            switch (previousFragment) {
                case "fragment_listOne": {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, new LevelListFragment());
                    fragmentTransaction.disallowAddToBackStack();
                    fragmentTransaction.commit();
                    break;
                }

                case "fragment_listTwo": {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, new SolvedListFragment());
                    fragmentTransaction.disallowAddToBackStack();
                    fragmentTransaction.commit();
                    break;
                }
                case "fragment_one": {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, new PaheliQuizFragment());
                    fragmentTransaction.disallowAddToBackStack();
                    fragmentTransaction.commit();
                    break;
                }
                case "fragment_two": {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, new PaheliFragment());
                    fragmentTransaction.disallowAddToBackStack();
                    fragmentTransaction.commit();
                    break;

                }
                // Any unknown name, including fragment_main, opens the main menu.
                default: {
                    showMainFragment();

                }
            }
        } else {
            showMainFragment();
        }

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The channel is created before the alarm is scheduled because AlarmReceiver1 posts to it.
        createNotificationChannel();
        scheduleDailyAlarm();
        // Started early so that reviewInfo is usually ready by the time a back press reaches
        // checkDailyReset.
        requestReviewInfo();

        Bundle extras = new Bundle();
        // Requests ads rated no higher than T through the AdMob network extras; only the banner
        // request below uses this bundle.
        extras.putString("max_ad_content_rating", "T");

        initConsent();
        QuizHelper.loadRewardedAd(MainActivity.this);



        // Assigned before the post below, whose Runnable reads it in loadBannerAd and
        // getBannerSize.
        adContainer = findViewById(R.id.ad_container);

// Hide the ad container for premium users.
        if (isPremium(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder()
.addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            // Posting ensures the container has been measured for its width.
            adContainer.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadBannerAd(adRequest);
                        }
                    });

        }

        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_button);

        QuizHelper.setHindiLocale(MainActivity.this);

        // On first run no count is stored, so 500 coins are saved as the starting balance.
        coinsText = getPreference(MainActivity.this, "paheliCoins", "coins");
        if (coinsText != null) {
            coinsText = coinsText.replaceAll("^\"|\"$", "");
            coins = Integer.parseInt(coinsText);
        } else {
            coins = 500;
            savePreference(MainActivity.this,coins,"paheliCoins","coins");
        }

        // The date is stored only on first launch; checkDailyReset compares against it, and this
        // class never rewrites it.
        String dateNow = getPreference(MainActivity.this, "paheli_date" , "dateString");
        if(dateNow == null) {
            saveStringPreference(MainActivity.this,"paheli_date", (DateFormat.format("MM/dd/yyyy", new Date(new Date().getTime())).toString()), "dateString");
        }

        // A signed-in player's achievements are submitted on every launch.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            if(isSignedIn()) {
                submitAchievements(MainActivity.this);
            }
        }
        TextView coinsTv  = findViewById(R.id.coinsTV);
        if (GoogleSignIn.getLastSignedInAccount(MainActivity.this) != null) {
            // Play Games popups, such as achievement unlocks, are drawn at the top centre of this
            // activity's content view.
            GamesClient gamesClient = Games.getGamesClient(this, GoogleSignIn.getLastSignedInAccount(MainActivity.this));
            View contentRoot = findViewById(android.R.id.content);
            gamesClient.setViewForPopups(contentRoot);
            gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        // Overwrites the value parsed above; the label shows the count from QuizHelper.getCoins.
        coins = QuizHelper.getCoins(MainActivity.this,"paheliCoins");
        coinsTv.setText(Integer.toString(coins));
        coinsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stopSpeech();
                playSound(MainActivity.this, R.raw.button);
                showGameDialog(MainActivity.this, v,dialog,coinsTv, MainMenuFragment.class, R.id.fragment_container);


            }
        });

        TextView scoreTv = findViewById(R.id.correctTV);
        score = QuizHelper.getCorrectCount(MainActivity.this);
        // Shown as correct answers out of 500, e.g. 37 correct gives "37 : 500".
        scoreTv.setText(Integer.toString(score)+" : 500");


        scoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                stopSpeech();
                playSound(MainActivity.this, R.raw.button);
                // Tapping the score submits achievements and opens the leaderboard when signed in,
                // and otherwise starts silent sign-in.
                if(isSignedIn()) {
                    submitAchievements(MainActivity.this);
                    showLeaderboard(R.string.leaderboard_id);
                } else {
                    requestSignIn();
                }
            }
        });


        Button loginBtn = findViewById(R.id.loginButton);
        Button leaderBtn = findViewById(R.id.leaderboard);
        Button achievementsBtn = findViewById(R.id.achievements);
        Button soundButtonOff = findViewById(R.id.soundOff);
        Button soundButton = findViewById(R.id.sound);
        Button shareBtn = findViewById(R.id.shareButton);
        updateSoundButtons(MainActivity.this, soundButtonOff, soundButton);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playSound(MainActivity.this, R.raw.button);
                // The login button submits and shows achievements when signed in, and otherwise
                // starts sign-in.
                if(isSignedIn()) {
                    submitAchievements(MainActivity.this);
                    showAchievements();
                } else {
                    requestSignIn();
                }
            }
        });

        leaderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playSound(MainActivity.this, R.raw.button);
                if(isSignedIn()) {
                    submitAchievements(MainActivity.this);
                    showLeaderboard(R.string.leaderboard_id);
                } else {
                    requestSignIn();
                }
            }
        });

        achievementsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playSound(MainActivity.this, R.raw.button);
                // Opens the same game dialog as the coins label rather than the Play Games
                // achievements screen.
                showGameDialog(MainActivity.this, v,dialog,coinsTv, MainMenuFragment.class, R.id.fragment_container);
            }
        });

        soundButtonOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                stopSpeech();
                // Speech stops when sound is turned off; the setting is stored as off or on under
                // sound_onoff, and both buttons then refresh.
                saveStringPreference(MainActivity.this, "paheli_sound","off", "sound_onoff");
                updateSoundButtons(MainActivity.this, soundButtonOff, soundButton);

            }
        });

        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveStringPreference(MainActivity.this, "paheli_sound","on", "sound_onoff");
                updateSoundButtons(MainActivity.this, soundButtonOff, soundButton);
                playSound(MainActivity.this, R.raw.button_anime);
            }
        });





        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playSound(MainActivity.this, R.raw.button);


                shareApp(MainActivity.this);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Performs the same reset as backing out of the main menu, so the next launch opens the
        // main menu, and it releases the banner.
        resetAds(MainActivity.this);
        resetFragmentState();
// Destroy the AdView.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        stopSpeech();
        super.onDestroy();
    }

    @Override
    public void onPause() {

// Pause the AdView.
        if (bannerAdView != null) {
            // The banner is paused and speech stops whenever the activity leaves the foreground.
            bannerAdView.pause();
        }
        stopSpeech();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();

// Resume the AdView.
        if (bannerAdView != null) {
            // The banner resumes once super.onResume has run; premium users have no banner, so
            // this is skipped for them.
            bannerAdView.resume();
        }
    }
}
