// Stand-in for the consent information: an update always succeeds on the main thread, after which ads may be requested.
package R2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class c_2 {
    private boolean canRequestAds;

    public interface a_3 {
        void a();
    }

    public interface b_3 {
        void a(e_2 error);
    }

    public void a(Activity activity, d_2 params, a_3 success, b_3 failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            canRequestAds = true;
            success.a();
        });
    }

    public boolean b() {
        return canRequestAds;
    }
}
