// Stand-in for the Mobile Ads banner size (adaptive size for a width in dp).
package b1;

import android.content.Context;

public class h_2 {
    public static h_2 a(Context context, int width) {
        return new h_2();
    }
}
