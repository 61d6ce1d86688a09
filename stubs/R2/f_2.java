// Stand-in for the consent service: no consent form is ever required, so the form listener gets no error.
package R2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f_2 {
    public static c_2 a(Context context) {
        return new c_2();
    }

    public static void b(Activity activity, c_2.b_3 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null));
    }
}
