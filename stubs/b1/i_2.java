// Stand-in for the Mobile Ads banner view: an empty layout that draws no ad.
package b1;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(h_2 size) {}

    /** Loads an ad: none is served here. */
    public void b(g_2 request) {}

    public void a() {}

    public void c() {}

    public void d() {}
}
