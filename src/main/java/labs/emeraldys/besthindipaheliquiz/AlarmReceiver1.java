/*
 * Handles the daily alarm broadcast that MainActivity schedules. It picks a random riddle and
 * writes preferences so that the next MainActivity launch opens that riddle's screen. It then
 * posts a high-priority notification on channel "paheli" whose tap or action button starts
 * MainActivity in a fresh task.
 */
package labs.emeraldys.besthindipaheliquiz;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Date;

public class AlarmReceiver1 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Math.random() is below 1, so the cast gives 0 to 499. That index selects a
        // paheli_reference entry, whose parsed value is in turn the index into paheli_answer.
        int index =(int) (Math.random()*500);
        int paheliIndex = Integer.parseInt(context.getResources().getStringArray(R.array.paheli_reference)[index]);
        String answer = context.getResources().getStringArray(R.array.paheli_answer)[paheliIndex];

        // MainActivity.onCreate reads these keys back: fragment_name set to fragment_two, together
        // with a stored i, makes it open PaheliFragment.
        QuizHelper.saveStringPreference(context, "paheliIndex", "fragment_two", "fragment_name");
        QuizHelper.savePreference(context, 2, "paheliIndex", "mainmenuIndex");
        QuizHelper.saveStringPreference(context,"paheliIndex", "पहेली बूझें", "mainmenuString");
        QuizHelper.savePreference(context, index, "paheliIndex", "i");

        Intent intent1 = new Intent(context, MainActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pIntent =  PendingIntent.getActivity(context, 1, intent1, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,"paheli")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("\nपहेली बूझो तो जाने \uD83E\uDD14")
                .setContentText(answer)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(answer))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_MESSAGE)

                .addAction(R.mipmap.ic_launcher,"जवाब देखें" , pIntent )
                .setContentIntent(pIntent);

        // Seconds since the epoch, reduced modulo Integer.MAX_VALUE to fit an int, give each
        // notification its own id, so a new one replaces an earlier one only if both are posted
        // within the same second.
        int notificationId = (int) (new Date().getTime()/1000 % Integer.MAX_VALUE);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(notificationId, mBuilder.build());
    }
}
