/*
 * Runs the main menu screen. It restyles the host activity's shared bars, stops any speech, and
 * for non-premium users initializes ads and loads a rewarded ad. It then wires a click handler
 * onto each CardView in the grid. The handler compares the card's index with integer string
 * resources to choose an action: open the level list, open the solved list, show Play Games
 * achievements or a leaderboard, or open a store page. The Play Games helpers share a guard on
 * context and isAdded() and fall back to signIn() when no account is signed in. signIn() starts
 * the sign-in activity with request code 100, and onActivityResult acts only on that code.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

public class MainMenuFragment extends Fragment {


    //initialize objects
    Dialog loadingDialog;
    /**
     * Set to the host activity in onCreateView and null before that; showAchievements,
     * showLeaderboard, signIn and onActivityResult return early while it is null.
     */
    Context context;

    public MainMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //inflate layout
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        //save the current fragment name
        QuizHelper.saveStringPreference(getActivity(), "paheliIndex", "fragment_main", "fragment_name");

        //initialize context to use in any method
        context = getActivity();

        //set new top-bar theme and background
        ConstraintLayout topBar = ((Activity) context).findViewById(R.id.top_bar);
        // The bars belong to the host activity, which other screens restyle in their own way, so
        // the menu sets its own colors and makes the top bar visible again each time it is
        // created.
        topBar.setBackgroundResource(R.color.main_background);
        topBar.setVisibility(View.VISIBLE);
        ConstraintLayout bottomBar = ((Activity) context).findViewById(R.id.bottom_bar);
        bottomBar.setBackgroundResource(R.color.white_background);

        //change the text on top bar
        TextView txtTopBar = v.findViewById(R.id.quiz_name);
        txtTopBar.setText("पहेलियाँ💡");
        // Halts any speech QuizHelper is playing whenever the menu view is built.
        QuizHelper.stopSpeech();

        //initialize dialog
        loadingDialog = new Dialog(getActivity());
        loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        //initialize ads
        if (!QuizHelper.isPremium(getActivity())) {
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // no action needed after initialization
                }
            });

            QuizHelper.loadRewardedAd(getActivity());
        }



        //initialize interface objects
        GridLayout grid = v.findViewById(R.id.grid);

        bindCardClicks(grid);

        return v;

    }


    private boolean isSignedIn() {
        // Short-circuits, so GoogleSignIn is queried only once getActivity() is non-null and isAdded() holds.
        return getActivity() != null && isAdded() &&
                GoogleSignIn.getLastSignedInAccount(getActivity()) != null;
    }

    /**
     * Adds one listener to each direct child of the grid. Each child is cast to CardView, so any
     * other kind of child would throw ClassCastException here.
     */
    private void bindCardClicks(GridLayout grid) {

        for (int i = 0; i < grid.getChildCount(); i++) {

            Log.v("value of i ", String.valueOf(i));

            // The anonymous listener below needs an effectively final copy of the loop variable,
            // so each card keeps its own index.
            final int index = i;

            CardView cardView = (CardView) grid.getChildAt(i);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    QuizHelper.playSound(getActivity(), R.raw.main_button);

                    // The card indices come from string resources that may be wrapped in quotes;
                    // the regex strips them before parsing, e.g. "\"0\"" becomes 0. If no resource
                    // matches a card's index, the tap only plays the sound.
                    if (index == Integer.parseInt(getString(R.string.level_list_cardsmain).replaceAll("^\"|\"$", ""))) {

                        // The index 1 and the title saved here are what LevelListFragment reads
                        // back into menuIndex and menuTitle.
                        QuizHelper.savePreference(getActivity(), 1, "paheliIndex", "mainmenuIndex");
                        QuizHelper.saveStringPreference(getActivity(), "paheliIndex", "पहेली खेलें", "mainmenuString");
                        QuizHelper.openFragmentWithAnim(getActivity(), LevelListFragment.class, R.id.fragment_container);

                    } else if (index == Integer.parseInt(getString(R.string.solved_list_cardsmain).replaceAll("^\"|\"$", ""))) {

                        // Saves 2 and the solved-list title, which SolvedListFragment reads back
                        // into menuIndex and menuTitle.
                        QuizHelper.savePreference(getActivity(), 2, "paheliIndex", "mainmenuIndex");
                        QuizHelper.saveStringPreference(getActivity(), "paheliIndex", "पहेली बूझें", "mainmenuString");
                        QuizHelper.openFragmentWithAnim(getActivity(), SolvedListFragment.class, R.id.fragment_container);

                    } else if (index == Integer.parseInt(getString(R.string.achievements_list_cardsmain).replaceAll("^\"|\"$", ""))) {

                        // Achievements are submitted only for a signed-in account;
                        // showAchievements is still called when no one is signed in, and it then
                        // starts sign-in instead.
                        if (isSignedIn()) {
                            QuizHelper.submitAchievements(getActivity());
                        }

                        showAchievements();

                    } else if (index == Integer.parseInt(getString(R.string.leaderboard_cardsmain).replaceAll("^\"|\"$", ""))) {

                        if (isSignedIn()) {
                            QuizHelper.submitAchievements(getActivity());
                        }

                        // The argument is a string resource id, which showLeaderboard turns into
                        // the leaderboard ID through getString.
                        showLeaderboard(R.string.leaderboard_swar);

                    } else if (index == Integer.parseInt(getString(R.string.more_apps_cardsmain).replaceAll("^\"|\"$", ""))) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://dev?id=" + "YOUR_DEVELOPER_ID"));
                            startActivity(intent);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/dev?id="
                                            + "YOUR_DEVELOPER_ID")));
                        }
                    } else if (index == Integer.parseInt(getString(R.string.share_cardsmain).replaceAll("^\"|\"$", ""))) {
                        try {
                            Uri uri = Uri.parse(
                                    "market://details?id=" + context.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                    }

                }
            });

        }

    }


    /**
     * Shows the Play Games achievements screen. The intent arrives asynchronously from the
     * achievements client and is launched from the success callback. A null intent is ignored, and
     * any exception thrown while setting this up goes to QuizHelper.handleError.
     */
    public void showAchievements() {
        try {
            Activity currentActivity = (Activity) context;
            // Returns without showing anything if onCreateView has not yet set context, or if isAdded()
            // is false.
            if (currentActivity == null || !isAdded()) {
                return;
            }

            // Only show UI achievements if we're currently signed in.
            if (isSignedIn()) {
                // The account is read again here because the same value is passed to
                // getAchievementsClient just below.
                if (GoogleSignIn.getLastSignedInAccount(context) == null) {
                    return;
                } else {
                    Games.getAchievementsClient((Activity) context,
                            GoogleSignIn.getLastSignedInAccount(context))
                            .getAchievementsIntent()
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    if (intent == null) {
                                        return;
                                    }
                                    // onActivityResult handles only request code 100, so the
                                    // result of this launch reaches only the super call there.
                                    startActivityForResult(intent, 9003);
                                }
                            });
                }

            } else {
                signIn();
            }
        } catch (Exception e) {
            QuizHelper.handleError(context);
        }

    }


    /**
     * Works like showAchievements, but asks for one leaderboard's intent, with
     * getString(leaderboardId) as the ID.
     */
    public void showLeaderboard(int leaderboardId) {
        try {
            // Returns before context is set or when isAdded() is false, matching the other helpers.
            if (context == null || !isAdded()) {
                return;
            }
            // Only show leaderboard if we're currently signed in.
            if (isSignedIn()) {
                if (GoogleSignIn.getLastSignedInAccount(context) == null) {
                    return;
                } else {
                    Games.getLeaderboardsClient((Activity) context,
                            GoogleSignIn.getLastSignedInAccount(context))
                            .getLeaderboardIntent(getString(leaderboardId))
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    if (intent == null) {
                                        return;
                                    }
                                    // As with the achievements screen, this request code is not
                                    // one that onActivityResult acts on.
                                    startActivityForResult(intent, 9004);
                                }
                            });
                }

            } else {
                signIn();
            }
        } catch (Exception e) {
            QuizHelper.handleError(context);
        }

    }


    /**
     * Starts the Play Games sign-in flow using the default games sign-in options. The request code
     * 100 here must match the check in onActivityResult.
     */
    public void signIn() {
        try {
            if (context == null || !isAdded()) {
                return;
            }
            GoogleSignInOptions
                    signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
            GoogleSignInClient
                    signInClient = GoogleSignIn.getClient((Activity) context, signInOption);
            startActivityForResult(signInClient.getSignInIntent(), 100);
        } catch (Exception e) {
            QuizHelper.handleError(context);
        }
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        try {
            if (context == null || !isAdded()) {
                return;
            }
            // The super call is reached only after the guard above, so results that arrive while
            // the fragment is detached are dropped completely.
            super.onActivityResult(request, response, data);

            if (request == 100) {
                // Extracts the sign-in outcome from the returned intent; a null result ends
                // handling early.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    result.getSignInAccount();
                } else {
                    result.getStatus().getStatusCode();
                }
            }
        } catch (Exception e) {
            QuizHelper.handleError(context);
        }
    }


}
