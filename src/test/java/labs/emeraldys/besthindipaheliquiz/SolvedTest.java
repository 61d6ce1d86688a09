/*
 * Robolectric tests of the saved-riddle list that the main menu's second card opens, and of the
 * riddle page reached from it. Each test launches MainActivity through Device and opens the list
 * with openSolvedList. It then taps views and checks texts, visibility, background drawables, the
 * pahelibujhen and paheliIndex preferences, the latest dialog and the started intents. Saved
 * riddles live in pahelibujhen, keyed by page number. The list, the page's save and reopen buttons
 * and the count view all read or change that same store.
 */
package labs.emeraldys.besthindipaheliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class SolvedTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        QuizHelper.resetAds(app);
    }

    /**
     * Child 1 of the main menu grid opens the list, so solvedGrid is looked up only after the tap,
     * once that screen is showing.
     */
    private static GridView openSolvedList(MainActivity activity) {
        Device.tap(((GridLayout) activity.findViewById(R.id.grid)).getChildAt(1));
        return activity.findViewById(R.id.solvedGrid);
    }

    /**
     * Settling after the back press lets the screen change finish before the caller looks up views
     * again.
     */
    private static void back(MainActivity activity) {
        activity.onBackPressed();
        Device.settle();
    }

    /**
     * Builds the item view for a position without a recycled view and returns the resource id
     * Robolectric recorded for its background. That id tells saved items
     * (solved_drawable_selected) from the others (solved_drawable).
     */
    private static int background(GridView grid, int position) {
        return shadowOf(grid.getAdapter().getView(position, null, grid).getBackground()).getCreatedFromResId();
    }

    /**
     * Pages are not in question order: page 5, say, parses entry 5 of paheli_answer_index and uses
     * that number as the index into paheli_questions.
     */
    private String riddle(int page) {
        int index = Integer.parseInt(app.getResources().getStringArray(R.array.paheli_answer_index)[page]);
        return app.getResources().getStringArray(R.array.paheli_questions)[index];
    }

    @Test
    public void listHighlightsSavedRiddlesAndOpensPages() {
        MainActivity activity = Device.launch();
        GridView grid = openSolvedList(activity);
        assertEquals(500, grid.getAdapter().getCount());
        assertEquals("0", Device.text(activity, R.id.solved_count_text));
        // With nothing saved the count reads 0 and its view is disabled;
        // countClearsAllSavedRiddlesAfterAsking taps it once one riddle is saved.
        assertFalse(activity.findViewById(R.id.solved_count_text).isEnabled());
        back(activity);

        // Saved entries use the page number as both key and value, the form the save button writes
        // in saveAndUnsaveARiddlePage. The list is reopened after saving before it is checked.
        QuizHelper.savePreference(app, 3, "pahelibujhen", "3");
        QuizHelper.savePreference(app, 7, "pahelibujhen", "7");
        grid = openSolvedList(activity);
        assertEquals("2", Device.text(activity, R.id.solved_count_text));
        assertEquals(R.drawable.solved_drawable_selected, background(grid, 3));
        assertEquals(R.drawable.solved_drawable, background(grid, 4));
        // List positions count from 0 and page titles from 1, so position 5 opens the page titled
        // 6, whose text is riddle(5).
        Device.tapItem(grid, 5);
        assertEquals("\uD83D\uDCA1पहेली 6", Device.text(activity, R.id.quizzly_title));
        assertEquals(riddle(5), Device.text(activity, R.id.quiz_text));
    }

    @Test
    public void saveAndUnsaveARiddlePage() {
        MainActivity activity = Device.launch();
        Device.tapItem(openSolvedList(activity), 4);
        Device.tap(activity.findViewById(R.id.save_button));
        assertEquals("4", Device.pref("pahelibujhen", "4"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.save_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reopen_button).getVisibility());
        assertEquals("1", Device.text(activity, R.id.savedcountshow));
        // Back from a page returns to the list, so solvedGrid is found directly rather than
        // through openSolvedList.
        back(activity);
        GridView grid = activity.findViewById(R.id.solvedGrid);
        assertEquals(R.drawable.solved_drawable_selected, background(grid, 4));

        Device.tapItem(grid, 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reopen_button).getVisibility());
        Device.tap(activity.findViewById(R.id.reopen_button));
        assertNull(Device.pref("pahelibujhen", "4"));
        assertEquals("0", Device.text(activity, R.id.savedcountshow));
        back(activity);
        assertEquals(R.drawable.solved_drawable, background(activity.findViewById(R.id.solvedGrid), 4));
    }

    @Test
    public void revealedAnswerLeadsToPreviousAndNextPages() {
        MainActivity activity = Device.launch();
        Device.tapItem(openSolvedList(activity), 0);
        Device.tap(activity.findViewById(R.id.show_answer_button));
        int index = Integer.parseInt(app.getResources().getStringArray(R.array.paheli_answer_index)[0]);
        assertEquals(app.getResources().getStringArray(R.array.paheli_answer)[index], Device.text(activity, R.id.answer_btn));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.prev_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.next_button).getVisibility());
        // No com.whatsapp package is installed in this test, and the page's share button is
        // disabled; pageShareSendsTheRiddleImage installs one first.
        assertFalse(activity.findViewById(R.id.share_whatsapp).isEnabled());

        Device.tap(activity.findViewById(R.id.next_button));
        assertEquals("\uD83D\uDCA1पहेली 2", Device.text(activity, R.id.quizzly_title));
        assertEquals(riddle(1), Device.text(activity, R.id.quiz_text));
        assertFalse(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The ad was shown.")));
        Device.tap(activity.findViewById(R.id.show_answer_button));
        Device.tap(activity.findViewById(R.id.prev_button));
        // The second change shows the app-open ad before the page.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The ad was shown.")));
        // Going back to the first page stores its index 0 under i in paheliIndex.
        assertEquals("0", Device.pref("paheliIndex", "i"));
        assertEquals("\uD83D\uDCA1पहेली 1", Device.text(activity, R.id.quizzly_title));
    }

    @Test
    public void countClearsAllSavedRiddlesAfterAsking() {
        QuizHelper.savePreference(app, 3, "pahelibujhen", "3");
        MainActivity activity = Device.launch();
        openSolvedList(activity);
        Device.tap(activity.findViewById(R.id.solved_count_text));
        // Tapping the count asks first through an AlertDialog, and its positive button empties the
        // whole pahelibujhen store.
        Device.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(app.getSharedPreferences("pahelibujhen", 0).getAll().isEmpty());
        assertEquals("0", Device.text(activity, R.id.solved_count_text));
    }

    @Test
    public void pageShareSendsTheRiddleImage() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registers a com.whatsapp package with Robolectric's package manager, so the app sees
        // WhatsApp as installed.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        MainActivity activity = Device.launch();
        Device.tapItem(openSolvedList(activity), 2);
        Device.tap(activity.findViewById(R.id.share_whatsapp));
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does; the
        // image goes as a content Uri under the app's fileprovider authority.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", image.getAuthority());
    }
}
