// Stand-in for the Mobile Ads banner view: an empty layout that keeps its request and draws no ad.
package b1;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private g_2 request;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(h_2 size) {}

    public void b(g_2 request) {
        this.request = request;
    }

    public void a() {
        request = null;
    }

    public void c() {}

    public void d() {}
}
