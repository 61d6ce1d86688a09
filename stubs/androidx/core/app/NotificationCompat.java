// Stand-in for androidx's NotificationCompat: the platform Notification.Builder does the work.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** Small icon. */
        public Builder q(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Title. */
        public Builder j(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public Builder i(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setStyle(c_2 style) {
            builder.setStyle(style.style);
            return this;
        }

        /** Auto-cancel. */
        public Builder e(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Defaults. */
        public Builder k(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** Priority. */
        public Builder p(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** Category. */
        public Builder f(String category) {
            builder.setCategory(category);
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(new Notification.Action.Builder(null, title, intent).build());
            return this;
        }

        /** Content intent. */
        public Builder h(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification b() {
            return builder.build();
        }
    }

    /** Big text style. */
    public static class c_2 {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public c_2 h(CharSequence text) {
            style.bigText(text);
            return this;
        }
    }
}
