// Stand-in for the Mobile Ads ad request and its builder (network extras are accepted and ignored).
package b1;

import android.os.Bundle;

public class g_2 {
    public static class a_2 {
        public a_2 b(Class<?> adapter, Bundle extras) {
            return this;
        }

        public g_2 g() {
            return new g_2();
        }
    }
}
