package labs.emeraldys.besthindipaheliquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;

/** The host's part: what an emulator would have, and reading what the screen shows. */
final class Device {
    private static TextToSpeech readySpeech;

    private Device() {
    }

    /** Sounds are playable and Hindi speech is available. */
    static void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("hin", "IN"));
    }

    /** Starts the app at MainActivity, as the launcher would. */
    static MainActivity launch() {
        prepare();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** A stored preference with its JSON quotes stripped, or null. */
    static String pref(String file, String key) {
        String value = RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
        return value == null ? null : value.replaceAll("^\"|\"$", "");
    }

    /** Taps a view and lets the app react. */
    static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Taps an item of a grid list. */
    static void tapItem(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        settle();
    }

    /** The text of a text view on the screen. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper, letting posted work and fragment animations finish; the speech
     * engine reports each new TextToSpeech ready, as a device's engine would.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (speech != null && speech != readySpeech && !shadowOf(speech).isShutdown()) {
            readySpeech = speech;
            shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
    }

    /** Each visible text view's id and text, one a line. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            out.append(id).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
