// Stand-in for Play In-App Review's manager: the review info request and the review flow.
package O2;

import android.app.Activity;

public class c_2 {
    public r2.i_2<b_2> a() {
        return new r2.i_2<>(new b_2(), null);
    }

    public r2.i_2<Void> b(Activity activity, b_2 info) {
        return new r2.i_2<>(null, null);
    }
}
