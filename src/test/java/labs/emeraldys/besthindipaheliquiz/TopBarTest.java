/*
 * Robolectric tests of the main screen's top-bar controls: the sound toggle, app sharing, sign-in
 * with the leaderboard and achievements screens, and the Hindi text-to-speech of quiz and
 * saved-riddle pages. Robolectric shadows stand in for the device: every MediaPlayer created is
 * collected in players, and ShadowTextToSpeech gives the last spoken text. ShadowActivity captures
 * started activities and feeds results back, and the PlayGames log tag records leaderboard
 * submissions and achievement unlocks. setUp clears the static GoogleSignIn.signedIn, so a sign-in
 * from one test does not carry into the next.
 */
package labs.emeraldys.besthindipaheliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TopBarTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The create listener set in setUp fills this list in creation order, so the last element is
     * the newest player and the earlier ones can be checked for release.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        GoogleSignIn.signedIn = null;
        QuizHelper.resetAds(app);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Card 0 opens the level grid and any other card the saved-riddle grid. For example,
     * tapGrid(activity, 1, 3) opens the saved list and then the page at position 3.
     */
    private static void tapGrid(MainActivity activity, int card, int item) {
        Device.tap(((GridLayout) activity.findViewById(R.id.grid)).getChildAt(card));
        GridView grid = activity.findViewById(card == 0 ? R.id.levelGrid : R.id.solvedGrid);
        Device.tapItem(grid, item);
    }

    /**
     * Gives null when no TextToSpeech was ever created, otherwise the last text given to the
     * newest instance.
     */
    private static String spoken() {
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return speech == null ? null : shadowOf(speech).getLastSpokenText();
    }

    @Test
    public void soundButtonsSwapAndSetVolumeAndSpeech() {
        MainActivity activity = Device.launch();
        View soundOff = activity.findViewById(R.id.soundOff);
        View sound = activity.findViewById(R.id.sound);
        assertEquals(View.VISIBLE, soundOff.getVisibility());
        Device.tap(soundOff);
        assertEquals("off", Device.pref("paheli_sound", "sound_onoff"));
        assertEquals(View.INVISIBLE, soundOff.getVisibility());
        assertEquals(View.VISIBLE, sound.getVisibility());
        // Tapping share creates a new MediaPlayer, and with sound off its right volume is 0.
        Device.tap(activity.findViewById(R.id.shareButton));
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(0f, player.getRightVolume(), 0f);
        // With sound off, opening a question speaks nothing, so spoken() stays null.
        tapGrid(activity, 0, 0);
        assertNull(spoken());
        activity.onBackPressed();
        Device.settle();

        Device.tap(sound);
        assertEquals("on", Device.pref("paheli_sound", "sound_onoff"));
        assertEquals(View.VISIBLE, soundOff.getVisibility());
        // The tap on sound itself makes a new player, now at full volume 1.
        assertEquals(1f, players.get(players.size() - 1).getRightVolume(), 0f);
        // Each new sound releases the player of the sound before it.
        players.subList(0, players.size() - 1).forEach(old -> assertEquals(ShadowMediaPlayer.State.END, old.getState()));
    }

    @Test
    public void riddlesAreSpokenInHindi() {
        MainActivity activity = Device.launch();
        tapGrid(activity, 0, 0);
        String question = ((TextView) activity.findViewById(R.id.question_text)).getText().toString();
        String optionD = ((TextView) activity.findViewById(R.id.hint_d)).getText().toString();
        assertTrue(spoken().startsWith(question));
        assertTrue(spoken().endsWith(optionD));
        assertEquals("hin", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage().getLanguage());
        // Two back presses lead from the question to the level list and then to the main menu,
        // where tapGrid finds the saved-list card.
        activity.onBackPressed();
        Device.settle();
        activity.onBackPressed();
        Device.settle();

        tapGrid(activity, 1, 3);
        // A saved riddle page speaks the riddle text alone, and showing the answer speaks
        // the_right_answer followed directly by the answer.
        assertEquals(((TextView) activity.findViewById(R.id.quiz_text)).getText().toString(), spoken());
        Device.tap(activity.findViewById(R.id.show_answer_button));
        String answer = ((TextView) activity.findViewById(R.id.answer_btn)).getText().toString();
        assertEquals(activity.getString(R.string.the_right_answer) + answer, spoken());
    }

    @Test
    public void shareAppOffersTheStoreLink() {
        MainActivity activity = Device.launch();
        Device.tap(activity.findViewById(R.id.shareButton));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is share_txt, then the store link built from the app's package id, then a
        // newline.
        assertEquals(activity.getString(R.string.share_txt)
                + "https://play.google.com/store/apps/details?id=labs.emeraldys.besthindipaheliquiz\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void signInThenLeaderboardAndAchievementsScreens() {
        MainActivity activity = Device.launch();
        ShadowActivity shadow = shadowOf(activity);
        Device.tap(activity.findViewById(R.id.loginButton));
        // Sign-in is started for a result with request code 100; a cancelled result leaves the
        // activity signed out.
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertEquals(100, signIn.requestCode);
        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isSignedIn());

        Device.tap(activity.findViewById(R.id.leaderboard));
        // The leaderboard button, tapped while signed out, also starts sign-in; an OK result whose
        // authAccount is player signs in.
        signIn = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("authAccount", "player"));
        assertTrue(activity.isSignedIn());

        // Once signed in, the leaderboard button and correctTV both start request 9004, and the
        // login button starts 9003.
        Device.tap(activity.findViewById(R.id.leaderboard));
        ShadowActivity.IntentForResult board = shadow.getNextStartedActivityForResult();
        assertEquals(9004, board.requestCode);
        assertEquals(activity.getString(R.string.leaderboard_id), board.intent.getStringExtra("leaderboard"));
        Device.tap(activity.findViewById(R.id.correctTV));
        assertEquals(9004, shadow.getNextStartedActivityForResult().requestCode);
        Device.tap(activity.findViewById(R.id.loginButton));
        assertEquals(9003, shadow.getNextStartedActivityForResult().requestCode);
        // The coin total of 500 is submitted to the rich_master leaderboard.
        assertTrue(ShadowLog.getLogsForTag("PlayGames").stream()
                .anyMatch(log -> log.msg.equals("player submit " + activity.getString(R.string.gpg_leaderboard_rich_master) + " 500")));
    }

    @Test
    public void achievementsUnlockAtReachedThresholds() {
        // Runs the sign-in result before launch, so the activity starts signed in as player.
        Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent().putExtra("authAccount", "player"));
        // With 250 stored under maxUnlockedIndex and premium set, launch submits 250 to
        // exploration_expert. It unlocks the four achievements in the first list below and none in
        // the second.
        QuizHelper.savePreference(app, 250, "paheliCorrect", "maxUnlockedIndex");
        QuizHelper.saveStringPreference(app, "paheli_premium", "yes", "premium");
        MainActivity activity = Device.launch();
        List<String> logs = ShadowLog.getLogsForTag("PlayGames").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(logs.contains("player submit " + activity.getString(R.string.gpg_leaderboard_exploration_expert) + " 250"));
        for (int id : new int[] {R.string.achievement_ten_correct, R.string.achievement_hundred_correct,
                R.string.achievement_mode_protocol, R.string.achievement_moses}) {
            assertTrue(logs.contains("player unlock " + activity.getString(id)));
        }
        for (int id : new int[] {R.string.achievement_appeals_court_appeal, R.string.achievement_amphibian_adventurer,
                R.string.achievement_lord_sith}) {
            assertFalse(logs.contains("player unlock " + activity.getString(id)));
        }
    }
}
