/*
 * Robolectric tests of the daily reminder and the app-open ad. Launching schedules an alarm, and
 * firing it posts a notification that shows a riddle's answer and opens that riddle. Returning
 * from the background shows a loaded app-open ad unless the stored counter is nonzero or the user
 * is premium.
 */
package labs.emeraldys.besthindipaheliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dailyReminderShowsAnAnswerAndOpensItsPage() throws Exception {
        MainActivity activity = Device.launch();
        // The launch scheduled the reminder; sending its PendingIntent fires it as the alarm
        // would.
        PendingIntent alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation;
        alarm.send();
        Device.settle();

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("paheli", notification.getChannelId());
        // The reminder stores its page in i, and paheli_reference maps that page to the riddle
        // whose answer the notification shows.
        int page = Integer.parseInt(Device.pref("paheliIndex", "i"));
        int riddle = Integer.parseInt(app.getResources().getStringArray(R.array.paheli_reference)[page]);
        assertEquals(app.getResources().getStringArray(R.array.paheli_answer)[riddle],
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("जवाब देखें", notification.actions[0].title.toString());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Launching with the notification's intent opens the riddle page, whose title shows page +
        // 1.
        activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Device.settle();
        assertEquals("\uD83D\uDCA1पहेली " + (page + 1), ((TextView) activity.findViewById(R.id.quizzly_title)).getText().toString());
    }

    private static long adsShown() {
        // Counts shows through the log line the ad manager writes when an ad goes full screen.
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream()
                .filter(log -> log.msg.equals("onAdShowedFullScreenContent.")).count();
    }

    private static void leaveAndReturn(ActivityController<MainActivity> controller) {
        // To the app, stopping and restarting the same activity looks like a trip to the
        // background and back; settle then lets the ad callbacks run.
        controller.pause().stop();
        controller.restart().resume();
        Device.settle();
    }

    @Test
    public void returningToTheAppShowsALoadedAppOpenAd() {
        // prepare is called by hand because this test needs the controller, which launch does not
        // return.
        Device.prepare();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Device.settle();
        // No ad shows on the first start, only on returning.
        assertEquals(0, adsShown());
        leaveAndReturn(controller);
        assertEquals(1, adsShown());

        // A stored counter of 1 suppresses the next show; once it is set back to 0 the ad shows
        // again, bringing the count to 2.
        QuizHelper.savePreference(app, 1, "paheliAdCounter", "adCounter_appopen");
        leaveAndReturn(controller);
        assertEquals(1, adsShown());
        QuizHelper.savePreference(app, 0, "paheliAdCounter", "adCounter_appopen");
        leaveAndReturn(controller);
        assertEquals(2, adsShown());
    }

    @Test
    public void premiumUsersGetNoAppOpenAd() {
        QuizHelper.saveStringPreference(app, "paheli_premium", "yes", "premium");
        Device.prepare();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Device.settle();
        leaveAndReturn(controller);
        assertEquals(0, adsShown());
        // For a premium user the app never even loads an app-open ad.
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").stream().noneMatch(log -> log.msg.equals("onAdLoaded.")));
    }
}
