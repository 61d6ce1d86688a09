// Stand-in for the Mobile Ads app-open ad: loads succeed on the main thread; showing reports shown, then dismissed.
package o1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import b1.g_2;
import b1.l_2;

public class a_2 {
    private l_2 callback;

    public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (callback != null) callback.e();
        if (callback != null) callback.b();
    }
}
