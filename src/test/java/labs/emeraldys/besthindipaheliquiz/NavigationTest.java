/*
 * Robolectric tests of which screen the app opens and where taps and the back key lead. A restart
 * restores the screen named in the paheliIndex preferences. The menu cards open the two lists,
 * sign-in, the developer page and the rating page. Back climbs from a riddle to its list, then to
 * the menu, then out of the app.
 */
package labs.emeraldys.besthindipaheliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // With no signed-in account, the achievements and leaderboard cards start sign-in instead
        // of opening their screens.
        GoogleSignIn.signedIn = null;
        QuizHelper.resetAds(app);
    }

    /**
     * Writes the four preferences a launch reads to rebuild the last screen: the fragment name,
     * the riddle index i, the menu index and the menu title.
     */
    private void storeScreen(String name, int index, int menuIndex) {
        QuizHelper.saveStringPreference(app, "paheliIndex", name, "fragment_name");
        QuizHelper.savePreference(app, index, "paheliIndex", "i");
        QuizHelper.savePreference(app, menuIndex, "paheliIndex", "mainmenuIndex");
        QuizHelper.saveStringPreference(app, "paheliIndex", "पहेली", "mainmenuString");
    }

    private static void tapCard(MainActivity activity, int index) {
        Device.tap(((GridLayout) activity.findViewById(R.id.grid)).getChildAt(index));
    }

    @Test
    public void restartOpensTheStoredScreen() {
        // fragment_listOne restores the level list and fragment_listTwo the solved list, each
        // checked by the grid it contains.
        storeScreen("fragment_listOne", 0, 1);
        assertNotNull(Device.launch().findViewById(R.id.levelGrid));
        storeScreen("fragment_listTwo", 0, 2);
        assertNotNull(Device.launch().findViewById(R.id.solvedGrid));
        // Riddle screens show the stored 0-based index plus one, so index 3 appears as riddle 4
        // and index 7 as riddle 8.
        storeScreen("fragment_one", 3, 1);
        assertEquals("\uD83D\uDCA1पहेली 4", Device.text(Device.launch(), R.id.bookmark_curr_index));
        storeScreen("fragment_two", 7, 2);
        assertEquals("\uD83D\uDCA1पहेली 8", Device.text(Device.launch(), R.id.quizzly_title));
    }

    @Test
    public void menuCardsOpenListsSignInAndStore() {
        MainActivity activity = Device.launch();
        tapCard(activity, 0);
        assertNotNull(activity.findViewById(R.id.levelGrid));
        assertEquals("पहेली खेलें", Device.text(activity, R.id.quiz_name_levels));
        // Back from either list returns to the menu, whose grid the next tap needs.
        activity.onBackPressed();
        Device.settle();
        tapCard(activity, 1);
        assertNotNull(activity.findViewById(R.id.solvedGrid));
        activity.onBackPressed();
        Device.settle();

        // Nobody is signed in: achievements and leaderboard start the interactive sign-in.
        tapCard(activity, 2);
        assertEquals(GoogleSignIn.getClient(activity, null).getSignInIntent().getAction(),
                shadowOf(activity).getNextStartedActivity().getAction());
        tapCard(activity, 3);
        // The leaderboard card starts its sign-in for a result, with request code 100.
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // More apps without a store app falls back to the web; rate opens the store app.
        shadowOf(app).checkActivities(true);
        // Once activity checking is on, an intent with no registered handler fails to start, so
        // handle registers one for each URI the two cards use.
        Uri web = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
        Uri market = Uri.parse("market://details?id=" + app.getPackageName());
        handle(new Intent(Intent.ACTION_VIEW, web));
        handle(new Intent(Intent.ACTION_VIEW, market));
        tapCard(activity, 4);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
        tapCard(activity, 5);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Makes the package manager resolve the intent to an activity, so starting it succeeds under
     * activity checking.
     */
    private void handle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void backGoesUpOneScreenAndLeavesFromTheMenu() {
        storeScreen("fragment_one", 2, 1);
        MainActivity activity = Device.launch();
        // Back from riddle index 2 of the play list returns to the level list, and back again
        // reaches the menu.
        activity.onBackPressed();
        Device.settle();
        assertNotNull(activity.findViewById(R.id.levelGrid));
        activity.onBackPressed();
        Device.settle();
        assertNotNull(activity.findViewById(R.id.grid));

        storeScreen("fragment_two", 5, 2);
        activity = Device.launch();
        activity.onBackPressed();
        Device.settle();
        assertNotNull(activity.findViewById(R.id.solvedGrid));
        // On another day the in-app review flow runs first, then the main menu opens.
        QuizHelper.saveStringPreference(activity, "paheli_date", "01/01/2000", "dateString");
        activity.onBackPressed();
        Device.settle();
        assertNotNull(activity.findViewById(R.id.grid));

        // A nonzero index shows that leaving the app writes 0 back rather than keeping the stored
        // value.
        QuizHelper.savePreference(activity, 4, "paheliIndex", "i");
        activity.onBackPressed();
        Device.settle();
        // Back from the menu finishes the activity, stores fragment_main so the next launch opens
        // the menu, resets i to 0 and leaves no rewarded ad loaded.
        assertTrue(activity.isFinishing());
        assertEquals("fragment_main", Device.pref("paheliIndex", "fragment_name"));
        assertEquals("0", Device.pref("paheliIndex", "i"));
        assertTrue(QuizHelper.isRewardedAdUnloaded());
    }
}
