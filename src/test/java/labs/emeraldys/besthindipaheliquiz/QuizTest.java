/*
 * Robolectric tests of the riddle flow and its coin rules. The level list unlocks levels up to the
 * solved count, a first right answer pays 20, a wrong answer costs 20, a revealed answer costs 50
 * and the 50/50 hint costs 20. Rewarded ads and sharing pay coins, and below 150 coins play stops
 * for the coins dialog. Each test reaches a level by writing preferences and relaunching, then
 * reads the coins back from the preferences.
 */
package labs.emeraldys.besthindipaheliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * The four answer buttons of the riddle screen, in the order that option searches them.
     */
    private static final int[] OPTIONS = {R.id.hint_a, R.id.hint_b, R.id.hint_c, R.id.hint_d};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the ad state held behind QuizHelper's static calls before each test.
        QuizHelper.resetAds(app);
    }

    /** Coins and progress of an earlier run that ended on the main menu. */
    private void store(int coins, int solved) {
        // maxUnlockedIndex serves as both the solved count and the index of the first unsolved
        // level: with 3, levels 0 to 3 are open and the progress reads 3 : 500.
        QuizHelper.saveStringPreference(app, "paheliIndex", "fragment_main", "fragment_name");
        QuizHelper.savePreference(app, coins, "paheliCoins", "coins");
        QuizHelper.savePreference(app, solved, "paheliCorrect", "maxUnlockedIndex");
    }

    private static GridView openLevelList(MainActivity activity) {
        // Card 0 of the menu grid opens the level list.
        Device.tap(((GridLayout) activity.findViewById(R.id.grid)).getChildAt(0));
        return activity.findViewById(R.id.levelGrid);
    }

    /** Starts the app anew (an earlier run ended on the main menu) and opens a level. */
    private MainActivity openQuiz(int level) {
        // A finished quiz leaves its riddle screen stored, so the menu must be stored again or the
        // launch would reopen that screen.
        QuizHelper.saveStringPreference(app, "paheliIndex", "fragment_main", "fragment_name");
        MainActivity activity = Device.launch();
        Device.tapItem(openLevelList(activity), level);
        return activity;
    }

    private static Button option(MainActivity activity, boolean right) {
        // The riddle screen stores its level in i, which indexes paheli_answers for the expected
        // text.
        int level = Integer.parseInt(Device.pref("paheliIndex", "i"));
        String answer = activity.getResources().getStringArray(R.array.paheli_answers)[level];
        for (int id : OPTIONS) {
            Button button = activity.findViewById(id);
            // With right true this returns the button showing the answer, and with false the first
            // one that doesn't; if no button matches, the AssertionError fails the test.
            if (button.getText().toString().equals(answer) == right) {
                return button;
            }
        }
        throw new AssertionError();
    }

    private static int background(View view) {
        // The drawable resource the background was inflated from tells unlocked levels
        // (level_drawable_selected) from locked ones (level_drawable).
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void levelListUnlocksSolvedLevelsAndChecksCoins() {
        store(500, 3);
        MainActivity activity = Device.launch();
        GridView grid = openLevelList(activity);
        // All 500 levels are listed, whatever the progress.
        assertEquals(500, grid.getAdapter().getCount());
        assertEquals(R.drawable.level_drawable_selected, background(grid.getAdapter().getView(3, null, grid)));
        assertEquals(R.drawable.level_drawable, background(grid.getAdapter().getView(4, null, grid)));
        assertEquals("3 : 500", Device.text(activity, R.id.progress_text));
        assertEquals("500", Device.text(activity, R.id.coins_text));
        // Reset stays disabled until every level is solved; the reset test enables it by storing
        // 500.
        assertFalse(activity.findViewById(R.id.btnReset).isEnabled());

        // Level index 5 lies past the first unsolved level 3, so it stays locked, and the toast
        // names level 4, the 1-based number of index 3.
        Device.tapItem(grid, 5);
        assertEquals("पहले लेवल 4 क्लियर करें", ShadowToast.getTextOfLatestToast());
        // Index 2 is solved, so it opens showing number 3, with its question and options taken
        // from the arrays at index 2.
        Device.tapItem(grid, 2);
        assertEquals("\uD83D\uDCA1पहेली 3", Device.text(activity, R.id.bookmark_curr_index));
        assertEquals(activity.getResources().getStringArray(R.array.paheli_question_answers)[2], Device.text(activity, R.id.question_text));
        assertEquals(activity.getResources().getStringArray(R.array.paheli_option_c)[2], Device.text(activity, R.id.hint_c));

        // Under 150 coins any level opens the coins dialog instead.
        store(140, 3);
        activity = Device.launch();
        Device.tapItem(openLevelList(activity), 0);
        // At 140 coins no riddle screen opens; the coins dialog, found by its product button,
        // appears instead.
        assertNull(activity.findViewById(R.id.question_text));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.skuCoins50));
    }

    @Test
    public void resetAfterAllSolvedClearsProgressAndKeepsCoins() {
        store(700, 500);
        MainActivity activity = Device.launch();
        openLevelList(activity);
        Device.tap(activity.findViewById(R.id.btnReset));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Device.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming the reset removes maxUnlockedIndex instead of writing 0, and the list's
        // progress falls to 0 : 500.
        assertNull(Device.pref("paheliCorrect", "maxUnlockedIndex"));
        assertEquals("700", Device.pref("paheliCoins", "coins"));
        assertEquals("0 : 500", Device.text(activity, R.id.progress_text));
    }

    @Test
    public void rightAnswerPaysOnFirstSolveOnly() {
        store(500, 1);
        // With one level solved, level 1 is the first unsolved, so a right answer pays 20 (500 to
        // 520) and raises maxUnlockedIndex to 2.
        MainActivity activity = openQuiz(1);
        Device.tap(option(activity, true));
        assertEquals("520", Device.pref("paheliCoins", "coins"));
        assertEquals("2", Device.pref("paheliCorrect", "maxUnlockedIndex"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.correct_answer_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.next_button_super).getVisibility());
        assertEquals("2 : 500", Device.text(activity, R.id.paheli_correct_count));

        // Level 0 is already solved, so a right answer pays nothing, leaves the index at 2 and
        // shows the note instead.
        activity = openQuiz(0);
        Device.tap(option(activity, true));
        assertEquals("520", Device.pref("paheliCoins", "coins"));
        assertEquals("2", Device.pref("paheliCorrect", "maxUnlockedIndex"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.note_message).getVisibility());
    }

    @Test
    public void wrongAnswerChargesAndBuyingTheAnswerUnlocks() {
        store(300, 0);
        MainActivity activity = openQuiz(0);
        // A wrong answer costs 20, so 300 becomes 280, and a dialog offers the answer.
        Device.tap(option(activity, false));
        assertEquals("280", Device.pref("paheliCoins", "coins"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Buying the answer costs 50 more (280 to 230) and unlocks the next level, as a solve
        // would.
        Device.tap(dialog.findViewById(R.id.buy_coins_layout));
        assertEquals("230", Device.pref("paheliCoins", "coins"));
        assertEquals("1", Device.pref("paheliCorrect", "maxUnlockedIndex"));
        assertEquals(option(activity, true).getText(), ((Button) activity.findViewById(R.id.correct_answer_btn)).getText());

        // At 160 a wrong answer leaves 140: the dialog offers no answer to buy, and play stops.
        store(160, 1);
        activity = openQuiz(1);
        Device.tap(option(activity, false));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.buy_coins_layout).getVisibility());
        // At 140 coins even the right answer pays nothing and opens the coins dialog.
        Device.tap(option(activity, true));
        assertEquals("140", Device.pref("paheliCoins", "coins"));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.skuCoins50) != null);
    }

    @Test
    public void showAnswerRewardsAndPlayButtonsChargeOrPay() {
        store(500, 0);
        MainActivity activity = openQuiz(0);
        // The 50/50 hint costs 20 (500 to 480) and hides two of the four options while keeping the
        // right one visible.
        Device.tap(activity.findViewById(R.id.rewarded_button));
        assertEquals("480", Device.text(activity, R.id.coins_text));
        int hidden = 0;
        for (int id : OPTIONS) {
            hidden += activity.findViewById(id).getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(2, hidden);
        assertEquals(View.VISIBLE, option(activity, true).getVisibility());

        // A rewarded ad is loaded: the play button shows it and pays 20 coins.
        assertFalse(QuizHelper.isRewardedAdUnloaded());
        // The play button shows the loaded ad, and its reward brings 480 back to 500.
        Device.tap(activity.findViewById(R.id.show_hint_button));
        assertEquals("500", Device.pref("paheliCoins", "coins"));

        activity = openQuiz(0);
        // On a fresh level 0, showing the answer costs 50 (500 to 450) and counts as a solve.
        Device.tap(activity.findViewById(R.id.show_answer_button));
        assertEquals("450", Device.pref("paheliCoins", "coins"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.correct_answer_btn).getVisibility());
        assertEquals("1", Device.pref("paheliCorrect", "maxUnlockedIndex"));

        // 150 coins pay for the answer, leaving 100: no next riddle until more coins come.
        store(150, 1);
        activity = openQuiz(1);
        // 150 − 50 = 100, which is under the 150 needed, so the next button stays hidden.
        Device.tap(activity.findViewById(R.id.show_answer_button));
        assertEquals("100", Device.pref("paheliCoins", "coins"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.next_button_super).getVisibility());
        store(160, 2);
        activity = openQuiz(2);
        // The wrong answer leaves 160 − 20 = 140; showing the answer then charges nothing and
        // opens the coins dialog.
        Device.tap(option(activity, false));
        Device.tap(activity.findViewById(R.id.show_answer_button));
        assertEquals("140", Device.pref("paheliCoins", "coins"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.skuCoins50));
    }

    @Test
    public void nextShowsAppOpenAdOnSecondAndAdDialogOnFourthChange() {
        store(500, 0);
        MainActivity activity = openQuiz(0);
        // Each pass solves the current level and moves on: i and the title follow the change
        // count, while adCounter_play counts the changes and wraps to 0 on the fourth.
        for (int change = 1; change <= 4; change++) {
            Device.tap(option(activity, true));
            Device.tap(activity.findViewById(R.id.next_button_super));
            assertEquals(String.valueOf(change), Device.pref("paheliIndex", "i"));
            assertEquals(change == 4 ? "0" : String.valueOf(change), Device.pref("paheliAdCounter", "adCounter_play"));
            // The app-open ad's log line appears from the second change on; the assertion searches
            // the whole accumulated log, so once seen it stays true.
            assertEquals(change >= 2, ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The ad was shown.")));
            if (change == 4) {
                Dialog adDialog = ShadowDialog.getLatestDialog();
                assertTrue(adDialog.isShowing());
                // Starting the rewarded interstitial from the fourth change's dialog pays 50,
                // which gives 500 + 4 × 20 + 50 = 630.
                Device.tap(((AlertDialog) adDialog).getButton(AlertDialog.BUTTON_POSITIVE));
            }
            assertEquals("\uD83D\uDCA1पहेली " + (change + 1), Device.text(activity, R.id.bookmark_curr_index));
        }
        // Four first solves and the rewarded interstitial's 50 coins.
        assertEquals("630", Device.pref("paheliCoins", "coins"));
        assertEquals("0", Device.pref("paheliAdCounter", "adCounter_appopen"));
    }

    @Test
    public void shareSendsTheRiddleImageAndPaysOnce() throws IOException {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing the package the share targets makes the share button address its intent to
        // that package.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        store(500, 0);
        MainActivity activity = openQuiz(0);
        Device.tap(activity.findViewById(R.id.share_wp));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser; the actual share intent travels in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is served through the app's own file provider, and opening it through the
        // content resolver must yield a decodable PNG.
        assertEquals(app.getPackageName() + ".fileprovider", image.getAuthority());
        assertEquals("image/png", share.getType());
        try (InputStream png = app.getContentResolver().openInputStream(image)) {
            assertNotNull(BitmapFactory.decodeStream(png));
        }
        assertEquals("600", Device.pref("paheliCoins", "coins"));
        // The first share paid 100 (500 to 600); a second share pays nothing, both on screen and
        // in the preference.
        Device.tap(activity.findViewById(R.id.share_wp));
        assertEquals("600", Device.pref("paheliCoins", "coins"));
        assertEquals("600", Device.text(activity, R.id.coins_text));
    }
}
