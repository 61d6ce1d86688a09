// Stand-in for the Mobile Ads app-open ad (with orientation): loads succeed on the main thread; showing reports shown, then dismissed.
package d1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import b1.g_2;
import b1.l_2;
import b1.m_2;

public class a_2 {
    private l_2 callback;

    public interface a_3 {
        void a(m_2 error);

        void b(a_2 ad);
    }

    public static void b(Context context, String adUnitId, g_2 request, int orientation, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) callback.e();
        if (callback != null) callback.b();
    }
}
