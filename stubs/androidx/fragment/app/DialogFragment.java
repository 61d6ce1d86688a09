// Stand-in for androidx's DialogFragment over the platform android.app.DialogFragment.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
    public void P1(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void S1(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
