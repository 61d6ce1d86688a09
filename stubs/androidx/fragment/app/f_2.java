// Stand-in for an androidx Fragment whose view is made by r0(inflater, container, state).
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f_2 extends Fragment {
    public View r0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return r0(inflater, container, savedInstanceState);
    }
}
