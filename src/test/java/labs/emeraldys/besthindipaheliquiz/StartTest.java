/*
 * Robolectric tests of what a first launch of MainActivity sets up: the main menu grid of six
 * CardView tiles, the coin displays, the preferences seeded on first start and the Hindi locale.
 * They also cover the notification channel, one daily alarm and the banner ad, which a stored
 * premium flag turns off. Each test starts from Robolectric's fresh preferences and reads state
 * through Device and Robolectric shadows.
 */
package labs.emeraldys.besthindipaheliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsMainMenuWithSeededCoins() {
        MainActivity activity = Device.launch();

        // A fresh start shows the 500 coins that are also stored under coins in paheliCoins.
        assertEquals("500", ((TextView) activity.findViewById(R.id.coinsTV)).getText().toString());
        assertEquals("0 : 500", ((TextView) activity.findViewById(R.id.correctTV)).getText().toString());
        GridLayout grid = activity.findViewById(R.id.grid);
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(grid.getChildAt(i) instanceof CardView);
        }
        assertEquals("fragment_main", Device.pref("paheliIndex", "fragment_name"));
        assertEquals("500", Device.pref("paheliCoins", "coins"));
        // dateString holds today's date in MM/dd/yyyy form, rebuilt here with the same pattern to
        // compare.
        assertEquals(DateFormat.format("MM/dd/yyyy", new Date()).toString(), Device.pref("paheli_date", "dateString"));
        assertEquals("hi", activity.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void firstStartCreatesChannelDailyAlarmAndBanner() {
        MainActivity activity = Device.launch();

        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("paheli"));
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(15, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, trigger.get(Calendar.MINUTE));
        // The first trigger lies between a second ago and one day ahead, so launching at 16:00
        // schedules the next day's 15:00, not the one already past.
        long now = System.currentTimeMillis();
        assertTrue(alarm.getTriggerAtMs() >= now - 1000 && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        // With no premium flag stored, the banner is added as the container's first child.
        assertTrue(adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void premiumStartHidesBanner() {
        // Writes the premium string preference before launch, so the banner container is hidden
        // and left empty.
        QuizHelper.saveStringPreference(org.robolectric.RuntimeEnvironment.getApplication(), "paheli_premium", "yes", "premium");
        MainActivity activity = Device.launch();

        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
    }
}
