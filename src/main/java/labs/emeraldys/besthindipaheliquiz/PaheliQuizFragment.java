/*
 * Runs one riddle screen of a quiz scored out of 500. onCreateView reads the saved question index,
 * loads that question's text, four options and answer from string arrays, and wires every button.
 * Coins, the highest unlocked index and ad counters live in shared preferences through QuizHelper;
 * the fields below cache them between clicks. An option click goes through checkAnswer, which pays
 * or charges coins and then hands off to showCorrectAnswer or showNotEnoughCoinsDialog. Moving on
 * saves the next index and opens this fragment class again, either directly or through an ad
 * helper.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.AbstractList;
import java.util.Collections;

public class PaheliQuizFragment extends androidx.fragment.app.Fragment {
    /**
     * questionIndex is the zero-based current riddle. correctCount and unlockedLimit both get the
     * stored maxUnlockedIndex, the first riddle not yet solved or paid for. coins is a cached copy
     * of the stored balance, so it is reloaded after any QuizHelper call that changes the balance.
     */
    int questionIndex, correctCount, totalPoints, unlockedLimit;
    int coins, insufficientCoins=0, hintUsed, menuIndex;
    String mainMenuString,questionText,optionA,optionB,optionC,optionD,correctAnswer;
    /**
     * hintDialog is handed to QuizHelper.showGameDialog and closed by the next button. coinsDialog
     * is reused for every wrong answer and gets its content set again on each show.
     */
    Dialog hintDialog,coinsDialog;
    /**
     * Counts presses of the next button in the "paheliAdCounter" preferences and reopens the quiz.
     * For example, starting from 0, presses one and three open the fragment directly, press two
     * goes through the app-open ad, and press four resets the counter to 0.
     */
    private void showAdIfDue() {
        int count = QuizHelper.getIntPreference(getActivity(),"paheliAdCounter","adCounter_play") + 1;
        QuizHelper.savePreference(getActivity(), count, "paheliAdCounter", "adCounter_play");
        // Only an exact count of 2 takes this path. The app-open flag is set before the ad is
        // requested.
        if (count==2){
            QuizHelper.savePreference(getActivity(), 1, "paheliAdCounter", "adCounter_appopen");
            QuizHelper.showAppOpenAd(getActivity(), PaheliQuizFragment.class, R.id.fragment_container);
        } else if (count>=4) {
            QuizHelper.savePreference(getActivity(), 0, "paheliAdCounter", "adCounter_play");
            QuizHelper.savePreference(getActivity(), 1,"paheliAdCounter","adCounter_appopen");
            if (!QuizHelper.isRewardedInterstitialUnloaded()) QuizHelper.showAdDialog(getActivity(), 1, PaheliQuizFragment.class, R.id.fragment_container);
            else QuizHelper.openFragment(getActivity(), PaheliQuizFragment.class, R.id.fragment_container);
        }
        else QuizHelper.openFragment(getActivity(), PaheliQuizFragment.class, R.id.fragment_container);
    }

    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(getActivity()) != null;
    }
    /**
     * Compares the chosen option text with correctAnswer, ignoring case. A match pays coins only
     * the first time this riddle is solved. A miss always costs 20 coins and opens the coins
     * dialog. Finally the coin label is refreshed and achievements are submitted if a Google
     * account is signed in.
     */
    private void checkAnswer(Button b1, Button b2, Button b3, Button b4, String option, View v, TextView coinsView, TextView totalPointsView, LottieAnimationView cGif, ConstraintLayout lastHintLayout){
        if (option.equalsIgnoreCase(correctAnswer)) {
            correctCount = QuizHelper.getMaxUnlockedIndex(getActivity(), "paheliCorrect");
            unlockedLimit = correctCount;
            // Pays only when this riddle is at or past the stored limit. For example, with
            // maxUnlockedIndex 5 and questionIndex 5, the limit becomes 6 and coins go up by 20.
            // Replaying riddle 3 later changes neither value.
            if (questionIndex >= unlockedLimit) {
                QuizHelper.savePreference(getActivity(), questionIndex + 1, "paheliCorrect", "maxUnlockedIndex");
                coins = QuizHelper.getCoins(getActivity(),"paheliCoins");
                coins += 20;
                QuizHelper.savePreference(getActivity(), coins, "paheliCoins", "coins");
            }
            // The score label is refreshed from QuizHelper.getCorrectCount, not from the local
            // counters.
            totalPoints = QuizHelper.getCorrectCount(getActivity());
            totalPointsView.setText(Integer.toString(totalPoints)+" : 500");
            showCorrectAnswer(v, cGif, lastHintLayout);
        } else {
            // The balance is read fresh before subtracting. Nothing stops it from going below
            // zero, so 10 coins becomes -10.
            coins = QuizHelper.getCoins(getActivity(),"paheliCoins");
            coins -= 20;
            QuizHelper.savePreference(getActivity(), coins, "paheliCoins", "coins");
            showNotEnoughCoinsDialog(v, coinsView, cGif, lastHintLayout);
        }
        // When an earlier riddle is solved again, coins was not changed in this method.
        // showCorrectAnswer reloaded it from preferences just before this line, so the label still
        // shows the stored balance.
        coinsView.setText(String.valueOf(coins));
        if (isSignedIn()) {
            QuizHelper.submitAchievements(getActivity());
        }
    }
    /**
     * Maps 1 to 4 onto option buttons a to d; any other value hides nothing. The lookup goes
     * through the activity, so the fragment's view must already be attached, as it is when a click
     * handler runs.
     */
    private void hideWrongOptions(int index) {
        Button button1 = getActivity().findViewById(R.id.hint_a),
                button2 = getActivity().findViewById(R.id.hint_b),
                button3 = getActivity().findViewById(R.id.hint_c),
                button4 = getActivity().findViewById(R.id.hint_d);
        if (index==1) button1.setVisibility(View.INVISIBLE);
        else if (index==2) button2.setVisibility(View.INVISIBLE);
        else if (index==3) button3.setVisibility(View.INVISIBLE);
        else if (index==4) button4.setVisibility(View.INVISIBLE);
    }
    /**
     * Shuffles the given array in place and returns that same array. Collections.shuffle works
     * through the list's set method, and this list writes straight into values.
     */
    public static int[] shuffleArray(final int[] values) {
        // The anonymous fixed-size list boxes each int on get and unboxes it on set, so no copy of
        // the array is made.
        Collections.shuffle(new AbstractList<Integer>() {
            @Override
            public Integer get(int i) {
                return values[i];
            }

            @Override
            public Integer set(int i, Integer value) {
                int old = values[i];
                values[i] = value;
                return old;
            }

            @Override
            public int size() {
                return values.length;
            }
        });
        return values;
    }
    /**
     * Switches the screen into its solved state. It announces and shows the answer, hides the four
     * options and the hint area, and shows the next button. It then picks the message from whether
     * the riddle was newly unlocked and whether the answer was bought, and blocks moving on at the
     * last riddle or when coins are below 150.
     */
    public void showCorrectAnswer(View view, LottieAnimationView cGif, ConstraintLayout lastHintLayout) {
        QuizHelper.speak(view, getResources().getString(R.string.correct_answer)+correctAnswer);
        QuizHelper.playSound(getActivity(), R.raw.applause);
        // These views are found through the activity, so this method must only run after the
        // fragment's view is attached, as it does from click handlers.
        Button bc = getActivity().findViewById(R.id.correct_answer_btn),
                b1 = getActivity().findViewById(R.id.hint_a),b2 = getActivity().findViewById(R.id.hint_b),
                b3 = getActivity().findViewById(R.id.hint_c),b4 = getActivity().findViewById(R.id.hint_d);
        bc.setVisibility(View.VISIBLE);
        bc.setText(correctAnswer);
        b1.setVisibility(View.GONE);
        b2.setVisibility(View.GONE);
        b3.setVisibility(View.GONE);
        b4.setVisibility(View.GONE);
        ConstraintLayout hint = getActivity().findViewById(R.id.hint_layout);
        hint.setVisibility(View.GONE);
        lastHintLayout.setVisibility(View.VISIBLE);
        Button nextGame = getActivity().findViewById(R.id.next_button_super);
        nextGame.setVisibility(View.VISIBLE);
        TextView hintMessage = getActivity().findViewById(R.id.hint_message);
        hintMessage.setVisibility(View.VISIBLE);
        TextView note= getActivity().findViewById(R.id.note_message);
        note.setVisibility(View.INVISIBLE);
        TextView lowCoinsMsg = getActivity().findViewById(R.id.insufficient_coins_message);
        lowCoinsMsg.setVisibility(View.INVISIBLE);
        cGif.setVisibility(View.VISIBLE);
        ConstraintLayout targetMain = getActivity().findViewById(R.id.adbarlayout);
        targetMain.setVisibility(View.GONE);
        // Reloads both values from preferences because the caller may have just saved new ones.
        // unlockedLimit keeps the value the caller read before saving.
        correctCount = QuizHelper.getMaxUnlockedIndex(getActivity(), "paheliCorrect");
        coins = QuizHelper.getCoins(getActivity(), "paheliCoins");
        // The note replaces the hint message and the animation only when questionIndex is below
        // unlockedLimit, meaning the riddle had already been unlocked before this attempt. A first
        // solve leaves the hint message and the animation showing.
        if ((questionIndex == 0 && unlockedLimit == 0) || questionIndex >= unlockedLimit) {} else {
            hintMessage.setVisibility(View.INVISIBLE);
            note.setVisibility(View.VISIBLE);
            note.setText(getString(R.string.hint_note));
            cGif.setVisibility(View.INVISIBLE);
        }
        // After a paid answer the hint message text changes and the animation is hidden, whatever
        // the branch above chose.
        if (hintUsed==1) {
            hintMessage.setText(getString(R.string.hint_message));
            cGif.setVisibility(View.INVISIBLE);
        }
        // Index 499 is the last riddle that onCreateView allows, so the next button is hidden and
        // the adbar layout is shown instead.
        if (questionIndex>= 499) {
            nextGame.setVisibility(View.INVISIBLE);
            targetMain.setVisibility(View.VISIBLE);
        }
        // This checks the reloaded balance, so buying the answer can itself block moving on. For
        // example, 170 coins minus 50 leaves 120, which hides the next button and shows the
        // low-coins message plus a long toast.
        if(coins<150) {
            nextGame.setVisibility(View.INVISIBLE);
            lowCoinsMsg.setVisibility(View.VISIBLE);
            lowCoinsMsg.setText(getString(R.string.coins_messages));
            Toast toast = Toast.makeText(getActivity(), "\uD83E\uDE99खेलने के लिए 150 सिक्के चाहिए", Toast.LENGTH_LONG);
            toast.show();
        }
        // The listener is set again on each call, replacing any earlier one, so each click
        // advances exactly one riddle.
        nextGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.playSound(getActivity(), R.raw.notification_sound);
                hintDialog.dismiss();
                // The new index must be saved before showAdIfDue reopens the fragment, because
                // onCreateView reads the riddle position from the "i" preference.
                questionIndex++;
                QuizHelper.savePreference(getActivity(), questionIndex, "paheliIndex", "i");
                showAdIfDue();
            }
        });
    }
    /**
     * Fills the reusable coinsDialog after a wrong answer. With at least 150 coins the player can
     * close the dialog, move on, or pay to see the answer. Below 150 only the exit icon and a
     * message remain.
     */
    public void showNotEnoughCoinsDialog(View view, TextView coinsView, LottieAnimationView cGif, ConstraintLayout lastHintLayout) {
        QuizHelper.speak(view, getResources().getString(R.string.not_enough_coins_message));
        QuizHelper.playSound(getActivity(), R.raw.wrong_answer_sound);
        // Setting the content again builds fresh views, so visibility changes and listeners from
        // an earlier wrong answer do not carry over.
        coinsDialog.setContentView(R.layout.no_coins_dialog_box_page);
        ImageView exit = coinsDialog.findViewById(R.id.exit_coins_dialog);
        ConstraintLayout buyCoins = coinsDialog.findViewById(R.id.buy_coins_layout);
        Button nextQuestion = coinsDialog.findViewById(R.id.next_question_no_coins);
        TextView playLowCoins = coinsDialog.findViewById(R.id.play_with_low_coins_message);
        playLowCoins.setVisibility(View.INVISIBLE);
        coins = QuizHelper.getCoins(getActivity(),"paheliCoins");
        // Uses the balance after the 20-coin penalty. For example, 160 drops to 140, which hides
        // both the buy and the next-question options.
        if (coins<150) {
            buyCoins.setVisibility(View.GONE);
            nextQuestion.setVisibility(View.GONE);
            playLowCoins.setVisibility(View.VISIBLE);
            Toast toast = Toast.makeText(getActivity(), "खेलने के लिए \uD83E\uDE99150 सिक्के चाहिए", Toast.LENGTH_LONG);
            toast.show();
        }
        nextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.playSound(getActivity(), R.raw.notification_sound);
                coinsDialog.dismiss();
            }
        });
        // Uses the cached coins, which were reloaded just above, and unlocks this riddle the same
        // way a first correct answer does. The dialog is closed before the solved screen is shown
        // over the fragment.
        buyCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuizHelper.playSound(getActivity(), R.raw.notification_sound);
                coins -= 50; // Deduct 50 coins for showing the hint
                QuizHelper.savePreference(getActivity(), coins, "paheliCoins", "coins");
                correctCount = QuizHelper.getMaxUnlockedIndex(getActivity(), "paheliCorrect");
                unlockedLimit = correctCount;
                if (questionIndex >= unlockedLimit)
                    QuizHelper.savePreference(getActivity(), questionIndex+1, "paheliCorrect", "maxUnlockedIndex");
                hintUsed = 1;
                coinsView.setText(String.valueOf(coins));
                coinsDialog.dismiss();
                showCorrectAnswer(view, cGif, lastHintLayout);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuizHelper.playSound(getActivity(), R.raw.notification_sound);
                coinsDialog.dismiss();
            }
        });
        coinsDialog.show();
    }

    /**
     * Builds the riddle screen from the stored state and attaches every click handler. Handlers
     * close over local views such as coinsView, cGif and lastHintLayout, and pass them on to the
     * helper methods.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paheli_quiz, container, false);
        QuizHelper.saveStringPreference(getActivity(), "paheliIndex",  "fragment_one", "fragment_name");
        // The toolbar views belong to the activity layout. The fragment's own views are looked up
        // in the newly inflated view, because it is not attached to the activity yet.
        ConstraintLayout hintBtnLayout = getActivity().findViewById(R.id.quiz_toolbar);
        hintBtnLayout.setBackgroundResource(R.color.comment_bg);
        hintBtnLayout.setVisibility(View.VISIBLE);
        ConstraintLayout bookMarkBtnLayout = getActivity().findViewById(R.id.toolbar_layout);
        bookMarkBtnLayout.setBackgroundResource(R.drawable.coin_image_background);
        ConstraintLayout shareLayout = view.findViewById(R.id.share_facebook_layout);
        ConstraintLayout shareButton = view.findViewById(R.id.share_wp);
        TextView shareBadge = view.findViewById(R.id.share_badge);
        ConstraintLayout rewardsButton = view.findViewById(R.id.rewarded_button);
        // Get hint dialog
        hintDialog = new Dialog(getActivity());
        hintDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box_navigation_bg);
        // Turning off both back-press and outside-touch cancelling means only the dialog's own
        // buttons can close it.
        coinsDialog = new Dialog(getActivity());
        coinsDialog.setCancelable(false);
        coinsDialog.setCanceledOnTouchOutside(false);
        coinsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box_navigation_bg);
        // The initialization callback is empty, and the ad loads below are requested right after
        // it without waiting for it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {}
        });
        // Load the rewarded ad
        QuizHelper.loadRewardedAd(getActivity());
        // Premium players skip the rewarded-interstitial and app-open loads, but the rewarded ad
        // above is loaded for everyone.
        if (!QuizHelper.isPremium(getActivity())) {
            QuizHelper.loadRewardedInterstitialAd(getActivity());
            QuizHelper.loadAppOpenAd(getActivity(), PaheliQuizFragment.class, R.id.fragment_container);
        }
        // getting coins
        coins = QuizHelper.getCoins(getActivity(),"paheliCoins");
        // get current question index and correct answer
        mainMenuString = QuizHelper.getPreference(getActivity(),"paheliIndex","mainmenuString");
        // removing " from mainMenuString
        mainMenuString = mainMenuString.replaceAll("^\"|\"$", "");
        // Both preferences must hold decimal integer strings, because Integer.parseInt throws
        // NumberFormatException on anything else.
        menuIndex = Integer.parseInt( QuizHelper.getPreference(getActivity(), "paheliIndex", "mainmenuIndex") );
        questionIndex = Integer.parseInt( QuizHelper.getPreference(getActivity(), "paheliIndex", "i") );
        // Keeps the index at most 499, the last riddle, matching the 500 shown in the score.
        // Negative values are not adjusted.
        if (questionIndex >= 500) questionIndex= 499;
        correctCount = QuizHelper.getMaxUnlockedIndex(getActivity(), "paheliCorrect");
        if (isSignedIn()) {
            QuizHelper.submitAchievements(getActivity());
        }
        // get current question
        Button choice1 = view.findViewById(R.id.hint_a);
        Button choice2 = view.findViewById(R.id.hint_b);
        Button choice3 = view.findViewById(R.id.hint_c);
        Button choice4 = view.findViewById(R.id.hint_d);

        // The score label is part of the activity layout, so checkAnswer and the answer button can
        // update it after this view is replaced.
        TextView totalPointsView = getActivity().findViewById(R.id.paheli_correct_count);
        totalPoints = QuizHelper.getCorrectCount(getActivity());
        totalPointsView.setText(Integer.toString(totalPoints)+" : 500");
        Button correct_answer = view.findViewById(R.id.correct_answer_btn);
        correct_answer.setVisibility(View.GONE);
        Button nextGame = view.findViewById(R.id.next_button_super);
        nextGame.setVisibility(View.GONE);
        TextView hintMessage = view.findViewById(R.id.hint_message);
        hintMessage.setVisibility(View.GONE);
        TextView note= view.findViewById(R.id.note_message);
        note.setVisibility(View.GONE);
        TextView lowCoinsMsg = view.findViewById(R.id.insufficient_coins_message);
        lowCoinsMsg.setVisibility(View.GONE);
        lowCoinsMsg.setVisibility(View.INVISIBLE);
        ConstraintLayout targetMain = view.findViewById(R.id.adbarlayout);
        targetMain.setVisibility(View.GONE);
        ConstraintLayout lastHintLayout = view.findViewById(R.id.last_hint_layout);
        lastHintLayout.setVisibility(View.GONE);
        LottieAnimationView cGif = view.findViewById(R.id.lastLottieView);
        cGif.setVisibility(View.GONE);
        TextView questionIndexDisplay = view.findViewById(R.id.bookmark_curr_index);
        questionIndexDisplay.setText("\uD83D\uDCA1पहेली "+(questionIndex+1));
        // The same index selects the question, the four options and the answer from parallel
        // string arrays, so all six arrays must list riddles in the same order.
        questionText = getResources().getStringArray(R.array.paheli_question_answers)[questionIndex];
        optionA = getResources().getStringArray(R.array.paheli_option_a)[questionIndex];
        optionB = getResources().getStringArray(R.array.paheli_option_b)[questionIndex];
        optionC = getResources().getStringArray(R.array.paheli_option_c)[questionIndex];
        optionD = getResources().getStringArray(R.array.paheli_option_d)[questionIndex];
        correctAnswer = getResources().getStringArray(R.array.paheli_answers)[questionIndex];
        TextView questionDisplay = view.findViewById(R.id.question_text);
        questionDisplay.setText(questionText);
        choice1.setText(optionA);
        choice2.setText(optionB);
        choice3.setText(optionC);
        choice4.setText(optionD);
        // Reads the question aloud, followed by each choice label and option.
        QuizHelper.speak(view,questionText+" "+getResources().getString(R.string.choice_a)+" "+optionA+ getResources().getString(R.string.choice_b)+" "+optionB+ getResources().getString(R.string.choice_c)+" "+optionC+ getResources().getString(R.string.choice_d)+" "+optionD);
        // game coins
        TextView coinsView = getActivity().findViewById(R.id.coins_text);
        coins = QuizHelper.getCoins(getActivity(),"paheliCoins");
        coinsView.setText(String.valueOf(coins));
        TextView playText = view.findViewById(R.id.play_text);
        ConstraintLayout playBtn = view.findViewById(R.id.show_hint_button);
        // The label and the click path below both depend on the same
        // QuizHelper.isRewardedAdUnloaded() check, so they stay consistent as long as the ad state
        // does not change in between.
        playText.setText(getString(QuizHelper.isRewardedAdUnloaded() ? R.string.play_text:R.string.ad_text));
        // play button
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.stopSpeech();
                QuizHelper.playSound(getActivity(), R.raw.notification_sound);
                // When the check is true, the game dialog opens. Otherwise a rewarded ad is
                // opened, with no dialog passed.
                if (QuizHelper.isRewardedAdUnloaded())
                    QuizHelper.showGameDialog(getActivity(), v, hintDialog, coinsView, PaheliQuizFragment.class, R.id.fragment_container);
                else QuizHelper.openRewardedAd(getActivity(), null, coinsView, PaheliQuizFragment.class, R.id.fragment_container);
            }
        });
        // show answer directly button
        ConstraintLayout directAnswer = view.findViewById(R.id.show_answer_button);
        directAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.stopSpeech();
                // The answer can be bought only with at least 150 coins, though it costs 50. For
                // example, 200 becomes 150, the riddle is unlocked if it was not already, and the
                // solved screen opens.
                if (coins >= 150) {
                    insufficientCoins = 0;
                    coins -= 50; // Deduct 50 coins for showing the hint
                    QuizHelper.savePreference(getActivity(),coins, "paheliCoins", "coins");
                    correctCount = QuizHelper.getMaxUnlockedIndex(getActivity(), "paheliCorrect");
                    unlockedLimit = correctCount;
                    if (questionIndex >= unlockedLimit)
                        QuizHelper.savePreference(getActivity(), questionIndex+1, "paheliCorrect", "maxUnlockedIndex");
                    hintUsed = 1;
                    coinsView.setText(String.valueOf(coins));
                    totalPoints = QuizHelper.getCorrectCount(getActivity());
                    totalPointsView.setText(Integer.toString(totalPoints)+" : 500");
                    showCorrectAnswer(v, cGif, lastHintLayout);
                } else {
                    insufficientCoins = 1;
                    QuizHelper.showGameDialog(getActivity(), v, hintDialog, coinsView, PaheliQuizFragment.class, R.id.fragment_container);
                }
            }
        });
        // button for first hint
        choice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four options share this gate. Below 150 cached coins the answer is not
                // checked and the game dialog opens instead, so a player can never drop more than
                // 20 below 150 through wrong answers alone.
                if (coins<150) {
                    QuizHelper.stopSpeech();
                    insufficientCoins=1;
                    QuizHelper.showGameDialog(getActivity(), v, hintDialog, coinsView, PaheliQuizFragment.class, R.id.fragment_container);
                } else {
                    insufficientCoins=0;
                    checkAnswer(choice1, choice2, choice3, choice4, optionA, v, coinsView, totalPointsView, cGif, lastHintLayout);
                }
            }
        });
        // button for second hint
        View.OnClickListener hintClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuizHelper.stopSpeech();
                if (coins<150) {
                    insufficientCoins = 1;
                    QuizHelper.showGameDialog(getActivity(), view, hintDialog, coinsView, PaheliQuizFragment.class, R.id.fragment_container);
                } else {
                    insufficientCoins = 0;
                    checkAnswer(choice2, choice1, choice3, choice4, optionB, view, coinsView, totalPointsView, cGif, lastHintLayout);
                }
            }
        };
        choice2.setOnClickListener(hintClickListener);
        // button for third hint
        View.OnClickListener hintClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuizHelper.stopSpeech();
                if (coins<150) {
                    insufficientCoins = 1;
                    QuizHelper.showGameDialog(getActivity(), view, hintDialog, coinsView, PaheliQuizFragment.class, R.id.fragment_container);
                } else {
                    insufficientCoins = 0;
                    checkAnswer(choice3, choice1, choice2, choice4, optionC, view, coinsView, totalPointsView, cGif, lastHintLayout);
                }
            }
        };
        choice3.setOnClickListener(hintClickListener1);
        choice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuizHelper.stopSpeech();
                if (coins<150) {
                    insufficientCoins = 1;
                    QuizHelper.showGameDialog(getActivity(), view, hintDialog, coinsView, PaheliQuizFragment.class, R.id.fragment_container);
                } else {
                    insufficientCoins = 0;
                    checkAnswer(choice4, choice1, choice2, choice3, optionD, view, coinsView, totalPointsView, cGif, lastHintLayout);
                }
            }
        });
        // If the package is missing, the button is disabled and faded. The badge stays visible
        // until the first share is recorded.
        boolean isInstalled = QuizHelper.isPackageInstalled(getActivity(), "com.whatsapp");
        if (isInstalled) {
            shareButton.setVisibility(View.VISIBLE);
            if (QuizHelper.isWhatsappShared(getActivity())) shareBadge.setVisibility(View.GONE);
            else shareBadge.setVisibility(View.VISIBLE);
        }
        else {
            shareButton.setEnabled(false);
            shareButton.setAlpha(0.2f);
        }
        // The listener is attached even when the button is disabled; a disabled view does not
        // deliver clicks, so it only fires when the package is installed.
        shareButton.setOnClickListener(new ShareClickListener(this, coinsView, shareBadge, shareLayout));
        rewardsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizHelper.stopSpeech();
                QuizHelper.playSound(getActivity(), R.raw.free_coins_sound);
                // The button disables itself until the fragment is rebuilt, so this costs 20 coins
                // once per riddle view. The cached coins are reloaded because subtractCoins writes
                // the balance directly.
                rewardsButton.setEnabled(false);
                rewardsButton.setAlpha(0.2f);
                QuizHelper.subtractCoins(getActivity(), 20);
                coins = QuizHelper.getCoins(getActivity(),"paheliCoins");
                coinsView.setText(String.valueOf(coins));
                // If no option matches the answer, arr keeps its default and options a and b are
                // hidden without shuffling.
                int i=1,j=2;int[] arr = new int[] {1, 2, 3};
                // Each candidate list leaves out the correct option's number, so only wrong
                // options can be hidden.
                if (optionA.equalsIgnoreCase(correctAnswer)) arr = shuffleArray(new int[] {2, 3, 4});
                else if (optionB.equalsIgnoreCase(correctAnswer)) arr = shuffleArray(new int[] {1, 3, 4});
                else if (optionC.equalsIgnoreCase(correctAnswer)) arr = shuffleArray(new int[] {1, 2, 4});
                else if (optionD.equalsIgnoreCase(correctAnswer)) arr = shuffleArray(new int[] {1, 2, 3});
                // Two of the three wrong options are hidden. For example, if option A is correct
                // and {2,3,4} shuffles to {4,2,3}, options D and B disappear, leaving A and C.
                i = arr[0]; j = arr[1];
                hideWrongOptions(i);
                hideWrongOptions(j);
            }
        });
        ImageButton menuBtn = view.findViewById(R.id.render_menu);
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button behaves exactly like the system back action of the host
                // activity.
                getActivity().onBackPressed();
            }
        });
        return view;
    }
}
