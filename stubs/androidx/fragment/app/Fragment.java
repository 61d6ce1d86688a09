// Stand-in for androidx's Fragment over the platform android.app.Fragment.
package androidx.fragment.app;

import android.content.res.Resources;

public class Fragment extends android.app.Fragment {
    /** The activity the fragment is attached to. */
    public final FragmentActivity k() {
        return (FragmentActivity) getActivity();
    }

    public final Resources M() {
        return getResources();
    }

    public final String S(int resId) {
        return getString(resId);
    }

    /** Whether the fragment is added to its activity. */
    public final boolean Z() {
        return isAdded();
    }
}
