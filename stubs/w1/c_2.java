// Stand-in for the Mobile Ads rewarded ad: loads succeed on the main thread; showing reports shown, reward, dismissed.
package w1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import b1.g_2;
import b1.l_2;
import b1.p_2;

public class c_2 {
    private l_2 callback;

    public static void b(Context context, String adUnitId, g_2 request, d_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new c_2()));
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity, p_2 listener) {
        if (callback != null) callback.e();
        listener.a(new b_2());
        if (callback != null) callback.b();
    }
}
